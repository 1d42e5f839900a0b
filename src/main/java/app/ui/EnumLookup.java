/*
 * Holds an optional string value, and offers a generic, case-insensitive search of an array that
 * compares each element's toString.
 */
package app.ui;

public class EnumLookup {
    public String value;
    
    public EnumLookup(String value) {
        this.value = value;
    }
    
    public EnumLookup() {
    }
    
    public static <T> T findByName(String name, T[] values) {
        if(name != null && values != null) {
            for(T value: values) {
                // Example: the name "Red" matches an element whose toString is "RED". A null
                // element throws, and no match or a null input returns null.
                if(value.toString().toLowerCase().equals(name.toLowerCase())) {
                    return value;
                }
            }
        }
        
        return null;
    }
}
