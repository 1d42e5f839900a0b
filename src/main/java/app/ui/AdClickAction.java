/*
 * Defines a single-method action for a clicked banner ad, with two implementations. Each one first
 * sends the same "ui_action"/"ad_click" analytics event and then navigates. One opens a page by
 * numeric id; the other opens the e-coupon detail screen for an ECouponDetail. Both keep the
 * FragmentActivity given at construction and use it as the host for navigation.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torlanix.data.model.ecoupon.ECouponDetail;

public interface AdClickAction
{
    void perform();
    
    public final class OpenPageAction implements AdClickAction
    {   
        private int pageId;
        private FragmentActivity activity;
        
        public OpenPageAction(FragmentActivity activity, int pageId)
        {
            this.pageId = pageId;
            this.activity = activity;
        }
        
        @Override
        public final void perform()
        {
            RequestFactory.sendEvent("ui_action", "ad_click", "活動輪播看板");

            // The false flag goes to ScreenLauncher unchanged; what it controls is decided inside
            // startPageById.
            ScreenLauncher.startPageById(activity, this.pageId, false);
        }
    }
    
    public final class ECouponDetailAction implements AdClickAction
    {   
        private FragmentActivity activity;
        private ECouponDetail detail;
        
        public ECouponDetailAction(FragmentActivity activity, ECouponDetail detail)
        {
            this.activity = activity;
            this.detail = detail;
        }
        
        @Override
        public final void perform()
        {
            RequestFactory.sendEvent("ui_action", "ad_click", "活動輪播看板");

            // Only the detail's Id is read. The bundle must be put on the redirect's arguments
            // before start, or the fragment opens without them.
            Bundle bundle = ECouponDetailFragment.newInstance(this.detail.Id, false);
            ContentRedirect launcher = ContentRedirect.create(ECouponDetailFragment.class);
            launcher.arguments = bundle;
            launcher.start(this.activity);
        }
    }
}
