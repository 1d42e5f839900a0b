package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageSizeAdjustListener implements ImageLoadingListener {

    private RecyclerViewHolders.ShopVideoHolder holder;

    ImageSizeAdjustListener(RecyclerViewHolders.ShopVideoHolder videoHolder) {
        holder = videoHolder;
    }

    @Override
    public final void onLoadingStarted(String s, View view) {

    }

    @Override
    public final void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap bitmap) {

        // Integer division when both widths are ints: a 1080-wide screen and a 400-wide bitmap
        // give 2, not 2.7.
        double ratio = AppUtils.getScreenWidth() / bitmap.getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The cast applies to ratio alone, so a ratio of 2.7 still counts as 2; for a 300-high
        // bitmap the height is 2*300+100 = 700.
        layoutParams.height = (int) ratio * bitmap.getHeight() + 100;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public final void onLoadingCancelled(String s, View view) {

    }
}
