/*
 * Base for RecyclerView scroll listeners: subclasses give a hide threshold, and the static helpers
 * clamp a view's vertical offset and check whether the list's end is in view.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class HideOnScrollListener extends android.support.v7.widget.RecyclerView.OnScrollListener{

	public abstract int getHideThreshold();

	protected static void clampTranslationY(View view, int minTranslationY, int maxTranslationY)
	{
	    // Shifts by minTranslationY, then clamps into [maxTranslationY, 0]: translation -10 with
	    // min 5 gives -15, kept at max -20, raised to -12 at max -12.
	    float f = view.getTranslationY() - (float)minTranslationY;
	    if(f < (float)maxTranslationY)
	      f = maxTranslationY;
	    else
	    if(f > 0.0F)
	      f = 0.0F;
	    view.setTranslationY(f);
	  }

	protected static boolean isAtBottom(RecyclerView recyclerview)
		  {
		    android.support.v7.widget.RecyclerView.LayoutManager layoutmanager = recyclerview.getLayoutManager();
		    android.support.v7.widget.RecyclerView.Adapter adapter = recyclerview.getAdapter();
		    int i = layoutmanager.getChildCount();
		    View childview = recyclerview.getChildAt(i - 1);
		    if(recyclerview.getChildPosition(childview) != adapter.getItemCount() - 1)
		      return false;
		    // True only when the last adapter item is attached and its decorated bottom lies
		    // within the padded bottom edge.
		    if(layoutmanager.getDecoratedBottom(childview) <= recyclerview.getBottom() - recyclerview.getPaddingBottom())
		      return true;
		    else
		      return false;
		  }

}
