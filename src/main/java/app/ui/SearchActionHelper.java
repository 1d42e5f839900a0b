/*
 * Sets up a search menu item whose custom SearchView is tied to the activity's searchable
 * configuration, and as a back press listener closes that search view on back. addSearchMenuItem
 * inflates the menu and calls setupSearchView, which wires the text color, the searchable info,
 * and the query and suggestion listeners.
 */
package app.ui;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

public class SearchActionHelper
    implements BackPressDispatcher.OnBackPressListener
{

    SearchActionHelper(BackPressActivity activity) {
        this.activity = activity;
    }

    private BackPressActivity activity;
    @Override
    public final void onBackPressed()
    {
        // With the no-arg constructor, activity stays null and is passed here as null.
        BackPressActivity.closeSearchView(this.activity);
    }

    public SearchActionHelper() {}

    /**
     * Inflates the search menu into the {@link Menu} and sets up its {@link SearchView}.
     */
    public static MenuItem addSearchMenuItem(Activity activity, Menu menu)
    {
        MenuInflater menuInflater = activity.getMenuInflater();
        menuInflater.inflate(R.menu.search_search, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search_search);
        // The custom action view must be set before the next line reads getActionView.
        searchItem.setActionView(R.layout.search_intergrated_custom_view);
        setupSearchView(activity, (SearchView) searchItem.getActionView());
        return searchItem;
    }

    public static void setupSearchView(Activity activity, SearchView searchView) {
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        EditText obj = (EditText)searchView.findViewById(R.id.search_src_text);

        // The layout may lack search_src_text; in that case only the color step is skipped.
        if(obj != null)
        {
            activity.getResources();
            obj.setTextColor(Color.WHITE);
        }

        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
        searchView.setOnQueryTextListener(new SearchQueryListener());
        // The suggestion listener receives the search view itself.
        searchView.setOnSuggestionListener(new SearchSuggestionClickListener(searchView));
    }
}
