/*
 * Callback for message and error events, each carrying two strings, with one variant that adds an
 * extra.
 */
package app.ui;

public interface TwoStringCallback {
    void onMessage(String first, String second);

    void onMessageWithExtra(String first, String second, String extra);

    void onError(String first, String second);
}
