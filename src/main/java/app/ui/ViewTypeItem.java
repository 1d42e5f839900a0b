/*
 * Contract for list items that report a layout resource id. T is not used by the shown method.
 */
package app.ui;

public interface ViewTypeItem<T> {
    int getLayoutResId();
}
