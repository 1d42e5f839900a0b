/*
 * Binds one ad item as a line of text in a row view and handles taps on that row. bind copies the
 * position, data and template name into fields, picks the title colour from the data's DisplayDef,
 * and sets the title text. onClick uses those fields rather than a tag to report the click and
 * open the template screen. A recycled holder's fields are overwritten by each bind, so a click
 * always acts on the latest item.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.torlanix.data.model.layout.LayoutTemplateData;

public final class AdTextViewHolder<T extends LayoutTemplateItem> extends AnimatedAdapter.BindingViewHolder
        implements View.OnClickListener {

    /**
     * 廣告的文字 view
     */
    private TextView titleView;

    /**
     * 這個廣告顯示的位置
     */
    private int position;

    /**
     * 這個廣告的資料
     */
    private LayoutTemplateData templateData;

    /**
     * 廣告在廣告母名單的哪個區塊.
     * 用以發送 analytics 使用.
     */
    private String adKey;

    /**
     * The listener is on the root view, so taps anywhere in the row count, not only on the title.
     */
    public AdTextViewHolder(View view) {
        super(view);

        //root view註冊 onClick
        view.setOnClickListener(this);

        //找到需要用到的 view
        titleView = (TextView) itemView.findViewById(R.id.listitem_title);
    }

    @Override
    public void bind(Object object) {
        //取出廣告資料
        LayoutTemplateItem item = (LayoutTemplateItem) object;
        position = item.position;
        templateData = item.data;
        adKey = item.templateName;

        //根據 DisplayDef 動態決定廣告版位要顯示的文字顏色
        if (templateData.DisplayDef.equals("HighLight")) {
            titleView.setTextColor(-3661787);
        } else {
            titleView.setTextColor(-16777216);
        }

        //動態顯示文字
        titleView.setText(item.data.Title);

        //將promotion data存成tag
        titleView.setTag(item.data);

    }

    @Override
    public void onClick(final View v) {
        // These values come from the last bind, so a click before bind sends a null key and
        // position 0.
        RequestFactory.sendEvent("首頁版位", "ad_click", HomeBannerNames.getHomeBannerName(adKey));
        ScreenLauncher.launchLayoutTemplate(v.getContext(), position, templateData);
    }
}
