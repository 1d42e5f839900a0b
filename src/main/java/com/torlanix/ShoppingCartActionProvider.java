/*
 * Supplies the action-bar cart button whose badge mirrors the item count stored in
 * CartCountPreferences. onCreateActionView inflates the view, keeps the badge and shows the stored
 * count without animation. updateBadge later re-reads the count and animates the change, and it
 * does nothing before the view exists. A tap anywhere on the view opens the shopping cart fragment
 * by one of two launch routes, chosen by whether an auth cookie is stored.
 */
package com.torlanix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;

import com.facebook.R;

import app.ui.ActionBarHelper;
import app.ui.ActivityLauncher;
import app.ui.AnimatedTextView;
import app.ui.ContentRedirect;
import app.ui.ClassRedirectFragment;
import app.ui.SessionManager;
import app.ui.ShoppingCartCountUpdater;
import app.ui.ShoppingCartFragment;

/**
 * Action provider that shows a shopping cart button with a badge holding
 * the number of items in the cart.
 */
public class ShoppingCartActionProvider extends ActionProvider
        implements View.OnClickListener {

    /**
     * Kept for inflating the layout, reading preferences and launching the cart screen.
     */
    private final Context context;
    /**
     * Null until onCreateActionView runs; both badge updaters check for that.
     */
    private AnimatedTextView badgeView;

    private ShoppingCartCountUpdater.CartCountPreferences cartPreferences;

    public ShoppingCartActionProvider(Context context) {
        super(context);
        this.context = context;

        this.cartPreferences = new ShoppingCartCountUpdater.CartCountPreferences(this.context);
    }

    @Override
    public View onCreateActionView() {
        // Inflate the action view to be shown on the action bar.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.actionbar_shopping_cart,
                null);

        // find button and badge
        ImageButton button = (ImageButton) view.findViewById(R.id.button);
        this.badgeView = (AnimatedTextView) view.findViewById(R.id.actionbar_cart_badge);

        // The container, the button and the badge share one listener, so a tap on any of them
        // opens the cart.
        view.setOnClickListener(this);
        button.setOnClickListener(this);
        this.badgeView.setOnClickListener(this);

        ShoppingCartCountUpdater.CartCountPreferences prefs = this.cartPreferences;
        int count;
        // A missing count key reads as 0, which hides the badge; a positive count is shown as its
        // decimal text, so 3 shows "3".
        if (prefs.preferences.contains(ShoppingCartCountUpdater.CartCountPreferences.COUNT_KEY)) {
            count = prefs.preferences.getInt(ShoppingCartCountUpdater.CartCountPreferences.COUNT_KEY, 0);
        } else {
            count = 0;
        }
        if (this.badgeView != null) {
            if (count > 0) {
                this.badgeView.setVisibility(View.VISIBLE);
                this.badgeView.setText("" + count);
            } else {
                this.badgeView.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * Call after the stored cart count changes: it re-reads the same key as onCreateActionView and
     * animates the badge in or out. The animator fields are set on each call, but the animation is
     * rebuilt and started only when none is running. A call during a running animation therefore
     * changes visibility and text without restarting it.
     */
    public final void updateBadge() {
        ShoppingCartCountUpdater.CartCountPreferences prefs = this.cartPreferences;
        int count;
        if (prefs.preferences.contains(ShoppingCartCountUpdater.CartCountPreferences.COUNT_KEY)) {
            count = prefs.preferences.getInt(ShoppingCartCountUpdater.CartCountPreferences.COUNT_KEY, 0);
        } else {
            count = 0;
        }
        if (this.badgeView != null) {
            if (count > 0) {
                this.badgeView.setVisibility(View.VISIBLE);
                this.badgeView.setText("" + count);
                // appear animation
                AnimatedTextView badge = this.badgeView;
                badge.mode = 0;
                badge.duration = AnimatedTextView.DEFAULT_DURATION;
                badge.interpolator = new AccelerateDecelerateInterpolator();
                badge.startDelay = 0;
                if (!badge.animatorSet.isRunning()) {
                    badge.setAnimation();
                    badge.animatorSet.start();
                }
            } else {
                this.badgeView.setVisibility(View.GONE);
                // disappear animation
                AnimatedTextView badge = this.badgeView;
                badge.mode = AnimatedTextView.MODE_SCALE;
                badge.duration = AnimatedTextView.DEFAULT_DURATION;
                badge.interpolator = new AccelerateDecelerateInterpolator();
                badge.startDelay = 0;
                if (!badge.animatorSet.isRunning()) {
                    badge.setAnimation();
                    badge.animatorSet.start();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Context context = this.context;
        SessionManager sessionManager = SessionManager.getInstance(context);
        // Login is judged only by a non-null auth value in the session cookie store preferences;
        // its content is not checked.
        boolean hasAuth = sessionManager.cookieStore.preferences
                .getString("com.torlanix.cookie.auth", null) != null;
        if (hasAuth) {
            // When logged in, a ContentRedirect opens ShoppingCartFragment directly with push
            // animations.
            ContentRedirect redirect = new ContentRedirect();
            redirect.targetClass = ShoppingCartFragment.class;
            redirect.action = "com.torlanix.CONTENT_REDIRECT";
            redirect.enterAnim = R.anim.push_right_in;
            redirect.exitAnim = R.anim.push_left_out;
            redirect.start(context);
        } else {
            // When not logged in, the cart fragment is wrapped in ClassRedirectFragment with
            // default action-bar arguments, and SINGLE_TOP reuses that activity when it is already
            // on top.
            Bundle shoppingCartBundle = new Bundle();

            // Set default arguments.
            ActionBarHelper.putDefaultArgs(shoppingCartBundle);

            ActivityLauncher launcher = new ActivityLauncher();
            launcher.targetClass = ClassRedirectFragment.class;
            launcher.action = "com.torlanix.CONTENT_REDIRECT";
            launcher.enterAnim = R.anim.push_right_in;
            launcher.exitAnim = R.anim.push_left_out;
            launcher.fragmentClass = ShoppingCartFragment.class;
            launcher.arguments = shoppingCartBundle;
            launcher.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP;
            launcher.start(context);
        }
    }
}
