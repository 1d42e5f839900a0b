/*
 * Click listener for a fan page post that carries a link.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.fanpage.FBData;

/**
 * A tap on a link post resolves the link's redirect off the main thread; the result arrives as a
 * FanPageRedirectEvent.
 */
final class FanPageLinkClickListener implements View.OnClickListener {
    private FanPageView holder;
    private FBData fbData;

    FanPageLinkClickListener(FanPageView holder, FBData fbData) {
        this.holder = holder;
        this.fbData = fbData;
    }

    @Override
    public final void onClick(View view) {
        // Every tap starts a new thread, so repeated taps run several lookups at once. getLink is
        // read at the moment of the tap.
        new Thread(new FanPageRedirectTask(new UrlUtils(), this.fbData.getLink())).start();
    }
}
