/*
 * Handles the category dialog's home button: it logs a button-press analytics event, then starts
 * BackPressActivity with a slide-in-from-top and slide-out-bottom animation pair.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 從分類樹按首頁的點擊事件
 */
final class BackToHomeClickListener implements View.OnClickListener {

    private ShopCategoryDialog host;

    BackToHomeClickListener(ShopCategoryDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // The dialog's context must be an Activity, since it is cast to one for the navigator.
        Context context = this.host.context;
        RequestFactory.sendEvent(
                "ui_action",
                "btn_press",
                "分類樹_回首頁");

        StartActivityNavigator nav = new StartActivityNavigator();
        nav.enterAnim = R.anim.slide_in_top;
        nav.exitAnim = R.anim.slide_out_bottom;
        nav.activityClass = BackPressActivity.class;
        // CLEAR_TOP returns to an existing home activity instead of stacking a new one.
        nav.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // Start activity.
        nav.start((Activity) context);
    }
}
