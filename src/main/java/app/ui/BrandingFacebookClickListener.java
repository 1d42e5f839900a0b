/*
 * Handles clicks on the right-hand branding button by logging an analytics event and then opening
 * a fixed web address through the first route that accepts it. The deep-link router from the host
 * activity gets the first try, the referral-link opener the second, and an in-app web screen the
 * last. If getAppComponent returns null, nothing opens. The activity is read from the owning
 * navigator view at click time.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

final class BrandingFacebookClickListener
implements View.OnClickListener
{
BrandingFacebookClickListener(BrandingNavigatorView navigator)
{
    brandingNavigatorView = navigator;
}

public final void onClick(View paramView)
{
    RequestFactory.sendEvent("ui_action", "branding", "品牌識別連結_右");
    String url = "https://www.facebook.com/examplebrand";
    if (!url.isEmpty())
    {
        DeepLinkRouter router = RequestFactory.getAppComponent(brandingNavigatorView.navigatorActivity);
        if (router != null)
        {
            Navigator navigator = router.resolveUrl(url);
            if (navigator != null)
                navigator.start(brandingNavigatorView.navigatorActivity);
            else
            if (RequestFactory.isReferralUrl(url, false))
                InfoItem.VideoListItem.openLink(brandingNavigatorView.navigatorActivity, url);
            else
            {
                FragmentActivity activity = brandingNavigatorView.navigatorActivity;
                Bundle bundle = new Bundle();
                bundle.putString("com.torlanix.extra.url", url);
                ScreenLauncher.buildActivityRedirect(BaseWebFragment.class, bundle).start(activity);
            }
        }
    }
}

private BrandingNavigatorView brandingNavigatorView;
}
