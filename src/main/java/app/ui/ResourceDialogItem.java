/*
 * Supplies a DisplayItem with color resource 0, the resend-token title read through the stored
 * context, and the verify button drawable as its icon.
 */
package app.ui;

import android.content.Context;

public class ResourceDialogItem implements DisplayItem {

    private Context context;

    public ResourceDialogItem(Context context) {
        this.context = context;
    }

    @Override
    public final int getColorRes() {
        return 0;
    }

    @Override
    public final String getTitle() {
        return context.getString(R.string.token_resend);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.btn_login_verify;
    }

}
