/*
 * Shared view logic for a fragment screen listing e-coupon members: createView inflates the layout
 * and binds a progress bar, an empty view, a list and a content area, so it must run before
 * setMemberList or showEmptyView. setMemberList switches between the list and the empty state,
 * lets the subclass fill the list through refreshList, and hides the progress bar in both cases.
 * Taps on the content area open a web page through ContentRedirect, while taps on the empty view's
 * help control and on the list footer show a dialog through HelpClickListener.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.torlanix.data.model.ecoupon.ECouponMemberList;

abstract class EcouponMemberListHolder implements View.OnClickListener
{
    private View emptyView;
    private ProgressBar progressBar;
    private View contentView;
    protected ECouponMemberList memberList;
    protected ListView listView;
    protected Fragment fragment;

    public EcouponMemberListHolder(Fragment fragment)
    {
        this.fragment = fragment;
    }

    protected final View createView(int containerResId, LayoutInflater inflater, ViewGroup container)
    {
        View v = inflater.inflate(R.layout.ecoupon_member_list_layout, container, false);
        progressBar = (ProgressBar)v.findViewById(R.id.ecoupon_member_progress);
        emptyView = v.findViewById(R.id.empty_view);
        listView = (ListView)v.findViewById(R.id.ecoupon_member_list_view);
        contentView = v.findViewById(R.id.ecoupon_member_content);
        contentView.setOnClickListener(this);

        emptyView.findViewById(R.id.ecoupon_empty_image).setBackgroundResource(R.drawable.ecoupon_member_empty_image);
        // The help control and the footer each get their own HelpClickListener, and both show the
        // same dialog.
        emptyView.findViewById(R.id.ecoupon_empty_help).setOnClickListener(new HelpClickListener(this));

        View footerView = fragment.getLayoutInflater(fragment.getArguments()).inflate(R.layout.ecoupon_member_list_footer, null);
        footerView.setOnClickListener(new HelpClickListener(this));
        listView.addFooterView(footerView);

        return v;
    }

    abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    protected abstract void refreshList();

    public final void setMemberList(ECouponMemberList memberList)
    {
        this.memberList = memberList;
        // An empty ECouponList, size 0, picks the empty branch; refreshList runs only when at
        // least one entry exists.
        boolean shouldShowEmptyView = this.memberList.ECouponList.size() == 0;
        if (!shouldShowEmptyView)
        {
            contentView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            refreshList();
        }
        else
        {
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        progressBar.setVisibility(View.GONE);
    }

    public final void showEmptyView()
    {
        // Only the progress bar and the empty view change; the content area and list keep whatever
        // visibility they had.
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view)
    {
        // Any click routed here, whatever the view, opens the how-to-use URL from AppConfig in
        // BaseWebFragment, passed in the arguments under the url extra key.
        FragmentActivity activity = fragment.getActivity();
        String ecouponHowToUseUrl = AppConfig.getEcouponHowToUseUrl();
        Bundle extras = new Bundle();
        extras.putString("com.torlanix.extra.url", ecouponHowToUseUrl);

        ContentRedirect builder = new ContentRedirect();
        builder.targetClass = BaseWebFragment.class;
        builder.action = "com.torlanix.CONTENT_REDIRECT";
        builder.enterAnim = R.anim.push_right_in;
        builder.exitAnim = R.anim.push_left_out;
        builder.arguments = extras;
        builder.start(activity);
    }
}
