/*
 * Opens the member consumption record screen when the card's details button is clicked. It sends a
 * tracking event, packs the two consume lists into a Bundle under fixed keys, and starts a
 * ContentRedirect to MemberConsumeRecordFragment with push animations.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

final class MemberConsumeClickListener implements View.OnClickListener
{
    private VipMemberCardView memberView;
    private ArrayList customRules;
    private ArrayList otherRules;

    MemberConsumeClickListener( VipMemberCardView memberView, ArrayList customRules, ArrayList otherRules)
    {
        this.memberView = memberView;
        this.customRules = customRules;
        this.otherRules = otherRules;
    }

    @Override
    public final void onClick( final View theView )
    {
        RequestFactory.sendEvent("ui_action", "location_member", "累計消費金額");

        Context context = memberView.getContext();

        String CUSTOM_CONSUME_DATA = "memberzone.cosumerecord.custommember.data";
        ArrayList customData = customRules;
        String OTHER_CONSUME_DATA = "memberzone.cosumerecord.othermember.data";
        ArrayList otherData = otherRules;

        Bundle bundle = new Bundle();

        // putParcelableArrayList needs the raw lists to hold Parcelable items. The receiving
        // screen has to read them back with these same key strings.
        bundle.putParcelableArrayList(CUSTOM_CONSUME_DATA, customData);
        bundle.putParcelableArrayList(OTHER_CONSUME_DATA, otherData);

        ContentRedirect redirect = new ContentRedirect();
        redirect.targetClass = MemberConsumeRecordFragment.class;
        redirect.action = "com.torlanix.CONTENT_REDIRECT";
        redirect.enterAnim = R.anim.push_right_in;
        redirect.exitAnim = R.anim.push_left_out;
        redirect.arguments = bundle;
        // Launched from the card view's own context.
        redirect.start(context);
    }
}
