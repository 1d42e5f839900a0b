package app.ui;

import android.os.Bundle;
import android.view.View;

/**
 * Member data row of the member zone: opens the member profile form (MemberzoneSettingFragment),
 * through the login screen when no auth cookie is stored.
 */
final class MemberSettingRowClickListener implements View.OnClickListener {
    private MemberZoneFragment fragment;

    MemberSettingRowClickListener(MemberZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        boolean isLogin = SessionManager.getInstance(fragment.getActivity()).preferenceHelper.preferences
                .getString("com.torlanix.cookie.auth", null) != null;
        if (isLogin) {
            ContentRedirect redirect = new ContentRedirect();
            redirect.targetClass = MemberzoneSettingFragment.class;
            redirect.action = "com.torlanix.CONTENT_REDIRECT";
            redirect.enterAnim = R.anim.abc_slide_in_right;
            redirect.exitAnim = R.anim.abc_slide_out_left;
            redirect.arguments = new Bundle();
            redirect.start(fragment.getActivity());
        } else {
            ScreenLauncher.buildClassRedirect(MemberzoneSettingFragment.class.getName(), new Bundle(), false)
                    .start(fragment.getActivity());
        }
    }
}
