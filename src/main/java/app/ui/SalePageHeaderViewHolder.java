/*
 * Fills the top section of a sale page from a SalePageActivity.PriceItem: an image pager with a
 * fading page index, title and prices, promotion tags, service and selling-start text, description
 * bullets, delivery and SKU spec rows, sold info, template titles and pay-type icons. The
 * constructor looks up every child view once and wires the more button and the pay-type bar.
 * createView attaches the pager adapter on first use, and bindData dereferences that adapter, so
 * bindData must come after it. bindData rewrites the views on every bind and clears each container
 * it rebuilds. setItem registers this holder with the activity's scroll handler, whose show and
 * hide calls drive the shared FadeHandler.
 */
package app.ui;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SKUData;
import com.torlanix.data.model.salepage.SalePage;
import com.torlanix.data.model.salepage.SalePageData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Header of the sale page: images, prices, promotions, shipping, SKU rows and pay types.
 */
public final class SalePageHeaderViewHolder extends BaseSectionViewHolder implements View.OnCreateContextMenuListener, SalePageActivity.VisibilityListener {
    /**
     * Copied from priceItem.viewType on every bind; the same value is passed to
     * tabs.setCheckedWithId.
     */
    int selectedId;
    /**
     * Created with the no-argument Handler constructor, so the holder must be built on a thread
     * with a Looper, normally the main thread. Every message this class sends goes through this
     * one instance.
     */
    FadeHandler fadeHandler = new FadeHandler();
    public ViewPager pager;
    TextView pageIndexText;
    public FavoriteCheckBox tabs;
    private TextView originalPriceText;
    private TextView priceText;
    private TextView titleText;
    private TextView serviceInfoText;
    private TextView sellingStartText;
    private IndicatorFlipper promoFlipper;
    private LeftTextView skuInfoView;
    private LinearLayout descriptionContainer;
    private LinearLayout specContainer;
    private PayTypeIconView shareBar;
    private View bannerView;
    private TextView descriptionLabel;
    /**
     * Last known prices, kept across binds so that an item whose price is null reuses them. Both
     * start at 0, so a first bind without a price shows $ plus the formatted 0 and, because 0
     * equals 0, hides the original price.
     */
    private double suggestPrice;
    private double price;
    private LinearLayout templateContainer;

    public SalePageHeaderViewHolder(Context context, View view) {
        super(context, view);
        pager = (ViewPager) view.findViewById(R.id.pager);
        pageIndexText = (TextView) view.findViewById(R.id.page_indicator);
        originalPriceText = (TextView) view.findViewById(R.id.original_price_textview);
        priceText = (TextView) view.findViewById(R.id.price_textview);
        titleText = (TextView) view.findViewById(R.id.title_textview);
        serviceInfoText = (TextView) view.findViewById(R.id.service_info_textview);
        sellingStartText = (TextView) view.findViewById(R.id.selling_start_date_textview);
        promoFlipper = (IndicatorFlipper) view.findViewById(R.id.promo_flipper_linear_layout);
        ImageButton moreButton = (ImageButton) view.findViewById(R.id.more_button);
        skuInfoView = (LeftTextView) view.findViewById(R.id.sku_info_view);
        descriptionContainer = (LinearLayout) view.findViewById(R.id.description_list);
        specContainer = (LinearLayout) view.findViewById(R.id.spec_list);
        tabs = (FavoriteCheckBox) view.findViewById(R.id.tabs);
        // The same button gets a context-menu creator and a click listener that calls
        // showContextMenu, so a plain tap opens the menu filled in onCreateContextMenu.
        moreButton.setOnCreateContextMenuListener(this);
        moreButton.setOnClickListener(new SalePageMoreMenuClickListener(this));
        shareBar = (PayTypeIconView) view.findViewById(R.id.share_bar);
        shareBar.setOnClickListener(new OpenSalePageDetailClickListener(this));
        // The target has to be set before the first message, because handleMessage calls setAlpha
        // on it without a null check.
        fadeHandler.targetView = pageIndexText;
        // Message 1 shows the page index at full opacity at once.
        fadeHandler.sendEmptyMessage(1);
        bannerView = view.findViewById(R.id.banner_container);
        descriptionLabel = (TextView) view.findViewById(R.id.description_textview);
        templateContainer = (LinearLayout) view.findViewById(R.id.salepage_custom_template);
        // Applied once here; later binds only change the text, so the strike-through stays.
        AppUtils.applyStrikeThrough(originalPriceText);
    }

