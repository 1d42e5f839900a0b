/*
 * Handles a tap on a side bar category row: a row whose next list has entries does nothing, any
 * other navigates by its name, bundle and position.
 */
package app.ui;

import android.view.View;

final class NavLeafClickListener implements View.OnClickListener{

	private SideBarAdapter.BadgeCategoryHolder leafTitle;

	NavLeafClickListener(SideBarAdapter.BadgeCategoryHolder leafTitle) {
		this.leafTitle = leafTitle;
	}

	@Override
	public final void onClick(View view) {
		// only entries without sub-entries navigate
    	if((leafTitle.items8.get(leafTitle.lastPosition).getNextList()!=null )&&(leafTitle.items8.get(leafTitle.lastPosition).getNextList().size()>0)){
    		return;
    	}

    	// Both a null and an empty next list reach here; lastPosition is read at click time.
    	leafTitle.navigationListener.navigate(leafTitle.items8.get(leafTitle.lastPosition).getNavigateName(), leafTitle.items8.get(leafTitle.lastPosition).getBundle(), leafTitle.lastPosition);
	}
}
