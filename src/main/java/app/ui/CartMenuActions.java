/*
 * Contract for changing cart menu visibility and refreshing its state.
 */
package app.ui;

public interface CartMenuActions {
    void setMenuVisibility(boolean isCartVisibility, boolean isAnimation);
    void refresh();
}
