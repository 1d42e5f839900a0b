package app.ui;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;

import java.util.ArrayList;

final class LayoutTemplateListType extends TypeToken<ArrayList<LayoutTemplateCodeAndData>>
{

    private LayoutTemplateLoader outer;

    LayoutTemplateListType(LayoutTemplateLoader outer)
    {
        super();
        this.outer = outer;
    }
}
