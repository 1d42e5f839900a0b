/*
 * Supplies a DisplayItem with color resource 0, the text dialog title and the login confirm image;
 * title and icon are not final here, so subclasses may override them using the protected context.
 */
package app.ui;

import android.content.Context;

public class TextDialogItem implements DisplayItem {
    protected Context context;

    public TextDialogItem(Context context) {
        this.context = context;
    }

    @Override
    public final int getColorRes() {
        return 0;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.dialog_title_text);
    }

    @Override
    public int getIconResId() {
        return R.drawable.img_login_confirm;
    }

}
