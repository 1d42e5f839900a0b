/*
 * Shows the coupons of the first shop entry in couponList as a flat list of group rows that never
 * expand. Each row is an ECouponView2 inflated from one layout and set up with a mode number (1 or
 * 3) chosen from the coupon's TypeDef by getGroupType. getGroupView caches that view in a holder
 * on the row's tag, then binds the coupon, memberStatusMap and the coupon's Id as a string on
 * every call.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;
import com.torlanix.data.model.ecoupon.ECouponShopECouponList;

import java.util.HashMap;

public final class ECouponExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Never assigned in this class; whatever the package stores here is passed unchanged to every
     * row's setData.
     */
    HashMap<String, ECouponMemberECouponStatusList> memberStatusMap;
    private LayoutInflater inflater;
    private ECouponShopECouponList couponList;
    private ECouponTypeFilter couponHelper;

    public ECouponExpandableAdapter(FragmentActivity activity, ECouponShopECouponList list) {
        inflater = LayoutInflater.from(activity);
        couponList = list;
        couponHelper = new ECouponTypeFilter();
    }

    @Override
    public int getGroupCount() {
        // Only index 0 of ShopECouponList is read, here and in getGroup and getGroupView, so at
        // least one shop entry must be present before the list asks for rows.
        return couponList.ShopECouponList.get(0).ECouponList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        //因為最上層的優惠券會全部都顯示成 group view, 所以 child 目前都用不到
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return couponList.ShopECouponList.get(0).ECouponList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        //並沒有用到child, 所以 child data 全部都return一個空的String
        return "";
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The position is the id, so a coupon's id matches its index in ECouponList.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Group view 種類: 1 為固定類型, 3 為首次下載.
     */
    @Override
    public int getGroupType(int groupPosition) {
        // The fixed-type check runs first, so a fixed coupon gets 1 even if its TypeDef would also
        // match the next test; "FirstDownload" or "FIRSTDOWNLOAD" both lower-case to
        // "firstdownload" and give 3, and any other TypeDef falls back to 1.
        if(ECouponTypeFilter.isFixedType(((ECouponDetail)getGroup(groupPosition)).TypeDef)){
            return 1;
        }
        else if(((ECouponDetail)(getGroup(groupPosition))).TypeDef.toLowerCase().equals("firstdownload")) {
            return 3;
        }
        return 1;
    }

    @Override
    public int getGroupTypeCount() {
        return 3;
    }

    static final class GroupViewHolder {
        ECouponView2 couponListView;
    }

    @Override public View getGroupView(int groupPosition, boolean isExpanded, View view,
                                       ViewGroup parent) {
        GroupViewHolder holder = null;
        View grpView = view;

        // getGroupType only returns 1 or 3, so the default branch is not reached and holder is set
        // before use; the two cases differ only in the mode passed to initLayout.
        switch (getGroupType(groupPosition)) {
            case 1:
                if (view == null) {
                    holder = new GroupViewHolder();
                    grpView = inflater.inflate(R.layout.coupon_item_fixed, parent, false);
                    holder.couponListView = (ECouponView2) grpView.findViewById(R.id.coupon_item_node);
                    // The container is emptied so initLayout starts from a view with no children.
                    holder.couponListView.removeAllViews();
                    holder.couponListView.initLayout(holder.couponListView.getContext(),
                            1);
                    // The holder stored on the tag lets a recycled row skip findViewById and
                    // initLayout.
                    grpView.setTag(holder);
                } else {
                    holder = (GroupViewHolder)grpView.getTag();
                }
                break;
            case 3:
                if (view == null) {
                    holder = new GroupViewHolder();
                    grpView = inflater.inflate(R.layout.coupon_item_fixed, parent, false);
                    holder.couponListView = (ECouponView2) grpView.findViewById(R.id.coupon_item_node);
                    holder.couponListView.removeAllViews();
                    holder.couponListView.initLayout(holder.couponListView.getContext(),
                            3);
                    grpView.setTag(holder);
                } else {
                    holder = (GroupViewHolder)grpView.getTag();
                }
                break;
            default:
                break;
        }

        // Binding runs for new and recycled rows alike, because a recycled row may last have shown
        // a different coupon; the coupon's Id is passed a second time as a String.
        holder.couponListView.setData(couponList.ShopECouponList.get(0).ECouponList.get(groupPosition), memberStatusMap,
                String.valueOf(couponList.ShopECouponList.get(0).ECouponList.get(groupPosition).Id));

        return grpView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // getChildrenCount is always 0, so the list never asks for a child view.
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
