/*
 * A click handler for a video row. It reads the video ID from the row holder at tap time, not at
 * construction, so a holder rebound to another video opens the new one. The payload supplies the
 * activity that starts the player.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens YouTubeVideoActivity for the holder's video, passing the video ID in the "videoName"
 * extra.
 */
final class WebViewVideoClickListener implements View.OnClickListener {
  private RecyclerViewHolders.WebViewVideoHolder videoHolder;
  private ShareContent.ShopLinkPayload itemHolder;

  WebViewVideoClickListener(RecyclerViewHolders.WebViewVideoHolder videoHolder, ShareContent.ShopLinkPayload itemHolder) {
    this.videoHolder = videoHolder;
    this.itemHolder = itemHolder;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(itemHolder.activity, YouTubeVideoActivity.class);
    intent.putExtra("videoName", videoHolder.videoId);
    itemHolder.activity.startActivity(intent);
  }

}
