/*
 * Holds the text, icon, visibility and click action of one navigation menu row, reported to its
 * adapter as view type 1.
 */
package app.ui;

public final class NavMenuItem implements AdapterItem {
    public String title;
    public String subtitle;
    public int iconRes;
    public boolean visible;
    public Runnable action;
    private String tag;
    private String hint;

    public NavMenuItem(String title, String subtitle, int iconRes,
                       boolean visible, GiftExchangeClick action, String tag, String hint) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.visible = visible;
        // The constructor takes a GiftExchangeClick and stores it as the Runnable field.
        this.action = action;
        // tag and hint are private and have no getter in this class.
        this.tag = tag;
        this.hint = hint;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }
}
