/*
 * Gives Gson the generic ArrayList<LayoutTemplateData> type needed to read the template list
 * response.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.layout.LayoutTemplateData;

import java.util.ArrayList;

final class LayoutTemplateDataTypeToken extends TypeToken<ArrayList<LayoutTemplateData>> {

    private LayoutTemplateOperation outer;

    LayoutTemplateDataTypeToken(LayoutTemplateOperation operation) {
        super();
        this.outer = operation;
    }

}