    /**
     * Fills the menu that SalePageMoreMenuClickListener opens. The cast means the holder's context
     * must be a SalePageActivity, or this throws ClassCastException.
     */
    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        ((SalePageActivity) context).getMenuInflater().inflate(R.menu.menu_salepage, menu);
    }


    /**
     * The cast requires a SalePageActivity.PriceItem whose salePage, page.data, ImageList,
     * StatusDef, ShortDescription and MajorList are non-null, since each is dereferenced without a
     * check. Steps run top to bottom, and spec rows are appended in order: the delivery row first,
     * then one row per SKU.
     */
    @Override
    public final void bindData(Object data, int position) {
        if (data == null) {
            return;
        }
        // When price is null the two price fields keep their values from the previous bind.
        SalePageActivity.PriceItem priceItem = (SalePageActivity.PriceItem) data;
        if (priceItem.price != null) {
            suggestPrice = priceItem.price.SuggestPrice;
            price = priceItem.price.Price;
        }
        SalePage page = priceItem.salePage;
        selectedId = priceItem.viewType;
        // pager.getAdapter() is dereferenced a few lines below, so createView must have set the
        // adapter before the first bind.
        int currentItem = pager.getCurrentItem();
        // The index is clamped to the last image, so a shorter list after a rebind does not show
        // 6/5; an empty list would give 0.
        if (currentItem >= page.data.ImageList.size()) {
            currentItem = page.data.ImageList.size() - 1;
        }
        // Shown one-based, e.g. item 0 of 5 reads 1/5.
        pageIndexText.setText(currentItem + 1 + "/" + pager.getAdapter().getCount());
        titleText.setText(StringUtils.nullToEmpty(page.data.Title));
        TextView origPriceTv = originalPriceText;
        double origPrice = suggestPrice;
        origPriceTv.setText("原價$" + StringUtils.formatPrice(origPrice));
        priceText.setText("$" + StringUtils.formatPrice(price));
        // Exact double comparison; once hidden the old price is never shown again by a later bind.
        if (suggestPrice == price) {
            originalPriceText.setVisibility(View.GONE);
        }
        boolean hasPromoData = false;
        // Promotions alone are enough. Otherwise only the first ECoupons group is checked, so
        // coupons present only in a later group leave hasPromoData false.
        if (page.data.Promotions != null && page.data.Promotions.size() > 0) {
            hasPromoData = true;
        } else if ((page.data.ECoupons != null) && (page.data.ECoupons.size() > 0) && (page.data.ECoupons.get(0).ECouponList != null) && (page.data.ECoupons.get(0).ECouponList.size() > 0)) {
            hasPromoData = true;
        }
        if (hasPromoData) {
            // Tags are filled only once; a later bind with other promotions keeps the first set.
            if (promoFlipper.getChildCount() == 0) {
                new SalePageTagsPopulator().populateTags(promoFlipper, page.data, (SalePageActivity) context);
                promoFlipper.setVisibility(View.VISIBLE);
                // Flipping needs at least two tags.
                if (!promoFlipper.isFlipping() && promoFlipper.getChildCount() > 1) {
                    promoFlipper.startFlipping();
                }
            }
        } else {
            // Hiding keeps any tags already in the flipper, so they come back if a later bind has
            // promotions again.
            promoFlipper.setVisibility(View.GONE);
        }
        // Only the first service entry is shown. With no entries, neither the text nor the
        // visibility is touched, so the view keeps its layout default or the state from the
        // previous bind.
        if ((page.data.ServiceInfoList != null) && (page.data.ServiceInfoList.size() > 0)) {
            serviceInfoText.setText(page.data.ServiceInfoList.get(0));
            serviceInfoText.setVisibility(View.VISIBLE);
        }
        // Assumes StatusDef is not null.
        if (page.data.StatusDef.equals(SalePageStatus.NoStart.name())) {
            // SimpleDateFormat built without a locale or time zone formats in the device defaults,
            // so the same instant can print differently on two devices.
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            // Pulls the epoch milliseconds out of a date string such as /Date(1400000000000)/.
            Matcher matcher = Pattern.compile("/Date\\((\\d+)\\)").matcher(page.data.SellingStartDateTime);
            // If SellingStartDateTime does not contain the pattern, the view is left as it was.
            // The captured group holds only digits, so parseLong fails only beyond the long range.
            if (matcher.find()) {
                String date = matcher.group(1);
                sellingStartText.setText(context.getString(R.string.id_selling_start_date, dateFormat.format(new Date(Long.parseLong(date)))));
                sellingStartText.setTextSize(COMPLEX_UNIT_SP, 13f);
                sellingStartText.setVisibility(View.VISIBLE);
            }
        }
        // The mode is reset before checking, so the tab matching viewType is marked on each bind.
        tabs.setMode(0);
        tabs.setCheckedWithId(priceItem.viewType, true);
        // The list tags are stripped and split on closing items, so empty pieces are skipped
        // below.
        String[] elements = page.data.ShortDescription.replace("<ul>", "").replace("</ul>", "").replace("<li>", "").split("</li>");
        // Cleared first so that each bind replaces the description rows instead of adding to them.
        descriptionContainer.removeAllViews();
        for (int idx = 0; idx < elements.length; idx++) {
            if (elements[idx].length() > 0) {
                View descView = LayoutInflater.from(context).inflate(R.layout.listitem_description, null);
                TextView textView = (TextView) descView.findViewById(R.id.desc_textview);
                textView.setText(elements[idx]);
                // This value is the opaque colour 0xFF333333.
                textView.setTextColor(-13421773);
                textView.setTextSize(COMPLEX_UNIT_SP, 13f);
                descriptionContainer.addView(descView);
            }
        }
        // The heading is shown only when at least one non-empty piece produced a row.
        if (descriptionContainer.getChildCount() > 0) {
            descriptionLabel.setVisibility(View.VISIBLE);
        } else {
            descriptionLabel.setVisibility(View.GONE);
        }
        // Cleared so that the delivery row, if there is one, lands at index 0 and the SKU rows
        // follow it.
        specContainer.removeAllViews();
        // One params object is shared by every spec row; each row adds an 8dp top margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(0, AppUtils.dpToPx(8f), 0, 0);
        // Type 1 adds no delivery row; any type outside 2 to 5 inflates a row but never adds it.
        if (page.data.MajorList.size() > 0 && page.data.MajorList.get(0).ShippingTypeDef != 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.listitem_twotextviews, null);
            TextView specName = (TextView) view.findViewById(R.id.text_layout_first_text);
            specName.setText("交期");
            specName.setTextSize(COMPLEX_UNIT_SP, 13f);
            // This value is opaque black.
            specName.setTextColor(-16777216);
            AppUtils.applyBoldStyle((TextView) view.findViewById(R.id.text_layout_first_text));
            TextView specValue = (TextView) view.findViewById(R.id.text_layout_second_text);
            specValue.setTextColor(-13421773);
            specValue.setTextSize(COMPLEX_UNIT_SP, 13f);
            specValue.setLayoutParams(layoutParams);
            switch (page.data.MajorList.get(0).ShippingTypeDef) {
                case 2:
                    // ShippingDate.getTime() must return a decimal millisecond string here, since
                    // it goes through Long.parseLong before being formatted as year/month/day.
                    specValue.setText(context.getString(R.string.id_shipping_setting_2, new SimpleDateFormat("yyyy/MM/dd").format(new Date(Long.parseLong(page.data.MajorList.get(0).ShippingDate.getTime())))));
                    // Adding at getChildCount() appends; because the container was just cleared,
                    // this row sits first.
                    specContainer.addView(view, specContainer.getChildCount(), layoutParams);
                    break;
                case 4:
                    specValue.setText("本商品為特殊商品，付款後店家會與您約定送貨時間");
                    specContainer.addView(view, specContainer.getChildCount(), layoutParams);
                    break;
                case 3:
                    // The waiting-days value is passed as a format argument of
                    // id_shipping_setting_3.
                    specValue.setText(context.getString(R.string.id_shipping_setting_3, page.data.MajorList.get(0).ShippingWaitingDays));
                    specContainer.addView(view, specContainer.getChildCount(), layoutParams);
                    break;
                case 5:
                    // Formats both ShippingDate and ShippingEndDate the same way as case 2 and
                    // passes them as the two arguments of id_shipping_setting_5; both must parse
                    // as a long.
                    specValue.setText(context.getString(R.string.id_shipping_setting_5, new SimpleDateFormat("yyyy/MM/dd").format(new Date(Long.parseLong(page.data.MajorList.get(0).ShippingDate.getTime()))), new SimpleDateFormat("yyyy/MM/dd").format(new Date(Long.parseLong(page.data.MajorList.get(0).ShippingEndDate.getTime())))));
                    specContainer.addView(view, specContainer.getChildCount(), layoutParams);
                    break;
            }
        }
        LeftTextView soldInfoView = skuInfoView;
        SalePageData soldInfoData = page.data;
        // With neither flag set, a placeholder replaces the sold info.
        if (!soldInfoData.IsShowTradesOrderList && !soldInfoData.IsShowSoldQty) {
            soldInfoView.noInfoView.setVisibility(View.VISIBLE);
            soldInfoView.infoView.setVisibility(View.GONE);
            soldInfoView.infoDivider.setVisibility(View.GONE);
        } else {
            soldInfoView.rightTextView.setVisibility(View.VISIBLE);
            if (soldInfoData.IsShowTradesOrderList) {
                // Orange marks the row as tappable to open the buyer list; grey marks plain text.
                soldInfoView.rightTextView.setTextColor(Color.parseColor("#ff9933"));
                soldInfoView.setOnClickListener(new TradesOrderListClickListener(soldInfoView, soldInfoData));
            } else {
                soldInfoView.rightTextView.setTextColor(Color.parseColor("#b2b2b2"));
            }
            soldInfoView.noInfoView.setVisibility(View.GONE);
            soldInfoView.infoView.setVisibility(View.VISIBLE);
            soldInfoView.infoDivider.setVisibility(View.VISIBLE);
        }
        if (soldInfoData.IsShowTradesOrderList) {
            soldInfoView.getContext();
            // The buyer-list title is set whenever that flag is on. With only IsShowSoldQty the
            // count text is used, and with neither flag the left text is not changed.
            soldInfoView.setLeftText("購買名單");
        } else if (soldInfoData.IsShowSoldQty) {
            soldInfoView.getContext();
            // The buyer list label wins over the sold count when both flags are set.
            soldInfoView.setLeftText(String.format("已賣出:%1$s件", Integer.valueOf(soldInfoData.SoldQty)));
        }
        // One spec row per SKU across all major items.
        if (page.data.HasSKU && page.data.MajorList.size() > 0) {
            // For example, two major items with 3 and 1 SKUs add 4 rows, in list order, after the
            // optional delivery row. Each SKUList must be non-null.
            for (int skuMajorIdx = 0; skuMajorIdx < page.data.MajorList.size(); skuMajorIdx++) {
                ArrayList<SKUData> skus = page.data.MajorList.get(skuMajorIdx).SKUList;
                for (int skuIdx = 0; skuIdx < skus.size(); skuIdx++) {
                    View view2 = LayoutInflater.from(context).inflate(R.layout.listitem_twotextviews, null);
                    TextView specName = (TextView) view2.findViewById(R.id.text_layout_first_text);
                    specName.setText(skus.get(skuIdx).Title);
                    specName.setTextSize(COMPLEX_UNIT_SP, 13f);
                    specName.setTextColor(-16777216);
                    AppUtils.applyBoldStyle(specName);
                    TextView specValue = (TextView) view2.findViewById(R.id.text_layout_second_text);
                    specValue.setText(skus.get(skuIdx).DisplayPropertyName);
                    specValue.setTextColor(-13421773);
                    specValue.setTextSize(COMPLEX_UNIT_SP, 13f);
                    // The shared layoutParams is set on the value view and again on the row when
                    // it is added, so every row gets the 8dp top margin.
                    specValue.setLayoutParams(layoutParams);
                    specContainer.addView(view2, layoutParams);
                }
            }
        }
        // Cleared first so rebinding does not pile up rows.
        templateContainer.removeAllViews();
        // A null or empty imageList leaves the container empty, and entries with a null Title add
        // no row. These rows keep the layout's own text colour and size, unlike the description
        // rows.
        if (priceItem.imageList != null && priceItem.imageList.size() > 0) {
            for (LayoutTemplateData layoutTemplateData : priceItem.imageList) {
                String title = layoutTemplateData.Title;
                if (title != null) {
                    View view = LayoutInflater.from(context).inflate(R.layout.listitem_description, null);
                    TextView textView = (TextView) view.findViewById(R.id.desc_textview);
                    textView.setText(title);
                    templateContainer.addView(view);
                }
            }
        }
        SalePageData salePageData = page.data;
        // Read after page.data has already been used above, so a null here would have failed
        // before this point.
        if (salePageData == null) {
            shareBar.setVisibility(View.GONE);
            return;
        }
        // setPayTypes receives the whole page data and builds the icons from it.
        shareBar.setVisibility(View.VISIBLE);
        shareBar.setPayTypes(salePageData);
    }

    /**
     * Only the first call, made while the adapter is null, does the setup. The fade message then
     * hides the page index 3.5 seconds later unless a show arrives first.
     */
    @Override
    public final BaseSectionViewHolder createView(ViewGroup parent, int viewType, Object data) {
        // data must be a HomeSectionAdapter.HeaderData, or the cast throws.
        HomeSectionAdapter.HeaderData headerData = (HomeSectionAdapter.HeaderData) data;
        // Sets the adapter only the first time; later calls keep the existing one.
        if (pager != null) {
            if (pager.getAdapter() == null) {
                // Removes any child views the pager already holds before the adapter supplies
                // pages.
                pager.removeAllViews();
                pager.setAdapter(headerData.adapter);
                pager.setOnPageChangeListener(new IndicatorPageListener(this));
                // Message 0 fades the page index out after a delay.
                fadeHandler.sendEmptyMessage(0);
                headerData.adapter.notifyDataSetChanged();
            }
        }
        return super.createView(parent, viewType, data);
    }

    /**
     * scrollRecyclerView.scrollListener must be a SalePageActivity.ScrollHandler. It gets
     * bannerView as its header view and this holder as its VisibilityListener, which show and hide
     * implement.
     */
    @Override
    public final void setItem(ScrollRecyclerView scrollRecyclerView) {
        super.setItem(scrollRecyclerView);
        ((SalePageActivity.ScrollHandler) scrollRecyclerView.scrollListener).headerView = bannerView;
        ((SalePageActivity.ScrollHandler) scrollRecyclerView.scrollListener).listener = this;
    }

    /**
     * Cancels any pending or running fade and restores full opacity at once.
     */
    @Override
    public final void show() {
        fadeHandler.sendEmptyMessage(1);
    }

    /**
     * Restarts the delayed fade from full opacity, so repeated hide calls keep pushing the fade
     * back by the 3-second delay.
     */
    @Override
    public final void hide() {
        fadeHandler.sendEmptyMessage(0);
    }

    /**
     * Message 1 shows at once; message 0 waits 3s, then fades over 0.5s. Both stop any running
     * fade first.
     */
    final static class FadeHandler extends Handler {
        /**
         * Set once by the constructor to the page index text.
         */
        TextView targetView;
        /**
         * Kept so that the next message can cancel a fade that is waiting or running; null until
         * the first message 0.
         */
        private ObjectAnimator animator;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes other than 0 and 1 do nothing.
            switch (msg.what) {
                case 1:
                    // Cancelling a fade partway leaves alpha where it stopped, which is why full
                    // opacity is set right after.
                    if (animator != null) {
                        animator.cancel();
                    }
                    targetView.setAlpha(1f);
                    break;
                case 0:
                    if (animator != null) {
                        animator.cancel();
                    }
                    // A new animator starts from 1 whatever the current alpha. For example, a hide
                    // at time 0 keeps the index visible until 3000 ms and makes it fully
                    // transparent at 3500 ms.
                    animator = ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f);
                    animator.setStartDelay(3000L);
                    animator.setDuration(500L);
                    animator.start();
                    break;
            }
        }
    }
}
