/*
 * Click listener that reports a tap on a fan page photo post as an FbDataItem event tagged
 * TYPE_FOOTER.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.fanpage.FBData;

/**
 * One listener is built per bound post, so each one carries that post's data.
 */
final class FanPagePhotoClickListener implements View.OnClickListener {
	
	private FanPageView holder;
	private FBData data;

    FanPagePhotoClickListener(FanPageView viewHolder, FBData fbData) {
		this.holder = viewHolder;
        this.data = fbData;
	}

	@Override
	public final void onClick(View view) {
        // Posts a footer-type item to the event bus. Whatever subscribes there handles it; the
        // view holder field is not read.
        EventBus.getDefault().post(new FbDataItem(data, FbDataItem.TYPE_FOOTER));
	}
}
