/*
 * Shows one sale page tile with a picture, title, price and favourite toggle, and opens that sale
 * page's shop screen when tapped. bind keeps the SalePageShort and its source tag, which onClick
 * then uses for the analytics label and the launch.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.salepage.SalePageShort;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class SalePageViewHolder<T extends SalePageShortItem> extends AnimatedAdapter.BindingViewHolder implements View.OnClickListener {
    private ImageView picView;
    private TextView titleView;
    private TextView priceView;
    private FavoriteCheckBox selectView;
    private SalePageShort salePage;
    private String salePageKey;

    @Override
    public final void bind(Object data) {
        SalePageShortItem item = (SalePageShortItem)data;
        this.salePage = item.salePage;
        this.salePageKey = item.sourceTag;
        // Unlike header images, this URL is "http:" + PicUrl with no ".png" added.
        ImageLoader.getInstance().displayImage("http:" + item.salePage.PicUrl, this.picView);
        this.titleView.setText(item.salePage.Title);
        // The price is formatted by StringUtils and shown after a "$" sign.
        this.priceView.setText("$" + StringUtils.formatPrice(salePage.Price));
        // Sets the favourite toggle to this sale page's id on every bind, so a reused holder does
        // not keep the previous page's state.
        this.selectView.setCheckedWithId(salePage.SalePageId, false);
    }

    public SalePageViewHolder(View view) {
        super(view);
        view.setOnClickListener(this);
        this.picView = (ImageView) view.findViewById(R.id.list_picture);
        View frameLayout = view.findViewById(R.id.PriceTextLayout);
        // 10 dp of horizontal padding, converted to pixels for the current screen density.
        frameLayout.setPadding(AppUtils.dpToPx(10), 0, AppUtils.dpToPx(10), 0);
        this.titleView = (TextView) view.findViewById(R.id.list_title);
        this.priceView = (TextView) view.findViewById(R.id.price);
        this.selectView = (FavoriteCheckBox) view.findViewById(R.id.cart_basket);
        this.selectView.setMode(0);
        this.selectView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClick(View v) {
        RequestFactory.sendEvent("首頁版位", "ad_click", HomeBannerNames.getHomeBannerName(this.salePageKey));
        // The shop screen is launched for this sale page id with -1 and CategoryType.Shop.
        ScreenLauncher.startCategoryActivity(v.getContext(), salePage.SalePageId, -1, CategoryType.Shop);
    }
}
