package app.ui;

import android.view.View;

/**
 * Opens the help dialog from the list footer.
 */
final class ECouponFooterClickListener implements View.OnClickListener {

    private ECouponListFragment2 fragment;

    ECouponFooterClickListener(ECouponListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TorlanixDialogHelper appDialogHelper = new TorlanixDialogHelper(this.fragment.getActivity());
        appDialogHelper.showTorlanixDialog();
    }
}
