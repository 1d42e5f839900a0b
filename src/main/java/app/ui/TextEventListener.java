package app.ui;

/**
 * Callback for text events given with a code, for a selected text, or for a pair of strings.
 */
public interface TextEventListener {
    void onTextEvent(int code, String text);

    void onTextSelected(String text);

    void onTextPair(String first, String second);
}
