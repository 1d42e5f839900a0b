package app.ui;

import android.view.View;

import com.torlanix.event.newsidebarevent.SideBarLoginClickEvent;

/**
 * The messages badge of the side bar's member header: asks the side bar to open the notification
 * messages.
 */
final class LoginClickListener implements View.OnClickListener {

    private MemberInfoView owner;

    LoginClickListener(MemberInfoView view) {
        this.owner = view;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new SideBarLoginClickEvent(MemberInfoView.MemberSection.Message));
    }
}
