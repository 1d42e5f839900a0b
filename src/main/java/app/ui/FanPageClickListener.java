/*
 * Click listener that posts the fan page data it was built with to the default EventBus, wrapped
 * as a header-type FbDataItem, for a subscriber to handle.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.fanpage.FBData;

final class FanPageClickListener implements View.OnClickListener {

    private FanPageView host;
    private FBData fanPage;

    FanPageClickListener(FanPageView host, FBData fanPage) {
        this.host = host;
        this.fanPage = fanPage;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new FbDataItem(fanPage, FbDataItem.TYPE_HEADER));
    }

}
