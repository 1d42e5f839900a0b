package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.data.model.php.PhpCouponUseStatus;

/**
 * Serial number views of a used coupon: the platform one (torlanix, FamiPort) and the shop one
 * (shop, family coupon); each shows the coupon name and the user coupon number.
 */
final class SerialNumberViews {

    private SerialNumberViews() {
    }

    static class PlatformSerialNumberView {
        final View view;

        PlatformSerialNumberView(View view) {
            this.view = view;
        }

        void bind(PhpCouponUseStatus status, CouponUtils couponUtils) {
            ViewGroup group = (ViewGroup) view;
            TextView nameView = new TextView(view.getContext());
            nameView.setText(status.coupon.name);
            group.addView(nameView);
            TextView numberView = new TextView(view.getContext());
            numberView.setText(String.valueOf(status.coupon.user_coupon_id));
            group.addView(numberView);
        }
    }

    static final class ShopSerialNumberView extends PlatformSerialNumberView {
        ShopSerialNumberView(View view) {
            super(view);
        }

        @Override
        void bind(PhpCouponUseStatus status, CouponUtils couponUtils) {
            super.bind(status, couponUtils);
            if (status.coupon.store != null) {
                TextView storeView = new TextView(view.getContext());
                storeView.setText(status.coupon.store);
                ((ViewGroup) view).addView(storeView);
            }
        }
    }
}
