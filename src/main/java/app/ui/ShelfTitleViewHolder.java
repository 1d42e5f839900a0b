/*
 * Shows a shelf title with an optional "more" link. The item text is both the title and the
 * analytics tag, and the item payload is the Navigator started on tap.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class ShelfTitleViewHolder<T extends ResourceTextItem> extends AnimatedAdapter.BindingViewHolder implements View.OnClickListener {
    private TextView titleView;
    private TextView moreView;

    private Navigator clickAction;
    private String tag;

    @Override
    public final void bind(Object data) {
        ResourceTextItem item = (ResourceTextItem)data;
        titleView.setText(item.text);
        clickAction = item.payload;
        tag = item.text;
        if(clickAction != null) {
            // setOnClickListener in the constructor made the view clickable; bind resets this per
            // item, so a title without a payload does not respond to taps.
            itemView.setClickable(true);
            moreView.setVisibility(View.VISIBLE);
        } else {
            itemView.setClickable(false);
            moreView.setVisibility(View.GONE);
        }
    }

    public ShelfTitleViewHolder(View view) {
        super(view);
        view.setOnClickListener(this);
        this.titleView = (TextView) view.findViewById(R.id.home_section_title);
        this.moreView = (TextView)view.findViewById(R.id.home_product_list_title_more);
    }

    @Override
    public final void onClick(View v) {
        String headerType = "Title_more";
        // The two titles checked here get their own event labels, and any other title sends
        // "Title_more".
        if("主題推薦".equals(tag)) {
            headerType = "資訊模組_more";
        } else if("熱銷排行榜".equals(tag)) {
            headerType = "熱銷排行榜_more";
        }
        RequestFactory.sendEvent("首頁版位", "ad_click", headerType);
        if(clickAction != null) {
            clickAction.start(v.getContext());
        }
    }
}
