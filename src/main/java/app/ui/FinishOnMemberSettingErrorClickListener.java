/*
 * Dialog click listener that closes the activity hosting a MemberzoneSettingFragment.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Dialog listener that finishes the fragment's activity whichever button is pressed.
 */
final class FinishOnMemberSettingErrorClickListener implements DialogInterface.OnClickListener {
	private MemberzoneSettingFragment fragment;

	FinishOnMemberSettingErrorClickListener(MemberzoneSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The fragment must still be attached, because getActivity returns null once it is
		// detached.
		this.fragment.getActivity().finish();
	}

}
