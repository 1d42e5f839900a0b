/*
 * List state that is never enabled or loading, always reports a count of 2, and carries the view
 * type given at construction.
 */
package app.ui;

public final class PlaceholderItem implements ListState {
    public int viewType;

    public PlaceholderItem(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
