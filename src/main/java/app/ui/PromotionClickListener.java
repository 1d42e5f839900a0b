/*
 * Handles clicks on one banner item by logging an ad-click analytics event and then opening the
 * page whose id is the promotion's Id. The banner view is used only for its context.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.promotion.Promotion;

final class PromotionClickListener
implements android.view.View.OnClickListener
{
private Promotion promotion;
private PromotionBannerView bannerView;

PromotionClickListener(PromotionBannerView banner, Promotion param)
{
    bannerView = banner;
    promotion = param;
}

public final void onClick(View paramView)
{
    RequestFactory.sendEvent("ui_action", "ad_click", "分類頁活動輪播");
    ScreenLauncher.startPageById(bannerView.getContext(), promotion.Id, false);
}
}
