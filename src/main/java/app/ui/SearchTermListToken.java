/*
 * Gson type token capturing ArrayList<SearchTerm>, so lists deserialize with their element type.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.search.SearchTerm;

import java.util.ArrayList;

public final class SearchTermListToken extends TypeToken<ArrayList<SearchTerm>> {
    
}
