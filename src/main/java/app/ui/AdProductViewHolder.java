/*
 * Shows one advertised product (picture, single-line title and price) in a list cell, and opens
 * its layout template when the cell is tapped. bind stores the item's position, data and template
 * name in fields, and onClick reads those same fields, so a cell must be bound before it can be
 * clicked.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class AdProductViewHolder<T extends LayoutTemplateItem> extends AnimatedAdapter.BindingViewHolder
        implements View.OnClickListener {

    private LayoutTemplateData mData;
    private ImageView mPicturePath;
    private TextView  mTitle;
    private TextView  mPrice;
    private String    mScreenName;
    private int       mPosition;

    /**
     * Registers itself as the cell's click listener and pads the divider by 10 dp, converted to
     * pixels, on the left and right.
     */
    public AdProductViewHolder(final View view) {
        super(view);
        view.setOnClickListener(this);
        mPicturePath = (ImageView) view.findViewById(R.id.product_picture);
        View divider = view.findViewById(R.id.divider);
        int padding = AppUtils.dpToPx(10.0F);
        divider.setPadding(padding, 0, padding, 0);
        mTitle = (TextView) view.findViewById(R.id.product_title);
        mTitle.setSingleLine();
        mPrice = (TextView) view.findViewById(R.id.product_price);
    }

    @Override
    public final void onClick(final View v) {
        // A click before bind leaves mScreenName null, and getHomeBannerName calls equals on it,
        // which throws NullPointerException.
        RequestFactory.sendEvent("首頁版位", "ad_click", HomeBannerNames.getHomeBannerName(mScreenName));
        ScreenLauncher.launchLayoutTemplate(v.getContext(), mPosition, mData);
    }

    /**
     * 當 item 被選到顯示在 screen 前
     */
    @Override
    public final void bind(Object data) {
        LayoutTemplateItem item = (LayoutTemplateItem) data;
        mPosition = item.position;
        mData = item.data;
        mScreenName = item.templateName;
        ImageLoader.getInstance().displayImage("http:" + item.data.PicturePath.FullUrl, mPicturePath);
        mTitle.setText(item.data.Title);

        mPrice.setText("$" + StringUtils.formatPrice(mData.Price));
    }
}
