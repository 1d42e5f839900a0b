package com.torlanix.event;

import com.torlanix.data.model.layout.LayoutTemplateData;

/**
 * Posted when the header of a sale page list is tapped; carries the header's template.
 */
public class SalePageHeadClickEvent {
    private LayoutTemplateData mLayoutTemplateData;

    public SalePageHeadClickEvent(LayoutTemplateData layoutTemplateData) {
        // The template is kept by reference, so subscribers see the object the poster passed, not
        // a copy.
        mLayoutTemplateData = layoutTemplateData;
    }

    public LayoutTemplateData getLayoutTemplateData() {
        return mLayoutTemplateData;
    }
}
