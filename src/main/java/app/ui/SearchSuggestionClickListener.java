/*
 * Handles a tap on a search suggestion by mapping the tapped position back to a saved history
 * string. It reads plain history when the query box is empty and the merged history otherwise. The
 * chosen keyword is then logged as a search, added to plain history and saved as the
 * suggestion-click result.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.SearchView;

import java.util.ArrayList;
import java.util.Collections;

public final class SearchSuggestionClickListener implements SearchView.OnSuggestionListener {

	private SearchView searchView;
	public SearchSuggestionClickListener(SearchView searchView) {
		this.searchView = searchView;
	}

	@Override
	public boolean onSuggestionSelect(int position) {
		return false;
	}

	@Override
	public boolean onSuggestionClick(int position) {
		// A null query is treated as empty, which selects the plain-history branch.
		String keyword = searchView.getQuery() != null ? searchView.getQuery().toString() : "";
		ArrayList<String> result = null;
		MainApplication mainApplication = MainApplication.getInstance();
		if (keyword.equals("")) {
			result = TorlanixDialogHelper.getSearchHistory(mainApplication, "historyItem");
			if (result != null) {
				// The list is reversed before indexing, so position 0 refers to the last stored
				// entry.
				Collections.reverse(result);
			}
		} else {
			result = TorlanixDialogHelper.getSearchHistory(mainApplication, "autoMergeHistory");
		}
		// Only a null list or a null entry is skipped; a position past the list's end throws
		// IndexOutOfBoundsException.
		if ((result != null) && (result.get(position) != null)) {
			FacebookEvents.logSearch(MainApplication.getInstance(), result.get(position));
			TorlanixDialogHelper.addSearchHistory(mainApplication, result.get(position), "historyItem");
			TorlanixDialogHelper.putSearchResult((Context) mainApplication, "suggestionClickItem", (Object) result.get(position));
		}
		// Returning false tells SearchView the click was not consumed, so its default suggestion
		// handling still runs.
		return false;
	}

}
