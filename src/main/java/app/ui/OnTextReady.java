/*
 * Single-method callback that passes one ready piece of text to its implementer.
 */
package app.ui;

public interface OnTextReady {
    void onTextReady(String text);
}
