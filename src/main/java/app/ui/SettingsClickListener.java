/*
 * Click handler that scrolls the sale page's list back to its first position. It then logs a
 * button-press event labeled with the top-navigation string resource.
 */
package app.ui;

import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
    private SalePageActivity activity;


    SettingsClickListener(SalePageActivity salePageActivity) {
        this.activity = salePageActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.recyclerView.scrollToPosition(0);
        RequestFactory.sendEvent("ui_action", "btn_press", this.activity.getString(R.string.sale_page_top_nav_item_name));
    }
}
