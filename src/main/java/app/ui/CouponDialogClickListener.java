/*
 * Handles a dialog button press on a coupon detail screen by opening the next screen through a
 * ContentRedirect with right-in and left-out animations. A coupon whose origin type is "torlanix"
 * opens CouponLocationFragment when a static map read by reflection holds a "LocationWizard" key.
 * Every other case opens CouponUseFragment with only the fragment's couponId. Neither the dialog
 * nor the pressed button is used, and any exception thrown inside is rethrown unchanged.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torlanix.data.model.php.PhpCouponItem;

import java.util.Map;

final class CouponDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Read on each click, so its coupon, couponId and activity must be set by then; a null serial
     * origin type throws NullPointerException at toLowerCase.
     */
    private CouponDetailFragment fragment;

    CouponDialogClickListener(CouponDetailFragment couponDetailFragment) {
        this.fragment = couponDetailFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            CouponDetailFragment fragment = this.fragment;
            CouponUtils utils = new CouponUtils();

            // Location flow only for coupons whose serial origin type is "torlanix", compared
            // case-insensitively. Other types go to the redirect.
            if (fragment.coupon.coupon.serial_number_origin_type.toLowerCase().equals("torlanix")) {
                // a static map looked up by reflection tells whether "LocationWizard" is available
                if (((Map) ClassLookup.forName("o.ˉ").getField("ˎ").get(null)).containsKey("LocationWizard")) {
                    // The location screen gets three values from the coupon item: the coupon id,
                    // the per-user coupon id and the content title.
                    FragmentActivity activity = fragment.getActivity();
                    PhpCouponItem item = fragment.coupon;
                    Bundle bundle = new Bundle();
                    bundle.putInt("com.torlanix.coupon.id", item.coupon.id);
                    bundle.putInt("com.torlanix.user.coupon.id", item.coupon.user_coupon_id);
                    bundle.putString("com.torlanix.coupon.title", item.content.title);
                    ContentRedirect launcher = new ContentRedirect();
                    launcher.enterAnim = R.anim.push_right_in;
                    launcher.exitAnim = R.anim.push_left_out;
                    launcher.targetClass = CouponLocationFragment.class;
                    launcher.action = "com.torlanix.CONTENT_REDIRECT";
                    launcher.arguments = bundle;
                    launcher.start(activity);
                } else {
                    // Same redirect as the outer else branch, taken when the origin type matches
                    // but the map lacks the key.
                    FragmentActivity activity = fragment.getActivity();
                    int couponId = fragment.couponId;
                    Bundle bundle = new Bundle();
                    bundle.putInt("com.torlanix.coupon.couponId", couponId);
                    ContentRedirect launcher = new ContentRedirect();
                    launcher.targetClass = CouponUseFragment.class;
                    launcher.action = "com.torlanix.CONTENT_REDIRECT";
                    launcher.enterAnim = R.anim.push_right_in;
                    launcher.exitAnim = R.anim.push_left_out;
                    launcher.arguments = bundle;
                    launcher.start(activity);
                }
            } else {
                FragmentActivity activity = fragment.getActivity();
                int couponId = fragment.couponId;
                Bundle bundle = new Bundle();
                bundle.putInt("com.torlanix.coupon.couponId", couponId);
                ContentRedirect launcher = new ContentRedirect();
                launcher.targetClass = CouponUseFragment.class;
                launcher.action = "com.torlanix.CONTENT_REDIRECT";
                launcher.enterAnim = R.anim.push_right_in;
                launcher.exitAnim = R.anim.push_left_out;
                launcher.arguments = bundle;
                launcher.start(activity);
            }
        } catch (Throwable throwable) {
            // Reflection can throw checked exceptions such as NoSuchFieldException or
            // IllegalAccessException, and sneakyThrow lets them leave onClick without being
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site and the cast is erased at run time, so
     * the throwable passes through as it is; the RuntimeException return type lets callers end a
     * branch with throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
