/*
 * Compound view that inflates a fixed layout of an icon and a text label into itself and exposes
 * one setter for each. All three constructors run the same inflation, so the child views exist
 * before any setter is called.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 標題帶有ICON的TextView
 */
public class IconTextView extends RelativeLayout {
    private ImageView iconView;
    private TextView shopConsumeView;

    public IconTextView(Context context) {
        super(context);
        initViews();
    }

    /**
     * 在元件實體化時由系統呼叫
     *
     * @param context 上下文
     * @param attrs   自定義屬性s
     */
    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * 初始化所有的元件
     */
    private void initViews() {
        // With attachToRoot true the layout's children are added directly to this RelativeLayout,
        // and the returned view is this view itself, so the lookups below search its own children.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.viewholder_icon_textview, this, true);

        iconView = (ImageView) v.findViewById(R.id.icon_view);
        shopConsumeView = (TextView) v.findViewById(R.id.shop_consume_text_view);

    }

    public void setIcon(int resId) {
        // The drawable is looked up by id on each call; an id that names no drawable resource
        // makes the resource lookup throw.
        iconView.setImageDrawable(getContext().getResources().getDrawable(resId));
    }

    public void setShopConsume(String value) {
        shopConsumeView.setText(value);
    }
}
