/*
 * Callers pass a URL and a target ImageView and leave fetching and display to whichever
 * implementation is installed.
 */
package app.ui;

import android.widget.ImageView;

/**
 * Displays an image from a URL in an ImageView; installed by MemberActivity in ConfigSingleton.
 */
public interface UrlImageLoader {
    void loadImage(String imageUrl, ImageView imageView);
}
