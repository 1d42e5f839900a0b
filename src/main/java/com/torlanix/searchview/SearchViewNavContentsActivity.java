/*
 * Search result screen. On create it reads the launching Intent and fills the product-list
 * container with a SalePageListFragment for the search text. A typed search (ACTION_SEARCH) takes
 * the query from the Intent and records it in search history. A suggestion tap (ACTION_VIEW) uses
 * the text saved in private preferences instead. The toolbar gets a search menu item, which is
 * collapsed again when the screen stops, and each start reports a screen view.
 */
package com.torlanix.searchview;

import android.content.Context;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.torlanix.R;

import app.ui.BaseToolbarActivity;
import app.ui.CategoryType;
import app.ui.FragmentTransactionNavigator;
import app.ui.TorlanixDialogHelper;
import app.ui.RequestFactory;
import app.ui.SearchActionHelper;
import app.ui.SalePageListFragment;

public class SearchViewNavContentsActivity extends BaseToolbarActivity {

	private MenuItem searchMenuItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search_result);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		Intent intent = getIntent();
		// Any other action leaves the product-list container empty.
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			TorlanixDialogHelper.addSearchHistory(this, query,
				"historyItem");

			FragmentTransactionNavigator navigator = FragmentTransactionNavigator.newInstance();
			navigator.fragment = SalePageListFragment.newInstance(query,
				CategoryType.Shop,
				1952);
			navigator.containerId = R.id.fl_product_list;
			navigator.prepareArguments().start(this);

		} else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			SharedPreferences sp = getSharedPreferences(
				"com.torlanix.searchview.searchResult", Context.MODE_PRIVATE);
			// Null when no suggestion text has been saved under that key; it is passed on
			// unchanged.
			String suggestText = sp.getString("suggestionClickItem", null);
			FragmentTransactionNavigator navigator = FragmentTransactionNavigator.newInstance();
			navigator.fragment = SalePageListFragment.newInstance(suggestText,
				CategoryType.Shop,
				1952);
			navigator.containerId = R.id.fl_product_list;
			navigator.prepareArguments().start(this);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		this.searchMenuItem = SearchActionHelper.addSearchMenuItem(this, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (this.searchMenuItem != null) {
			// collapseActionView runs only when expandActionView reports success, so the item ends
			// up collapsed after stop.
			if (this.searchMenuItem.expandActionView()) {
				this.searchMenuItem.collapseActionView();
			}
		}
	}

    @Override
    protected void onStart() {
        super.onStart();

		// The screen name is set before the view is sent, so the report carries this screen's
		// name.
		RequestFactory.setScreenName2("搜尋頁");
        RequestFactory.sendScreenView();
    }
}
