/*
 * Wraps one layout template with its position and template name, and maps the name to a home-page
 * view id: either the exact banner name, or one of four patterns with one word character in the
 * middle.
 */
package app.ui;

import com.torlanix.data.model.layout.LayoutTemplateData;

/**
 *  版型
 *
 */
public final class LayoutTemplateItem<T extends LayoutTemplateData> implements
        ViewTypeItem<LayoutTemplateData> {
    public int position;
    public String templateName;
    public LayoutTemplateData data;

    public LayoutTemplateItem(int position, String templateName, T data) {
        this.position = position;
        this.templateName = templateName;
        this.data = data;
    }

    @Override
    public int getLayoutResId() {
        if (this.templateName.equals("MobileHome_SpBanner")) {
            return R.id.nysdk_homepage_layout_main_banner;
        } else if (this.templateName.matches("MobileHome_SpTheme\\wAd")) {
            return R.id.nysdk_homepage_layout_main_body_ad;
        } else if (this.templateName.matches("MobileHome_SpTheme\\wPd")) {
            return R.id.nysdk_homepage_layout_main_body_product;
        } else if (this.templateName.matches("MobileHome_SpHotSpot\\wAd")) {
            return R.id.nysdk_homepage_layout_ad_with_text;
        } else if (this.templateName.matches("MobileHome_SpHotSpot\\wText")) {
            return R.id.nysdk_homepage_layout_blank_text;
        }
        return 0;
    }
}
