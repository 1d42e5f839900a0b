package app.ui;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlanix.data.model.layout.LayoutTemplateData;

import java.util.ArrayList;

/**
 * Shows the login banner (layout template "SpLoginAdMobile__", request 201) of ClassRedirectFragment:
 * the first template's picture goes into adImageView; with no template the image stays hidden.
 */
final class TemplateLoadListener implements LayoutTemplateLoader.LayoutTemplateListener {
    private ClassRedirectFragment owner;

    TemplateLoadListener(ClassRedirectFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLayoutTemplatesLoaded(ArrayList<LayoutTemplateData> layouts) {
        // Without the image view there is nothing to show or hide.
        if (owner.adImageView == null) {
            return;
        }
        // A missing list, an empty list or a first template with no picture hides the banner.
        if (layouts == null || layouts.isEmpty() || layouts.get(0).PicturePath == null) {
            owner.adImageView.setVisibility(View.GONE);
            return;
        }
        owner.adImageView.setVisibility(View.VISIBLE);
        // FullUrl is used as a scheme-relative address, so "http:" is put in front. A null FullUrl
        // leaves just "http:".
        ImageLoader.getInstance().displayImage(
                "http:" + StringUtils.nullToEmpty(layouts.get(0).PicturePath.FullUrl), owner.adImageView);
    }
}
