package app.ui;

import android.content.Intent;
import android.view.View;

final class VideoClickListener implements View.OnClickListener {

    private BaseItemHolder.ShopVideoHolder videoHolder;
    private ShopSimpleHeader.ShopSimpleHeaderPayload hostHolder;

    VideoClickListener(BaseItemHolder.ShopVideoHolder shopVideoHolder, ShopSimpleHeader.ShopSimpleHeaderPayload payloadHolder) {
        videoHolder = shopVideoHolder;
        hostHolder = payloadHolder;
    }

    @Override
    public final void onClick(View view) {
        // The holder's context starts the player, with the video id passed as videoName.
        Intent intent = new Intent(hostHolder.context, YouTubeVideoActivity.class);
        intent.putExtra("videoName", videoHolder.videoId);
        hostHolder.context.startActivity(intent);
    }
}
