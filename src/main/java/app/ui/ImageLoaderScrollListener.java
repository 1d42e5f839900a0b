package app.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pauses an ImageLoader while a RecyclerView is dragged or flung, as its two flags allow, and
 * resumes it when scrolling stops. It then forwards every scroll callback to an optional delegate
 * listener.
 */
public final class ImageLoaderScrollListener extends RecyclerView.OnScrollListener
{
  private final RecyclerView.OnScrollListener delegate;
  private ImageLoader imageLoader;
  private final boolean pauseOnDrag;
  private final boolean pauseOnFling;

  public ImageLoaderScrollListener(ImageLoader imageLoader, boolean pauseOnDrag, boolean pauseOnFling)
  {
    this(imageLoader, true, true, null);
  }

  public ImageLoaderScrollListener(ImageLoader imageLoader, boolean pauseOnDrag, boolean pauseOnFling,
      RecyclerView.OnScrollListener customListener)
  {
    this.imageLoader = imageLoader;
    this.pauseOnDrag = pauseOnDrag;
    this.pauseOnFling = pauseOnFling;
    delegate = customListener;
  }

  @Override
  public final void onScrollStateChanged(RecyclerView view, int scrollState)
  {
    switch (scrollState) {
      // The AbsListView constants 0, 1 and 2 have the same values as RecyclerView's idle, dragging
      // and settling states, so a settling list is treated as a fling. Any other state leaves the
      // loader as it is.
      case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
        imageLoader.resume();
        break;
      case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
        if (pauseOnDrag) {
          imageLoader.pause();
        }
        break;
      case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
        if (pauseOnFling) {
          imageLoader.pause();
        }
        break;
    }
    if (delegate != null) {
      delegate.onScrollStateChanged(view, scrollState);
    }
  }

  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
  {
    if (delegate != null) {
      delegate.onScrolled(recyclerView, dx, dy);
    }
  }
}
