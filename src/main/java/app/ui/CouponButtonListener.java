package app.ui;

import android.view.View;

/**
 * "Terms of service" link of the login screen: tracks the tap and opens the service provision
 * page through the host's FragmentNavigator.
 */
final class CouponButtonListener implements View.OnClickListener {
    private ClassRedirectFragment fragment;

    CouponButtonListener(ClassRedirectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ConfigHolder tracker = ConfigHolder.getInstance();
        // Each holder is checked on its own, so a missing tracker config never blocks the
        // back-stack pop, and the reverse.
        if (tracker.config != null) {
            tracker.config.trackEvent("login_reg", "btn_press", "\u670d\u52d9\u689d\u6b3e");
        }
        AppStateHolder holder = AppStateHolder.getInstance();
        if (holder.config != null) {
            holder.config.popBackStack();
        }
    }
}
