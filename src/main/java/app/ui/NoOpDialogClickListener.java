/*
 * Dialog click listener whose onClick does nothing; the coupon detail fragment passed in is only
 * kept in a field.
 */
package app.ui;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    private ECouponDetailFragment parent;
    
    NoOpDialogClickListener(ECouponDetailFragment parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        
    }
}
