/*
 * Hosts one content fragment in main_content, chosen from the launch intent. A push intent is
 * tried first, then a named-fragment redirect, then a layout-template target resolved by the app's
 * router. Targets that open another screen are started and this activity finishes. The toolbar
 * cart badge is refreshed on resume and on cart-count events, which arrive only between onStart
 * and onStop. On back press the hosted fragment gets the first chance to react.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.torlanix.ShoppingCartActionProvider;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.event.ContentHolderBackPressEvent;
import com.torlanix.event.ShoppingCartCountEvent;

public class ContentHolderActivity extends BaseActivity implements LifecycleCallback {
    /**
     * Created in onCreate before any routing, and reused by onNewIntent.
     */
    private PushIntentHandler pushHandler;
    /**
     * Set only for layout-template launches, and stays null for every other action.
     */
    private Navigator target;
    /**
     * Null until onCreateOptionsMenu runs, so badge refreshes before the menu exists are skipped.
     */
    private CartMenuHolder cartMenuHolder;
    private MenuItem cartMenuItem;

    @Override
    protected void onResume() {
        super.onResume();
        if (this.cartMenuHolder != null) {
            CartMenuHolder cartMenuHolder = this.cartMenuHolder;
            if (cartMenuHolder.cartMenuItem != null) {
                ((ShoppingCartActionProvider)MenuItemCompat.getActionProvider(cartMenuHolder.cartMenuItem)).updateBadge();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView add content.
        this.supportRequestWindowFeature(5);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_content_holder);
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.my_awesome_toolbar);
        toolbar.setTitle("");
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        this.pushHandler = new PushIntentHandler(this);
        // A push intent that was handled ends routing, so the action checks below are skipped.
        if (this.pushHandler.handleIntent(this.getIntent())) {
            return;
        }
        String action = this.getIntent().getAction();
        // With no action, nothing is placed in main_content.
        if (action == null) {
            return;
        }
        if (action.equals("com.torlanix.CONTENT_REDIRECT")) {
            String targetName = this.getIntent().getStringExtra("com.torlanix.extra.targetName");
            Bundle targetArguments = this.getIntent().getBundleExtra("com.torlanix.extra.targetArguments");
            // Missing arguments become an empty Bundle, so prepare and instantiate never receive
            // null.
            if (targetArguments == null) {
                targetArguments = new Bundle();
            }
            ActionBarHelper.prepare(targetArguments);
            Fragment targetFragment = Fragment.instantiate(this, targetName, targetArguments);
            FragmentTransactionNavigator fragmentNavigator = FragmentTransactionNavigator.newInstance();
            fragmentNavigator.fragment = targetFragment;
            fragmentNavigator.containerId = R.id.main_content;
            // The first fragment is not put on the back stack, so a back press cannot pop it and
            // leave an empty container.
            fragmentNavigator.addToBackStack = false;
            fragmentNavigator.enterAnim = R.anim.abc_slide_in_left;
            fragmentNavigator.exitAnim = R.anim.abc_slide_out_right;
            fragmentNavigator.popEnterAnim = R.anim.abc_slide_in_right;
            fragmentNavigator.popExitAnim = R.anim.abc_slide_out_left;
            fragmentNavigator.start(this);
            return;
        }
        if (action.equals("com.torlanix.LAYOUT_TEMPLATE_TARGET")) {
            // Defaults to 0 when the intent carries no shop id.
            int shopId = this.getIntent().getIntExtra("com.torlanix.extra.shopId", 0);
            LayoutTemplateData layoutTemplateData = (LayoutTemplateData)this.getIntent().getParcelableExtra("com.torlanix.extra.layoutTemplateData");
            DeepLinkRouter component = RequestFactory.getAppComponent(this);
            // Without a router, nothing can be resolved, so the activity closes.
            if (component == null) {
                this.finish();
                return;
            }
            // Only data with a TargetType is resolved. Otherwise finish() is requested and control
            // falls through, and the null check below returns.
            if (layoutTemplateData != null && layoutTemplateData.TargetInfo != null && layoutTemplateData.TargetInfo.TargetType != null) {
                this.target = component.resolveLayoutTemplate(layoutTemplateData, shopId);
            } else {
                this.finish();
            }
            if (this.target == null) {
                this.finish();
                return;
            }
            // These navigators open a different screen, so this holder finishes instead of staying
            // empty underneath it.
            if (this.target instanceof StartActivityNavigator || this.target instanceof ContentRedirect) {
                this.target.start(this);
                this.finish();
                return;
            }
            // A navigator of any other type is neither started nor finished.
            if (this.target instanceof FragmentTransactionNavigator) {
                FragmentTransactionNavigator fragmentNavigator = (FragmentTransactionNavigator)this.target;
                fragmentNavigator.addToBackStack = false;
                fragmentNavigator.prepareArguments();
                this.target.start(this);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later intents go only to the push handler; redirect or layout-template actions in them
        // are not routed.
        this.pushHandler.handleIntent(intent);
    }

    @Override
    public void onStart() {
        // Pairs with the unregister in onStop, so cart events update the badge only while the
        // activity is started.
        EventBus.getDefault().register(this, false, 0);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        if (this.cartMenuItem != null && this.cartMenuItem.expandActionView()) {
            this.cartMenuItem.collapseActionView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Posted before any check, so subscribers see every back press, including ones a fragment
        // consumes.
        EventBus.getDefault().post(new ContentHolderBackPressEvent());
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.main_content);
        if (fragment != null && fragment instanceof BackPressHandler) {
            // A true result means the fragment handled the press, and the default back action is
            // skipped.
            if (((BackPressHandler)fragment).onBackPressed()) {
                return;
            }
        } else if (fragment != null && fragment instanceof CouponUseFragment) {
            CouponUseFragment couponUseFragment = (CouponUseFragment)fragment;
            FinishDialogListener closeListener = new FinishDialogListener(couponUseFragment);
            // Asks the user to confirm before leaving; closing is left to FinishDialogListener.
            Dialog dialog = couponUseFragment.createDialog(couponUseFragment.getString(R.string.close_coupon_use_dialog_title), couponUseFragment.getString(R.string.close_coupon_use_dialog_message), closeListener, true);
            dialog.show();
            // The press counts as consumed only when the dialog is actually showing; otherwise the
            // default back action runs.
            if (dialog.isShowing()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SearchActionHelper.addSearchMenuItem(this, menu);
        // Rebuilt each time the menu is created; the item is also kept for onStop.
        this.cartMenuHolder = new CartMenuHolder(menu);
        this.cartMenuItem = menu.findItem(R.id.menu_shopping_cart);
        return true;
    }

    /**
     * The main tabs shown here (a redirect to MainTabFragment, such as after the side bar's login)
     * keep the toolbar's back arrow.
     */
    @Override
    public void onMainTabStart() {
    }

    @Override
    public void onMainTabEnd() {
    }

    /**
     * Refreshes the badge on every cart-count event without reading the event's contents, skipping
     * the refresh if the menu is not created yet.
     */
    public void onEventMainThread(ShoppingCartCountEvent shoppingCartCountEvent) {
        if (this.cartMenuHolder != null) {
            CartMenuHolder cartMenuHolder = this.cartMenuHolder;
            if (cartMenuHolder.cartMenuItem != null) {
                ((ShoppingCartActionProvider)MenuItemCompat.getActionProvider(cartMenuHolder.cartMenuItem)).updateBadge();
            }
        }
    }

}
