/*
 * Opens a full-screen picture pager at the banner image the user checked, passing along the whole
 * list of image URLs.
 */
package app.ui;

import java.util.ArrayList;

public class ItemClickDispatcher implements
        RadioBannerGroup.OnBannerCheckedListener {

    private RecyclerViewHolders.BannerHolder listener;
    private ShareContent.ShopTagsPayload callback;

    ItemClickDispatcher(RecyclerViewHolders.BannerHolder listener,
            ShareContent.ShopTagsPayload callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onBannerChecked(int item) {
        String url = listener.adapter.imageUrls.get(item);
        // An empty or missing URL at that index does nothing; otherwise the pager starts at the
        // same index.
        if (!StringUtils.isEmpty(url)) {
            ScreenLauncher.startLargePicturePager(callback.fragment, 1,
                    (ArrayList) listener.adapter.imageUrls, item, null);
        }
    }

    public ItemClickDispatcher() {
    }
}
