/*
 * Click handler that posts a sidebar login click event, tagged with the member zone section, to
 * the default event bus.
 */
package app.ui;

import android.view.View;

import com.torlanix.event.newsidebarevent.SideBarLoginClickEvent;

final class MemberZoneLoginClickListener implements View.OnClickListener {
    private MemberInfoView owner;

    MemberZoneLoginClickListener(MemberInfoView view) {
        this.owner = view;
    }
    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new SideBarLoginClickEvent(MemberInfoView.MemberSection.Memberzone));
    }
}
