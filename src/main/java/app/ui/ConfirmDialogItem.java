/*
 * Supplies a DisplayItem with the action bar color drawable, the message dialog title and the
 * login password image; the title is resolved through the stored context on each call.
 */
package app.ui;

import android.content.Context;

public class ConfirmDialogItem implements DisplayItem {

    private Context context;

    public ConfirmDialogItem(Context context) {
        this.context = context;
    }

    @Override
    public final int getColorRes() {
        return R.drawable.torlanixActionBarColor;
    }

    @Override
    public final String getTitle() {
        return context.getString(R.string.dialog_title_message);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.img_login_password;
    }

}
