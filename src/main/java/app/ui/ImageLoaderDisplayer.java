/*
 * Adapts UrlImageLoader to Universal Image Loader's singleton, which loads the URL into the view
 * asynchronously; that singleton must be initialized first.
 */
package app.ui;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class ImageLoaderDisplayer implements UrlImageLoader {
    private MemberActivity owner;

    ImageLoaderDisplayer(MemberActivity data) {
        owner = data;
    }

	@Override
	public final void loadImage(String imageUrl, ImageView imageView) {
		ImageLoader.getInstance().displayImage(imageUrl, imageView);
	}
}
