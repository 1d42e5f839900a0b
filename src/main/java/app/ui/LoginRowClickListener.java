package app.ui;

import android.view.View;

/**
 * Login row of the member zone: opens the login screen, which comes back to the member zone once
 * the member is logged in.
 */
final class LoginRowClickListener implements View.OnClickListener {
    private MemberZoneFragment fragment;

    LoginRowClickListener(MemberZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ScreenLauncher.buildClassRedirect(MemberZoneFragment.class.getName(), new android.os.Bundle(), false)
                .start(fragment.getActivity());
    }
}
