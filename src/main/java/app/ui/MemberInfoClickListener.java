/*
 * Click handler for the member info area. When the placeholder is hidden and member data is held,
 * it logs an analytics event that separates filled from unfilled member data, then opens the
 * member detail page.
 */
package app.ui;

import android.view.View;

final class MemberInfoClickListener implements View.OnClickListener {

    private MemberInfoView.MemberInfoProvider state;

    MemberInfoClickListener(MemberInfoView.MemberInfoProvider memberInfoView) {
        this.state = memberInfoView;
    }

    @Override
    public final void onClick(View view) {
        // A visible placeholder or a null holder means there is no member data yet, so the click
        // does nothing.
        boolean isMember = state.placeholder.getVisibility() != View.VISIBLE
                && null != state.holder;

        if (isMember) {
            boolean isMemberCompiled = !MemberInfoView.MemberInfoProvider.isUnfilled(state.holder.getDatum().getVipMember().getStatusTypeDef());
            if (isMemberCompiled) {
                RequestFactory.sendEvent("ui_action", "member", "會員資料btn_已填資料");
            } else {
                RequestFactory.sendEvent("ui_action", "member", "會員資料btn_未填資料");
            }

			// member detail
            ScreenLauncher.startSimplePage(state.activity);
		}

    }

}
