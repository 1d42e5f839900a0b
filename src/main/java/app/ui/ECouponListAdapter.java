/*
 * Feeds a list with the coupons of the first group in an ECouponMemberList, drawing each row as an
 * ECouponView. The two-argument constructor only displays coupons. The selection constructor turns
 * on a mode where the row whose coupon Id equals selectedId shows its mark, and that mark's view
 * is stored in the shared holder.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torlanix.data.model.ecoupon.ECouponMemberList;

public final class ECouponListAdapter extends BaseAdapter {

    private ECouponMemberList memberList;

    private Fragment fragment;

    /** In the cart's pick list: the selected coupon's mark, which the list's click moves. */
    ECouponPickFragment.ViewHolder holder = new ECouponPickFragment.ViewHolder();
    private boolean selectionMode;
    private int selectedId;

    public ECouponListAdapter(Fragment fragment, ECouponMemberList itemList) {
        this.memberList = itemList;
        this.fragment = fragment;
    }

    /**
     * Pick list of the cart: the row whose coupon Id is selectedId shows the selected mark.
     */
    public ECouponListAdapter(Fragment fragment, ECouponMemberList itemList, int selectedId) {
        this(fragment, itemList);
        this.selectionMode = true;
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        // Only the first group is counted, so an empty outer list throws IndexOutOfBoundsException
        // and callers must supply at least one group.
        return this.memberList.ECouponList.get(0).ECouponList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.memberList.ECouponList.get(0).ECouponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the coupon list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as is, and a fresh ECouponView is built only when the list
            // has none to hand back.
            convertView = new ECouponView(fragment.getActivity(), parent);
        }

        ((ECouponView) convertView).setData(memberList.ECouponList.get(0).ECouponList.get(position));
        if (selectionMode) {
            View mark = convertView.findViewById(R.id.ecoupon_selected_mark);
            if (mark != null) {
                if (memberList.ECouponList.get(0).ECouponList.get(position).Id == selectedId) {
                    mark.setVisibility(View.VISIBLE);
                    holder.view = mark;
                } else {
                    // Non-matching rows must hide the mark explicitly, because a recycled row may
                    // still show it from the position it held before.
                    mark.setVisibility(View.INVISIBLE);
                }
            }
        }

        return convertView;
    }
}
