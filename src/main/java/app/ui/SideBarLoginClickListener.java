/*
 * Handles clicks by posting a SideBarLoginClickEvent for the MemberSection.Fav section to the
 * default EventBus; its subscribers decide what happens next.
 */
package app.ui;

import android.view.View;

import com.torlanix.event.newsidebarevent.SideBarLoginClickEvent;

final class SideBarLoginClickListener
		implements View.OnClickListener
{
	SideBarLoginClickListener(MemberInfoView memberInfoView)
	{
		this.memberInfoView = memberInfoView;
    }

	public final void onClick(View view)
	{
		EventBus.getDefault().post(new SideBarLoginClickEvent(MemberInfoView.MemberSection.Fav));
	}

	private MemberInfoView memberInfoView;
}
