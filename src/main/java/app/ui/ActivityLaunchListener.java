/*
 * Click listener that starts PromotionRulesActivity, using the stored CartActivity both as the
 * Intent's context and as the activity that launches it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

final class ActivityLaunchListener implements View.OnClickListener {
    private CartActivity activity;

    ActivityLaunchListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, PromotionRulesActivity.class));
    }
}
