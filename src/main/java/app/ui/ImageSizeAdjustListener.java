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

        // Floating-point division of the widths: a 1080-wide screen and a 400-wide bitmap
        // give 2.7.
        double ratio = (double) AppUtils.getScreenWidth() / bitmap.getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The cast applies to the scaled height, so a ratio of 2.7 and a 300-high
        // bitmap give 2.7*300+100 = 910.
        layoutParams.height = (int) (ratio * bitmap.getHeight()) + 100;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public final void onLoadingCancelled(String s, View view) {

    }
}
