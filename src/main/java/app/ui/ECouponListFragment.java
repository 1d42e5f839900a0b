/*
 * Lists a member's e-coupons and opens a coupon's detail screen when a row is tapped. State lives
 * in the inherited fragment, memberList and listView fields. refreshList must run once memberList
 * is filled, because both the new adapter and the click handler read it. Row positions map only
 * into the first coupon group.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

final class ECouponListFragment extends EcouponMemberListHolder implements AdapterView.OnItemClickListener {
    private ECouponListAdapter adapter;

    public ECouponListFragment(ECouponMemberFragment ecmf) {
        super(ecmf);
    }

    @Override
	final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return createView(R.layout.ecoupon_member_tab_item, inflater, container);
    }

    @Override
	protected final void refreshList() {
        // A new adapter is built on each refresh, so the list always reflects the current
        // memberList.
        this.adapter = new ECouponListAdapter(this.fragment, this.memberList);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
    }

    @Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the first group's coupon list; that coupon's id and the false flag
        // become the detail fragment's arguments.
        Bundle args = ECouponDetailFragment.newInstance(this.memberList.ECouponList.get(0).ECouponList.get(position).ECouponId, false);
        ContentRedirect redirect = new ContentRedirect();
        redirect.targetClass = ECouponDetailFragment.class;
        redirect.action = "com.torlanix.CONTENT_REDIRECT";
        redirect.enterAnim = R.anim.previous_in;
        redirect.exitAnim = R.anim.previous_out;
        redirect.arguments = args;
        redirect.start(this.fragment.getActivity());
    }
}
