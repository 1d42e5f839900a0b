package app.ui;

import java.util.ArrayList;

/**
 * Opens the full-size picture pager when a banner picture is tapped.
 */
public class ItemClickDispatcher implements
        RadioBannerGroup.OnBannerCheckedListener {

    private BaseItemHolder.BannerHolder listener;
    private ShareContent.ShopTagsPayload callback;

    ItemClickDispatcher(BaseItemHolder.BannerHolder listener,
            ShareContent.ShopTagsPayload callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onItemClick(int item) {
        String url = listener.adapter.pictures.get(item);
        // Empty picture URLs are skipped, so no pager opens for them.
        if (!StringUtils.isEmpty(url)) {
            ActivityLauncher2.startLargePicturePager(callback.fragment, 1,
                    (ArrayList) listener.adapter.pictures, item, null);
        }
    }

    /**
     * Leaves both fields null; onItemClick would then throw.
     */
    public ItemClickDispatcher() {
    }
}
