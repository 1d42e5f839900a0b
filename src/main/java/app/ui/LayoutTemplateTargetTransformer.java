/*
 * Transformer that maps a layout template entry to its target id as an Integer.
 */
package app.ui;

import com.torlanix.data.model.layout.LayoutTemplateData;

import org.apache.commons.collections.Transformer;

/**
 * 取得Layout Template的設定目標
 */
final class LayoutTemplateTargetTransformer implements Transformer {

    private HomeFragment provider;

    LayoutTemplateTargetTransformer(HomeFragment fragment) {
        this.provider = fragment;
    }

    @Override
    public Object transform(Object input) {
        LayoutTemplateData data = (LayoutTemplateData) input;
        // An empty TargetId yields 0; otherwise the string is parsed, e.g. "42" gives 42, and a
        // non-numeric value throws NumberFormatException.
        return !data.TargetInfo.TargetId.isEmpty() ? Integer.valueOf(data.TargetInfo.TargetId) : 0;

    }
}
