/*
 * Click listener for a fan page post's action button. It announces the post on EventBus as an
 * item-type FbDataItem, and subscribers decide what happens next.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.fanpage.FBData;

/**
 * Posts an item click event for its Facebook data to the shared event bus, without calling the
 * owner directly.
 */
final class FanPageActionButtonClickListener implements View.OnClickListener {
    private FanPageView owner;
    private FBData fbData;

    FanPageActionButtonClickListener(FanPageView owner, FBData fbData) {
        super();
        this.owner = owner;
        this.fbData = fbData;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new FbDataItem(this.fbData, FbDataItem.TYPE_ITEM));
    }
}
