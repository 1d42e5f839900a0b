package app.ui;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torlanix.data.model.ecoupon.ECouponMemberList;

public final class ECouponListAdapter extends BaseAdapter {

    private ECouponMemberList memberList;

    private Fragment fragment;

    public ECouponListAdapter(Fragment fragment, ECouponMemberList itemList) {
        this.memberList = itemList;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return this.memberList.ECouponList.get(0).ECouponList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.memberList.ECouponList.get(0).ECouponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new ECouponView(fragment.getActivity(), parent);
        }

        ((ECouponView) convertView).setData(memberList.ECouponList.get(0).ECouponList.get(position));

        return convertView;
    }
}
