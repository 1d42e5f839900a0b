/*
 * Dialog button handler that resends the e-coupon detail request, using the id stored under
 * bundle.id in the arguments of the fragment that its FirstDownloadActionState holds.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogRetryClickListener implements DialogInterface.OnClickListener {
    private ECouponDetailFragment.FirstDownloadActionState listener;

    DialogRetryClickListener(ECouponDetailFragment.FirstDownloadActionState listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        this.listener.fragment.sendRequest(RequestFactory.createECouponDetailRequest(
                this.listener.fragment.getArguments().getInt("bundle.id")));
    }
}
