/*
 * Contract for items that supply a title, an icon resource and a color resource.
 */
package app.ui;

public interface DisplayItem {

    String getTitle();

    int getIconResId();

    int getColorRes();
}
