/*
 * Contract for a page entry: icon, title, subtitle, enabled state, check state, action and type.
 */
package app.ui;

public interface PageCallback {
    int getIconRes();

    String getTitle();

    String getSubtitle();

    void setSubtitle(String text);

    boolean isEnabled();

    void setChecked(boolean isChecked);

    Runnable getAction();

    int getType();
}
