package app.ui;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh layout of the home page: the list inside is not its direct child, so it is
 * told which view decides whether the content can still scroll up.
 */
public class ScrollableContainer extends SwipeRefreshLayout
{
  private View scrollableChild;

  public ScrollableContainer(Context context)
  {
    super(context);
  }

  public ScrollableContainer(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public final void setScrollableChild(View view)
  {
    scrollableChild = view;
  }

  @Override
  public boolean canChildScrollUp()
  {
    if (scrollableChild != null) {
      return ViewCompat.canScrollVertically(scrollableChild, -1);
    }
    return super.canChildScrollUp();
  }
}
