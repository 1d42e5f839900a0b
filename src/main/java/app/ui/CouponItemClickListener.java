/*
 * Serves two roles, chosen by the constructor. Built with a list fragment, it opens the coupon
 * detail screen for a clicked coupon. Built with a row holder and coupon, it forwards a row click
 * to the holder's listener. Each constructor sets only the fields its own callback reads.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.torlanix.data.model.php.PhpCouponItem;

public class CouponItemClickListener
    implements PhpCouponAdapter.CouponClickCallback, View.OnClickListener
{

    private CouponListFragment fragment;
    private CouponListViewHolder.CouponListItemHolder holder;
    private PhpCouponItem item;

    CouponItemClickListener(CouponListFragment couponlistfragment)
    {
        fragment = couponlistfragment;
    }

    @Override
    public final void onCouponClick(PhpCouponItem phpcoupon)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("com.torlanix.coupon.couponId", phpcoupon.id);
        // Copies the home-button flag only when the fragment's arguments carry it; otherwise the
        // detail screen sees the key absent.
        if(fragment.getArguments() != null && fragment.getArguments().containsKey("com.torlanix.extra.loadHomeBtn"))
            bundle.putBoolean("com.torlanix.extra.loadHomeBtn", fragment.getArguments().getBoolean("com.torlanix.extra.loadHomeBtn"));
        if(!fragment.listType.equals("com.torlanix.coupon.myList")) {
            new CouponUtils();
            // Outside the my-list view, a coupon opens only while count_limit exceeds usage_limit.
            // For example, 5 and 5 returns without navigating.
            if(!(phpcoupon.coupon.count_limit > phpcoupon.coupon.usage_limit))
                return;
        }
        ContentRedirect redirect = new ContentRedirect();
        redirect.targetClass = CouponDetailFragment.class;
        redirect.action = "com.torlanix.CONTENT_REDIRECT";
        redirect.enterAnim = 0x7f040018;
        redirect.exitAnim = 0x7f040017;
        redirect.arguments = bundle;
        redirect.start(fragment.getActivity());
    }

    /**
     * Row click of a coupon cell: hands the row's coupon to the holder's callback.
     */
    CouponItemClickListener(CouponListViewHolder.CouponListItemHolder holder, PhpCouponItem item)
    {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        // A row without a listener ignores the click.
        if(holder.listener != null)
            holder.listener.onCouponClick(item);
    }

    public CouponItemClickListener() {}
}
