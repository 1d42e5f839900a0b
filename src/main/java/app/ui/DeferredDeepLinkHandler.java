/*
 * Receives the deferred app link lookup result. A non-null target URI is stored in the welcome
 * activity's launch state and tracked as a campaign. In every case the activity is then marked
 * ready and WelcomeRunnable is posted to its UI thread.
 */
package app.ui;

import android.net.Uri;

import com.facebook.applinks.AppLinkData;
import com.torlanix.WelcomePageActivity;

public final class DeferredDeepLinkHandler implements AppLinkData.CompletionHandler
{
    final WelcomePageActivity activity;

    public DeferredDeepLinkHandler(WelcomePageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData)
    {
        if(appLinkData != null)
        {
            Uri uri = appLinkData.getTargetUri();
            if(uri != null)
            {
                WelcomePageActivity.getLaunchState(activity).uri = uri;
                RequestFactory.trackCampaign(uri);
            }
        }
        WelcomePageActivity.markReady(activity, true);
        activity.runOnUiThread(new WelcomeRunnable(this));
    }
}
