/*
 * Shows one info module tile with a picture, a type icon and a title, and opens that module's
 * detail screen when tapped. bind keeps the module item and its label from the wrapper. onClick
 * uses both: it sends an analytics event keyed by the label, then launches the detail screen with
 * the module type, the module id and a source title. The shared layout's price and picture-switch
 * views are hidden for this tile.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

public final class InfoModuleViewHolder<T extends InfoModuleItemWrapper> extends AnimatedAdapter.BindingViewHolder implements View.OnClickListener {
    private ImageView picView;
    private ImageView typeIconView;
    private TextView titleView;
    private InfoModuleItemOfficial moduleItem;
    private String moduleKey;

    public InfoModuleViewHolder(View view) {
        super(view);
        view.setOnClickListener(this);
        this.picView = (ImageView) view.findViewById(R.id.home_section_item_richimg);
        this.typeIconView = (ImageView) view.findViewById(R.id.home_section_item_type);
        this.titleView = (TextView) view.findViewById(R.id.home_section_item_title);
        view.findViewById(R.id.home_section_item_price).setVisibility(View.GONE);
        view.findViewById(R.id.home_section_item_picswitch).setVisibility(View.GONE);
    }

    @Override
    public final void bind(Object data) {
        InfoModuleItemWrapper item = (InfoModuleItemWrapper)data;
        this.moduleItem = item.item;
        this.moduleKey = item.label;

        this.titleView.setText(this.moduleItem.ModuleTitle);

        String url = moduleItem.MainPicURL;
        // Type names are compared lower-cased against PageType names, so "VIDEO" matches Video.
        // Only video URLs get the "http:" prefix; album and article URLs are used as given. When
        // no type matches, the icon keeps whatever a previous bind set on this reused holder.
        if (moduleItem.InfoModuleTypeDesc.toLowerCase().equals(PageType.Video.name().toLowerCase()))
        {
            url = "http:" + url;
            typeIconView.setImageResource(R.drawable.home_icon_movie_label);
        } else if(moduleItem.InfoModuleTypeDesc.toLowerCase().equals(PageType.Album.name().toLowerCase()))
        {
            typeIconView.setImageResource(R.drawable.home_icon_photograph_label);
        } else if(moduleItem.InfoModuleTypeDesc.toLowerCase().equals(PageType.Article.name().toLowerCase()))
        {
            typeIconView.setImageResource(R.drawable.home_icon_justwatching_label);
        }
        ImageLoader.getInstance().displayImage(url, picView);
    }

    @Override
    public final void onClick(View v) {
        try {
            RequestFactory.sendEvent("首頁版位", "ad_click",
                    HomeBannerNames.getHomeBannerName(this.moduleKey));
            String typeStr = this.moduleItem.InfoModuleTypeDesc;
            int infoModuleId = this.moduleItem.ModuleId;
            new HomeModuleHolder();
            // Module titles come from a static map, keyed by module type name, that is read by reflection
            String moduleTypeName = HomeModuleHolder.ModuleType.InfoModule.name();
            // The source title is read from a static map on a class looked up by name, keyed by
            // the InfoModule type name. A null or empty entry falls back to the fixed label.
            String infoModuleName = (String) ((Map) ClassLookup.forName("o.\u02c9").getField("\u02cb").get(null)).get(moduleTypeName);
            String source;
            if ((infoModuleName == null ? "" : infoModuleName).isEmpty()) {
                source = "主題推薦";
            } else {
                String typeName = HomeModuleHolder.ModuleType.InfoModule.name();
                String title = (String) ((Map) ClassLookup.forName("o.\u02c9").getField("\u02cb").get(null)).get(typeName);
                source = title == null ? "" : title;
            }
            ScreenLauncher.buildInfoModuleDetail(typeStr, infoModuleId, source).start(v.getContext());
        } catch (Throwable thrown) {
            // Any exception, including checked reflection exceptions, propagates unchanged to the
            // click dispatcher.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
