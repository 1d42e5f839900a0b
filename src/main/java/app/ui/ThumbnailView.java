package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Picture of an info module row; the holders make it focusable so that it takes the first
 * focus of the row.
 */
public class ThumbnailView extends ImageView
{
  /**
   * Only the framework constructors; it adds no behaviour to ImageView.
   */
  public ThumbnailView(Context context)
  {
    super(context);
  }

  public ThumbnailView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public ThumbnailView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
}
