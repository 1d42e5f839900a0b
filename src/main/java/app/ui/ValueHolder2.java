package app.ui;

/**
 * Holds the fan page's access token that the feed adapter puts into photo URLs.
 */
public final class ValueHolder2 {
    /**
     * Public and mutable, so the token can be set after the holder is created.
     */
    public String value;

    public ValueHolder2() {
    }

    public ValueHolder2(String value) {
        this.value = value;
    }
}
