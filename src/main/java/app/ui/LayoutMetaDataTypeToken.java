/*
 * Lets Gson read the layout metadata JSON as a map from string to string list.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

final class LayoutMetaDataTypeToken extends TypeToken<Map<String, ArrayList<String>>> {

    private HomeLayoutFilter outer;

    LayoutMetaDataTypeToken(HomeLayoutFilter filter) {
        super();
        this.outer = filter;
    }

}
