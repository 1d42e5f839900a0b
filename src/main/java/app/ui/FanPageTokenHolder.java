/*
 * Mutable box for one token string. The no-argument constructor leaves value null.
 */
package app.ui;

/**
 * Holds the fan page's access token that the feed adapter puts into photo URLs.
 */
public final class FanPageTokenHolder {
    public String value;

    public FanPageTokenHolder() {
    }

    public FanPageTokenHolder(String value) {
        this.value = value;
    }
}
