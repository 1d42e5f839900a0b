/*
 * Shows or hides the back-to-top button while the home list scrolls. It compares how far the last
 * visible row lies past the header rows with the threshold that HomeFragment stores.
 */
package app.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BackToTopScrollListener extends RecyclerView.OnScrollListener
{
	private HomeFragment host;
	private GridLayoutManager layoutManager;
	private View             backToTopView;

	BackToTopScrollListener(HomeFragment host, GridLayoutManager layoutManager, View backToTopView)
	{
		this.host = host;
		this.layoutManager = layoutManager;
		this.backToTopView = backToTopView;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState)
	{
		// do nothing.
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy)
	{
		// Zero means the threshold is not set yet, since HomeFragment only sets it on the first
		// non-empty recommendation page, so until then the button is left as it is.
		if (host.scrollThreshold > 0)
		{
			int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
			// Header rows are subtracted so the count starts at the first list item. With 3
			// headers, last visible position 12 and threshold 10, the count is 9, so a visible
			// button is hidden.
			int preItems = host.concatAdapter.headers.size();

			// Each branch runs only on a change of state, so a button that is neither GONE nor
			// VISIBLE is never touched.
			if (backToTopView.getVisibility() == View.GONE && lastVisiblePosition-preItems >= host.scrollThreshold)
			{
				backToTopView.setVisibility(View.VISIBLE);
			} else if (backToTopView.getVisibility() == View.VISIBLE && lastVisiblePosition-preItems < host.scrollThreshold)
			{
				backToTopView.setVisibility(View.GONE);
			}
		}
	}
}
