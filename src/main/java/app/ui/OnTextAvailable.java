/*
 * Single-method callback that hands one piece of text to its implementer.
 */
package app.ui;

public interface OnTextAvailable {
    void onTextAvailable(String text);
}
