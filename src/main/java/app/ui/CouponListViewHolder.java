/*
 * Recycler view holders for a coupon list, where the abstract base fixes the bindItem contract.
 * CouponListItemHolder looks up its child views once in the constructor. On each bind it loads the
 * image, sets shop and title text, decides badge and count visibility, and attaches a click
 * listener tied to the bound item. The displayMode given at construction decides whether the limit
 * badge can appear at all.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.php.PhpCouponItem;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class CouponListViewHolder extends RecyclerView.ViewHolder {
    public CouponListViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindItem(PhpCouponItem couponItem, ImageLoader imageLoader);

    public static final class CouponListItemHolder extends CouponListViewHolder {
        private ImageView imageView;
        private TextView shopNameView;
        private TitleTextView titleView;
        private TextView countLimitView;
        private ImageView limitBadge;
        private TextView limitLabel;
        /**
         * Only mode 1 can show the limit badge and label; every other value hides both.
         */
        private int displayMode;
        private View itemView;
        PhpCouponAdapter.CouponClickCallback listener;

        public CouponListItemHolder(View itemView, PhpCouponAdapter.CouponClickCallback callback, int displayMode) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.coupon_cell_image);
            this.shopNameView = (TextView) itemView.findViewById(R.id.coupon_shop_name_text);
            this.titleView = (TitleTextView) itemView.findViewById(R.id.coupon_title_text);
            this.countLimitView = (TextView) itemView.findViewById(R.id.coupon_count_limit_text);
            this.limitBadge = (ImageView) itemView.findViewById(R.id.coupon_count_limit_badge);
            this.limitLabel = (TextView) itemView.findViewById(R.id.coupon_count_limit_label);
            this.listener = callback;
            this.displayMode = displayMode;
            this.itemView = itemView;
        }

        @Override
        public final void bindItem(PhpCouponItem couponItem, ImageLoader imageLoader) {
            imageLoader.displayImage(StringUtils.defaultIfEmpty(couponItem.content.uuid, ""), this.imageView);
            this.shopNameView.setText(couponItem.shop.title);
            this.titleView.setText(couponItem.content.title);
            if (this.displayMode == 1) {
                // The badge shows when the coupon is disabled or its count_limit has reached
                // usage_limit. For example, count_limit 5 with usage_limit 5 shows it, while 6
                // with 5 does not.
                boolean showBadge = !couponItem.coupon.isEnabled || couponItem.coupon.count_limit <= couponItem.coupon.usage_limit;
                if (showBadge) {
                    this.limitBadge.setVisibility(View.VISIBLE);
                    this.limitLabel.setVisibility(View.VISIBLE);
                } else {
                    this.limitBadge.setVisibility(View.GONE);
                    this.limitLabel.setVisibility(View.GONE);
                }
            } else {
                this.limitBadge.setVisibility(View.GONE);
                this.limitLabel.setVisibility(View.GONE);
            }

            // For the "不限量" type the count text is hidden with INVISIBLE, which keeps its space;
            // its text is still set below.
            if (couponItem.coupon.type.equals("不限量")) {
                this.countLimitView.setVisibility(View.INVISIBLE);
            } else {
                this.countLimitView.setVisibility(View.VISIBLE);
            }

            String string = MainApplication.getAppResources().getString(R.string.coupon_count_limit_remain, couponItem.coupon.count_limit);
            this.countLimitView.setText(string);
            // A new listener is created on every bind, so a recycled row reports the item it
            // currently shows.
            this.itemView.setOnClickListener(new CouponItemClickListener(this, couponItem));
        }
    }
}
