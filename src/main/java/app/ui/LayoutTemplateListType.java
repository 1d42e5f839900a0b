/*
 * Gson type token that keeps the generic ArrayList<LayoutTemplateCodeAndData> type at runtime, so
 * a JSON array deserializes into that element type.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;

import java.util.ArrayList;

final class LayoutTemplateListType extends TypeToken<ArrayList<LayoutTemplateCodeAndData>>
{

    private HomeLayoutListOperation outer;

    LayoutTemplateListType(HomeLayoutListOperation outer)
    {
        super();
        this.outer = outer;
    }
}
