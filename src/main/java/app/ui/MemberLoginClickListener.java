/*
 * Click handler that opens the page from ScreenLauncher.buildBvPage only while the member info
 * placeholder is hidden; unlike the info click, it does not check the holder.
 */
package app.ui;

import android.view.View;

final class MemberLoginClickListener implements View.OnClickListener {

    private MemberInfoView.MemberInfoProvider state;

    MemberLoginClickListener(MemberInfoView.MemberInfoProvider memberInfoView) {
        this.state = memberInfoView;
    }

    @Override
    public final void onClick(View view) {
        boolean isMember = state.placeholder.getVisibility() != View.VISIBLE;

		if (isMember) {
            ScreenLauncher.buildBvPage().start(this.state.activity);
        }
    }

}
