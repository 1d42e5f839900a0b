package app.ui;

import android.content.DialogInterface;

/**
 * On confirm, closes the dialog and replaces the frag_container contents with a new ClassRedirectFragment.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    private MemberActivity owner;

    ConfirmDialogListener(MemberActivity data) {
        owner = data;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		FragmentTransactionNavigator ad = FragmentTransactionNavigator.newInstance();
		ad.containerId = R.id.main_content_container;
		ad.fragment = ClassRedirectFragment.newInstance();
		ad.start(owner);
	}
}
