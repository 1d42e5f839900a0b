/*
 * Subclass of Gson's TypeToken that fixes ArrayList<Object> as its type argument, so getType can
 * recover that generic type at runtime.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ArrayListObjectTypeToken extends TypeToken<ArrayList<Object>> {
    private SearchShopOperation owner;
    
    ArrayListObjectTypeToken(SearchShopOperation owner) {
        super();
        this.owner = owner;
    }
}
