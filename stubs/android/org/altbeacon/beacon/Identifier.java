// Stands in for AltBeacon's org.altbeacon.beacon.Identifier.
// A plain stand-in for this project: an identifier is its string form.
package org.altbeacon.beacon;

public final class Identifier {

    private final String value;

    private Identifier(String value) {
        this.value = value;
    }

    public static Identifier parse(String value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
        // Any text passes; AltBeacon throws on unparseable input.
        return new Identifier(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Identifier && value.equalsIgnoreCase(((Identifier) o).value);
    }

    @Override
    public int hashCode() {
        return value.toLowerCase(java.util.Locale.US).hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
