/*
 * Image-loading listener that, once a video thumbnail finishes loading, resizes the target view so
 * the image fits the screen width at its own aspect ratio. The start, failure and cancel callbacks
 * do nothing.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 相同長寬比 影片內縮圖
 */
final class ImageAspectListener implements ImageLoadingListener {
    private RecyclerViewHolders.WebViewVideoHolder callback;

    ImageAspectListener(RecyclerViewHolders.WebViewVideoHolder webViewVideoHolder) {
        callback = webViewVideoHolder;
    }
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View wantChangeView, Bitmap loadedBitmap) {
        // Scale factor from bitmap width to screen width, computed in double so the division keeps
        // its fraction.
        double k = (double) AppUtils.getScreenWidth() / loadedBitmap.getWidth();
        // The target view's parent must be a RelativeLayout, or this cast fails.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) wantChangeView.getLayoutParams();
        // Height is the scaled bitmap height plus 100 pixels; for example a 540x300 bitmap on a
        // 1080-wide screen gives k = 2.0 and a height of 700.
        lp.height = (int) (k * loadedBitmap.getHeight()) + 100;
        wantChangeView.setLayoutParams(lp);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
