/*
 * Side-bar row pairing a label with the Navigator it carries, always laid out with the
 * resource-item view id.
 */
package app.ui;

public final class ResourceTextItem implements ViewTypeItem {
    public String text;
    public Navigator payload;

    public ResourceTextItem(String text, Navigator payload) {
        this.text = text;
        this.payload = payload;
    }

    @Override
    public int getLayoutResId() {
        return R.id.nysdk_sidebar_resource_item;
    }
}
