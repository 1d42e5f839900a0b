/*
 * RecyclerView decoration that paints a divider drawable under each visible child and pushes the
 * first adapter item down by a configurable top gap. The drawable is loaded once from resources
 * when the decoration is built and reused on every draw.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
  private Drawable divider;

  /**
   * Top gap in pixels for adapter position 0 only, 56 dp converted at construction; it is public,
   * so callers can change it before layout.
   */
  public int dividerOffset = AppUtils.dpToPx(56);

  public DividerDecoration(FragmentActivity act) {
    this.divider = act.getResources().getDrawable(R.drawable.list_divider);
  }

  @Override
  public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    // The dividers span the parent's width inside its left and right padding.
    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();
    int childCount = parent.getChildCount();

    for(int i = 0; i < childCount; ++i) {
      View child = parent.getChildAt(i);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // Each divider starts just below the child's bottom margin and is exactly as tall as the
      // drawable's intrinsic height.
      int top = child.getBottom() + params.bottomMargin;
      int bottom = top + this.divider.getIntrinsicHeight();
      this.divider.setBounds(left, top, right, bottom);
      this.divider.draw(canvas);
    }

  }

  @Override
  public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
    // Only the item at position 0 gets an offset; every other item keeps a zero rect, so the
    // dividers add no extra space between rows.
    if(parent.getChildPosition(view) == 0) {
      rect.top = dividerOffset;
    }

  }

}
