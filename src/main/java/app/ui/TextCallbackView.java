/*
 * View contract that adds text display, title, enabled state, clear and dismiss to the confirm and
 * cancel callbacks.
 */
package app.ui;

public interface TextCallbackView extends StatusCallback {

    void showMessage(String text);

    void clear();

    void showTitle(String text);

    void setEnabledState(boolean enable);

    void showText(String text);

    void dismiss();
}
