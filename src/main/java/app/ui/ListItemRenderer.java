/*
 * Abstract contract for list rows: createView builds a view from a context, and bindView fills
 * one, given an ImageLoader.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class ListItemRenderer {

    public abstract View createView(Context context);

    public abstract void bindView(Context context, ImageLoader imageLoader, Object position, Object item);
}
