/*
 * Click listener that reports a tap on a fan page video post by posting its data on EventBus with
 * type TYPE_EMPTY.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.fanpage.FBData;

final class FanPageVideoClickListener implements View.OnClickListener {

    private FanPageView presenter;
    private FBData fbData;

    FanPageVideoClickListener(FanPageView holder, FBData fbData) {
        this.presenter = holder;
        this.fbData = fbData;
    }

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new FbDataItem(fbData, FbDataItem.TYPE_EMPTY));
    }
}
