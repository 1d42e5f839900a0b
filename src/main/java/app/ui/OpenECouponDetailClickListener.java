/*
 * Opens the e-coupon detail for a tapped list row. It reads the coupon from the row's tag and
 * builds a detail fragment for its id. It packs that fragment and a slide animation map into a
 * FragmentHelper request, which AppUtils.startRequest runs against the host activity of the list
 * fragment's inner fragment.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.torlanix.data.model.ecoupon.ECouponCouponDetail;

final class OpenECouponDetailClickListener implements View.OnClickListener {
    /**
     * Read only to reach fragment.fragment and its activity at click time.
     */
    private ECouponListFragment fragment;

    OpenECouponDetailClickListener(ECouponListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * onClickListener for the custom list adapter.
     */
    @Override
    public final void onClick(View v) {
        // The view tag must hold the coupon detail set by the adapter.
        ECouponCouponDetail item = (ECouponCouponDetail) v.getTag();

        // A view with no tag gives a null item, and reading ECouponId then throws; a tag of
        // another type fails the cast before that.
        ECouponDetailFragment f = ECouponDetailFragment.newInstance(item.ECouponId, true, true);
        // getActivity returns null once the inner fragment is detached, and the helper below takes
        // the same activity, so the click is expected while that fragment is attached.
        FragmentActivity fra = this.fragment.fragment.getActivity();

        FragmentHelper request = new FragmentHelper(this.fragment.fragment.getActivity());
        request.enabled = true;
        // The direction is fixed, so only the left-to-right branch runs; the others keep each
        // pairing of forward and reverse animations.
        TransitionAnimations.TransitionDirection transitionDirection =
                TransitionAnimations.TransitionDirection.FromLeftToRight;

        //Set animation value
        if (transitionDirection.equals(TransitionAnimations.TransitionDirection.FromBottomToTop)) {
            request.idMap = TransitionAnimations.createAnimationMap(
                    R.anim.activity_from_bottom_to_top_enter,
                    R.anim.activity_from_bottom_to_top_exit,
                    R.anim.activity_from_top_to_bottom_enter,
                    R.anim.activity_from_top_to_bottom_exit);
        } else if (transitionDirection.equals(TransitionAnimations.TransitionDirection.FromTopToBottom)) {
            request.idMap = TransitionAnimations.createAnimationMap(
                    R.anim.activity_from_top_to_bottom_enter,
                    R.anim.activity_from_top_to_bottom_exit,
                    R.anim.activity_from_bottom_to_top_enter,
                    R.anim.activity_from_bottom_to_top_exit);
        } else if (transitionDirection.equals(TransitionAnimations.TransitionDirection.FromLeftToRight)) {
            // The four ids go in as enter, exit, then the opposite direction's enter and exit, so
            // the return transition slides right to left.
            request.idMap = TransitionAnimations.createAnimationMap(
                    R.anim.activity_from_left_to_right_enter,
                    R.anim.activity_from_left_to_right_exit,
                    R.anim.activity_from_right_to_left_enter,
                    R.anim.activity_from_right_to_left_exit);
        } else if (transitionDirection.equals(TransitionAnimations.TransitionDirection.FromRightToLeft)) {
            request.idMap = TransitionAnimations.createAnimationMap(
                    R.anim.activity_from_right_to_left_enter,
                    R.anim.activity_from_right_to_left_exit,
                    R.anim.activity_from_left_to_right_enter,
                    R.anim.activity_from_left_to_right_exit);
        } else if (transitionDirection.equals(TransitionAnimations.TransitionDirection.None)) {
            request.idMap = null;
        }

        // The fragment is attached after the animation map, so the request is complete before
        // startRequest receives it.
        request.fragment = f;

        AppUtils.startRequest(fra, request);
    }
}
