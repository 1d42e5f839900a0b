/*
 * Dialog click listener that ignores which button was pressed: every click opens a type-1 coupon
 * fragment through AppUtils.startRequest, using the activity stored at construction. Subclasses
 * implement onConfirm to show their dialog. ConfirmDialogListener shows a confirm dialog and
 * passes itself to showConfirmDialog, so that dialog's clicks come back to onClick.
 */
package app.ui;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

public abstract class AbstractDialogClickListener implements DialogInterface.OnClickListener {

    public boolean dismissed = false;
    public boolean cancelled = false;

    protected FragmentActivity activity;

    public AbstractDialogClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentActivity activity = this.activity;
        int type = 1;
        // The helper is built on the stored activity and its fragment is set before startRequest
        // reads it.
        FragmentHelper fragmentHelper = new FragmentHelper(this.activity);
        fragmentHelper.fragment = CouponActivity.createFragment(type);
        AppUtils.startRequest(activity, fragmentHelper);
    }

    public abstract void onConfirm();

    public static final class ConfirmDialogListener extends AbstractDialogClickListener {

        public ConfirmDialogListener(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public void onConfirm() {
            String text = activity.getString(R.string.confirm);
            SectionHeaderHelper.showConfirmDialog(activity, text, "", null, null, this, null);
        }
    }
}
