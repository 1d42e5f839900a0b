/*
 * Binds one ad item to an ImageView and handles taps on it. bind records the slot position and
 * template name, loads the picture by prefixing "http:" to the item's picture URL, and stores the
 * item data as the view's tag. onClick reads that tag back, calls RequestFactory.sendEvent with
 * the banner name for adKey, and launches the template screen. bind must run before a click, since
 * onClick relies on the fields and tag it sets.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class AdImageViewHolder<T extends LayoutTemplateItem> extends AnimatedAdapter.BindingViewHolder
        implements View.OnClickListener {

    /**
     * image view 用以直接顯示廣告圖
     */
    private ImageView adImage;

    /**
     * 這個廣告顯示第幾個版位
     */
    private int position;

    /**
     * 廣告在廣告母名單的哪個區塊.
     * 用以發送 analytics 使用.
     */
    private String adKey;

    /**
     * The image is the whole item view, so a tap anywhere on the ad reaches onClick.
     */
    public AdImageViewHolder(ImageView image) {
        super(image);
        adImage = image;

        //註冊 onClick
        adImage.setOnClickListener(this);
    }

    @Override
    public void bind(Object object) {
        LayoutTemplateItem item = (LayoutTemplateItem) object;
        position = item.position;
        adKey = item.templateName;

        //用UIL顯示廣告圖
        ImageLoader.getInstance().displayImage("http:"+item.data.PicturePath.FullUrl, adImage);

        //將ad data存在tag當中
        adImage.setTag(item.data);
    }

    @Override
    public void onClick(final View v) {
        // The data comes from the tag set in bind, so a click before any bind gets null here.
        LayoutTemplateData data = (LayoutTemplateData) v.getTag();
        RequestFactory.sendEvent("首頁版位", "ad_click", HomeBannerNames.getHomeBannerName(adKey));
        ScreenLauncher.launchLayoutTemplate(v.getContext(), position, data);
    }
}
