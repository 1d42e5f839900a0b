/*
 * Supplies search suggestions to a SearchView as a cursor with _id, text and icon columns. Each
 * query builds a new resultCursor and clears the autoMergeHistory flag in shared preferences.
 * loadSuggestions then reloads the stored history. An empty keyword lists all history in reversed
 * order. A typed keyword lists the matching history entries and then fetches search terms from the
 * server, adding those not already in history. Each matching history entry and each added server
 * term is also written to the autoMergeHistory list through TorlanixDialogHelper. The network
 * request runs inside query itself, so the caller waits for it.
 */
package app.ui;

import android.content.Context;
import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.torlanix.data.model.search.SearchTerm;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * SearchView component
 */
public class SearchSuggestProvider extends ContentProvider {
    /**
     * Reloaded from storage on every load, so reversing it in place does not affect later queries.
     */
    private ArrayList<String> historyItems;    //存放歷史紀錄list
    /**
     * Replaced on every query; the helper methods add rows to whichever cursor is current.
     */
    private MatrixCursor resultCursor;    //建立Cursor來儲存搜尋結果
    /**
     * Every row added gives its position, the suggestion text and a drawable resource id for the
     * icon, in this order.
     */
    private static final String[] COLUMNS = {
            "_id", // must include this column
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_ICON_1,
    };

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        resultCursor = new MatrixCursor(COLUMNS);
        // The keyword is read from selectionArgs[0], so the caller must pass at least one
        // selection argument.
        final String keyword = selectionArgs[0];
        //1.判斷此keyword是否為空值
        //2.若空值 -> 秀出全部historyItems(addAllHistory)
        //3.若非空值 -> 過濾historyItems(filterHistory)並加入搜尋結果(addSearchResults)
        //如果有autoMergeHistory(已AutoMerge，需把此key刪除，以免再次進入query需要再次AutoMergeHistoryItem)
        if (getContext().getSharedPreferences("com.torlanix.searchview.searchResult", Context.MODE_PRIVATE).
                contains("autoMergeHistory")) {
            SharedPreferences.Editor pref = getContext().getSharedPreferences("com.torlanix.searchview.searchResult", Context.MODE_PRIVATE).edit();
            pref.remove("autoMergeHistory");
            pref.commit();
        }
        if (keyword.equals("")) {
            loadSuggestions("notEnterData", keyword);
        } else {
            loadSuggestions("EnterData", keyword);
        }
        return resultCursor;
    }

    private void loadSuggestions(final String enterDataFlag, final String keyword) {
        //每次初始化Suggest之前,重新讀入historyItems
        this.historyItems = TorlanixDialogHelper.getSearchHistory(this.getContext(), "historyItem");
        // When no history is stored, both flags fall through to addSearchResults. With history, an
        // empty keyword shows only the history and returns, while a typed keyword filters the
        // history before the server terms are added.
        if (getContext().getSharedPreferences("com.torlanix.searchview.searchResult", Context.MODE_PRIVATE).
                contains("historyItem")) {
            if (enterDataFlag.equals("notEnterData")) {
                this.addAllHistory();
                return;
            }
            if (!enterDataFlag.equals("EnterData")) {
                return;
            }
            this.filterHistory(keyword);
        }
        // With an empty keyword and no stored history, the server is still queried, but
        // addSearchResults adds no rows for an empty keyword.
        this.addSearchResults(keyword);
    }

    private void addAllHistory() {
        // Reverses the stored order: a stored list [a, b, c] is shown as c, b, a with _id values
        // 0, 1 and 2.
        Collections.reverse(historyItems);
        for (int i = 0; i < historyItems.size(); i++) {
            resultCursor.addRow(new Object[]{i, historyItems.get(i),
                    R.drawable.ico_searchbar_history});
        }
    }


    private void filterHistory(final String keyword) {
        Collections.reverse(historyItems);
        for (int i = 0; i < historyItems.size(); i++) {
            // Matching is a case-insensitive substring test, so the keyword "Tea" matches the
            // entry "green tea".
            if (historyItems.get(i).toLowerCase().contains(keyword.toLowerCase())) {
                resultCursor.addRow(new Object[]{i, historyItems.get(i),
                        R.drawable.ico_searchbar_history});
                //autoMerge
                TorlanixDialogHelper.addSearchHistory(this.getContext(), historyItems.get(i),
                        "autoMergeHistory");
            }
        }
    }

    private void addSearchResults(final String keyword) {
        ArrayList<SearchTerm> searchResults = this.fetchSearchTerms(keyword);
        if (searchResults != null) {
            if (!keyword.equals("")) {
                if (getContext().getSharedPreferences("com.torlanix.searchview.searchResult", Context.MODE_PRIVATE).
                        contains("historyItem")) {

                    for (int i = 0; i < searchResults.size(); i++) {
                        String curResult = searchResults.get(i).toString();
                        boolean alreadyExist = false;
                        // The history check is an exact, case-sensitive comparison of the term's
                        // toString, so a term that differs from a history entry only in case is
                        // still added.
                        if (historyItems.indexOf(curResult) != -1) {
                            alreadyExist = true;
                        }
                        if (!alreadyExist) {
                            // The _id is the term's position in the server list, so skipped terms
                            // leave gaps (for example 0, 2, 3), and these ids can repeat the ids
                            // of the history rows.
                            resultCursor.addRow(new Object[]{i, searchResults.get(i).toString(),
                                    R.drawable.ico_searchbar_search});
                            //autoMerge
                            TorlanixDialogHelper.addSearchHistory(this.getContext(), curResult,
                                    "autoMergeHistory");
                        }
                    }
                    return;
                }
                // With no stored history, every term returned by the server is added.
                for (int i = 0; i < searchResults.size(); i++) {
                    String curResult = searchResults.get(i).toString();
                    resultCursor.addRow(new Object[]{i, searchResults.get(i).toString(),
                            R.drawable.ico_searchbar_search});
                    //autoMerge

                    TorlanixDialogHelper.addSearchHistory(this.getContext(), curResult,
                            "autoMergeHistory");
                }
            }
        }
    }

    private ArrayList<SearchTerm> fetchSearchTerms(final String keyword) {
        final List<BasicNameValuePair> parameters = new ArrayList<>();
        final String suggestSearchTermUrl = AppConfig.getShopSalePageTermListByKeywordUrl();
        parameters.add(new BasicNameValuePair("keyword", keyword));
        parameters.add(new BasicNameValuePair("shopId", "1952"));
        final NetworkConnection connection = new NetworkConnection(MainApplication.getInstance(), suggestSearchTermUrl);
        connection.setParameters(parameters);
        try {
            // execute runs on the calling thread, so query blocks until the response arrives or
            // the connection fails.
            final NetworkConnection.ConnectionResult result = connection.execute();
            final Type type = new SearchTermListToken().getType();
            // The body is parsed as a list of SearchTerm. A null result is turned into an
            // ApiException so that it takes the same path as a connection failure.
            final ArrayList<SearchTerm> returnData = TaskContinuation.fromJson(result.body, type);
            if (returnData == null) {
                throw new ApiException(new ApiMessage("Web API response: null"));
            }
            return returnData;
        } catch (ConnectionException | ApiException e) {
            e.printStackTrace();
        }
        // Returning null tells addSearchResults to add nothing, so the cursor keeps only whatever
        // history rows were already added.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

}
