/*
 * Shows a list of PHP coupon items in a single cell layout. Each holder gets the click callback
 * and the adapter's viewType field when it is created, and the shared image loader when it is
 * bound.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.data.model.php.PhpCouponItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public final class PhpCouponAdapter extends RecyclerView.Adapter {

    ArrayList<PhpCouponItem> coupons;
    CouponClickCallback listener;
    /**
     * A display mode passed to each CouponListItemHolder, separate from RecyclerView's view type,
     * which is always 0 here.
     */
    int viewType;
    private ImageLoader imageLoader;

    public PhpCouponAdapter() {
        this.coupons = new ArrayList<>();
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CouponListViewHolder) holder)
                .bindItem(coupons.get(position), imageLoader);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.cell_php_coupon, parent, false);

        // getItemViewType returns 0 for every position, so RecyclerView takes the case 0 branch.
        // listener and viewType are read at this point, so a later change reaches only holders
        // created after it.
        switch (viewType) {
            case 0:
                return new CouponListViewHolder.CouponListItemHolder(v, listener, this.viewType);
            default:
                return null;

        }
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final int getItemCount() {
        if (this.coupons != null) {
            return this.coupons.size();
        }
        return 0;
    }

    public interface CouponClickCallback {

        void onCouponClick(PhpCouponItem couponItem);
    }

}
