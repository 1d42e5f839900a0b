/*
 * Shows one banner image in a list row and opens its layout template when tapped. bind copies the
 * item's position, data and template name into fields and loads the picture, and onClick reads
 * those same fields, so a click before the first bind sees position 0 and null data and name.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class AdBannerViewHolder<T extends LayoutTemplateItem> extends AnimatedAdapter.BindingViewHolder
  implements View.OnClickListener
{
  private int   position;
  private String templateName;
  private LayoutTemplateData data;
  private ImageView             imageView;

  @Override
  public final void bind(Object object)
  {
    LayoutTemplateItem layouttemplateitem = (LayoutTemplateItem)object;
    position = layouttemplateitem.position;
    data = layouttemplateitem.data;
    templateName = layouttemplateitem.templateName;
    String s = StringUtils.nullToEmpty(layouttemplateitem.data.PicturePath.FullUrl);
    StringBuilder stringbuilder = new StringBuilder("http:");
    stringbuilder.append(s);
    String s1 = stringbuilder.toString();
    ImageLoader.getInstance().displayImage(s1, imageView);
  }

  public AdBannerViewHolder(ImageView imageview)
  {
    super(imageview);
    imageView = imageview;
    // The holder handles its own clicks, using whatever the last bind stored.
    imageView.setOnClickListener(this);
  }

  @Override
  public final void onClick(View view)
  {
    RequestFactory.sendEvent("首頁版位", "ad_click", HomeBannerNames.getHomeBannerName(templateName));
    ScreenLauncher.launchLayoutTemplate(view.getContext(), position, data);
  }
}
