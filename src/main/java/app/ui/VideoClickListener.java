/*
 * On click, opens the YouTube video screen from the header payload's activity and passes along the
 * video holder's id.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

final class VideoClickListener implements View.OnClickListener {

    private RecyclerViewHolders.ShopVideoHolder videoHolder;
    private ShareContent.ShopSimpleHeaderPayload hostHolder;

    VideoClickListener(RecyclerViewHolders.ShopVideoHolder shopVideoHolder, ShareContent.ShopSimpleHeaderPayload payloadHolder) {
        videoHolder = shopVideoHolder;
        hostHolder = payloadHolder;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(hostHolder.activity, YouTubeVideoActivity.class);
        // The extra is keyed videoName but carries videoHolder.videoId, read at the moment of the
        // click.
        intent.putExtra("videoName", videoHolder.videoId);
        hostHolder.activity.startActivity(intent);
    }
}
