/*
 * Reports a sale page's wishlist toggle to Facebook Analytics, reading price, category, page id
 * and title from the owning SalePageActivity. An event is logged only when the result is unchecked
 * and the page data has loaded.
 */
package app.ui;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

final class AddToWishlistListener implements FavoriteCheckBox.OnWishlistResultListener {

    private SalePageActivity activity;
    AddToWishlistListener(SalePageActivity salePageActivity) {
        activity = salePageActivity;
    }

    @Override
    public void onWishlistResult(boolean checked) {
        // With no loaded page data there is nothing to report, so the toggle is ignored.
        if (activity.salePage2 == null || activity.salePage2.data == null) {
            return;
        }

        if (!checked) {
            // --- Facebook Analytics: Add to wishlist ---------------------------------
            double price = activity.salePage2.data.Price;
            int shopCategoryID = activity.salePage2.data.ShopCategoryId;
            int pageId = activity.salePageId;
            String title = activity.salePage2.data.Title;
            // Joins id and title, e.g. page 123 titled "Mug" gives "(123)Mug".
            String format = String.format("(%d)%s", pageId, title);
            Bundle parameters = new Bundle();
            parameters.putInt("fb_content_type", shopCategoryID);
            parameters.putInt("fb_content_id", pageId);
            parameters.putString("fb_description", format);
            parameters.putString("fb_currency", "TWD");

            AppEventsLogger logger = AppEventsLogger.newLogger(activity);
            // The price is passed as the event's value to sum, alongside the fixed TWD currency.
            logger.logEvent("fb_mobile_add_to_wishlist", price, parameters);
        }
    }
}
