/*
 * Subclasses Gson's TypeToken so getType() yields the full ArrayList<LayoutTemplateCodeAndData>
 * type, not an erased raw list.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;

import java.util.ArrayList;

final class HomeLayoutTypeToken extends TypeToken<ArrayList<LayoutTemplateCodeAndData>> {
	private HomeLayoutOperation homeLayoutOperation;

	HomeLayoutTypeToken(HomeLayoutOperation operation) {
	    homeLayoutOperation = operation;
	  }
}
