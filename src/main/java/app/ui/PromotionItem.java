/*
 * Row models for a promotion RecyclerView. Each subclass reports a numeric view type and a span
 * size, and binds itself into the ViewHolder the adapter made for that type, casting it without
 * any check. Sale-page cells take a span of 1 and share one base binding for image, title, price,
 * badge and add-to-cart button. Subclasses then set the background and uneven padding. Headers,
 * footers, the gift card and the rules card take a span of 2. They read the shared PromotionDetail
 * to choose their text and click handlers.
 */
package app.ui;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.salepage.SalePageShort;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public abstract class PromotionItem {
  /**
   * Pixel paddings computed once when the class loads: 8 dp wide and 5 dp narrow. The start and
   * end sale-page items put them on opposite sides, so the outer edge of a pair of cells gets the
   * wider padding.
   */
  static int ITEM_PADDING_WIDE = AppUtils.dpToPx(8);
  static int ITEM_PADDING_NARROW = AppUtils.dpToPx(5);

  /**
   * Empty cell of view type 5 that takes one span; its bind does nothing, so the cell shows only
   * what its layout holds.
   */
  public static final class SpacerItem extends PromotionItem {

    @Override
    public final int getViewType() {
      return 5;
    }

    @Override
    public final int getSpanSize() {
      return 1;
    }

    @Override
    final void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
    }

  }

  /**
   * Sale-page cell that, after the shared binding, sets a white background with the wide padding
   * on the left and the narrow padding on the right.
   */
  public static class SalePageStartItem extends SalePageItem {
    SalePageStartItem(SalePageShort salePageShort) {
      super(salePageShort);
    }

    @Override
    void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
      super.bindViewHolder(viewHolder, promotionDetail);

      // Background and padding are reset on every bind because a recycled holder may still carry
      // the tinted background set by SalePageAltItem or SalePageHighlightItem.
      viewHolder.itemView.setBackgroundColor(Color.WHITE);
      viewHolder.itemView.setPadding(ITEM_PADDING_WIDE, 0, ITEM_PADDING_NARROW, 0);
    }

  }

  /**
   * Mirror of SalePageStartItem: white background, narrow padding on the left and wide padding on
   * the right.
   */
  public static class SalePageEndItem extends SalePageItem {
    SalePageEndItem(SalePageShort salePageShort) {
      super(salePageShort);
    }

    @Override
    void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
      super.bindViewHolder(viewHolder, promotionDetail);

      viewHolder.itemView.setBackgroundColor(Color.WHITE);
      viewHolder.itemView.setPadding(ITEM_PADDING_NARROW, 0, ITEM_PADDING_WIDE, 0);
    }

  }

  /**
   * Base for one-span product cells bound to SalePageItemViewHolder; every sale-page subclass here
   * reports view type 3, so the adapter must build that holder type for 3.
   */
  public static abstract class SalePageItem extends PromotionItem {
    SalePageShort salePage;

    SalePageItem(SalePageShort salePageShort) {
      this.salePage = salePageShort;
    }

    @Override
    public int getViewType() {
      return 3;
    }

    @Override
    public final int getSpanSize() {
      return 1;
    }

    @Override
    void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
      // Throws ClassCastException if the adapter built some other holder for view type 3.
      SalePageItemViewHolder salePageItemViewHolder = ((SalePageItemViewHolder) viewHolder);
      salePageItemViewHolder.badge.setFocusable(false);
      salePageItemViewHolder.badge.setMode(0);
      salePageItemViewHolder.badge.setCheckedWithId(this.salePage.SalePageId, false);
      ImageLoader.getInstance().displayImage("http:" + salePage.PicUrl, salePageItemViewHolder.image);
      salePageItemViewHolder.title.setText(salePage.Title);
      // The price is run through StringUtils.formatPrice and shown after a dollar sign.
      salePageItemViewHolder.subtitle.setText("$" +
          StringUtils.formatPrice(salePage.Price));
      // Badge and button both carry the SalePageShort as their tag, so code that holds only the
      // view can read back the product.
      salePageItemViewHolder.badge.setTag(salePage);
      salePageItemViewHolder.actionButton.setFocusable(false);
      salePageItemViewHolder.actionButton.setTag(salePage);
      salePageItemViewHolder.actionButton.setSalePageId(salePage.SalePageId);
      // The add-to-cart mode, product id and listener are all set again on each bind, so a
      // recycled button never keeps the previous item's setup.
      salePageItemViewHolder.actionButton.setMode(new AddToCartButton.AddToCartMode.DiscountAddToCartMode());
      salePageItemViewHolder.actionButton
          .setonAddShoppingCartListener(new AddToCartListener(this, salePageItemViewHolder));
      // New listener objects are built on every bind, each holding this item and the holder, so a
      // click always refers to the item last bound to the view.
      salePageItemViewHolder.itemView.setOnClickListener(new ClickForwarder(this, salePageItemViewHolder));
    }

  }

  /**
   * End-style cell (narrow left, wide right padding) with a tinted background; its view type
   * override returns the same 3 as the base.
   */
  public static final class SalePageAltItem extends SalePageEndItem {
    SalePageAltItem(SalePageShort salePageShort) {
      super(salePageShort);
    }

    @Override
    public final int getViewType() {
      return 3;
    }

    @Override
    final void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
      super.bindViewHolder(viewHolder, promotionDetail);

      // Runs after super, so the fixed ARGB color 0xFFFFFDF0 replaces the white set by
      // SalePageEndItem.
      viewHolder.itemView.setBackgroundColor(0xFFFFFDF0);
    }

  }

  /**
   * Start-style cell (wide left, narrow right padding) with the same tint as SalePageAltItem, put
   * on after the parent's white.
   */
  public static final class SalePageHighlightItem extends SalePageStartItem {
    SalePageHighlightItem(SalePageShort salePageShort) {
      super(salePageShort);
    }

    @Override
    public final int getViewType() {
      return 3;
    }

    @Override
    final void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
      super.bindViewHolder(viewHolder, promotionDetail);

      viewHolder.itemView.setBackgroundColor(0xFFFFFDF0);
    }

  }

  /**
   * Header of view type 4 taking two spans, bound to SelectionCallbackHolder with a fixed title
   * and a tinted background.
   */
  public static final class GiftHeaderItem extends PromotionItem {
    int itemCount = 0;
    /**
     * Handed to the listener by MoreClickListener together with itemCount.
     */
    ArrayList<SalePageShort> salePages;
    private boolean showMore;

    GiftHeaderItem(int itemCount, ArrayList<SalePageShort> arrayList, boolean showMore) {
      this.salePages = arrayList;
      this.showMore = showMore;
    }

    @Override
    public final int getViewType() {
      return 4;
    }

    @Override
    public final int getSpanSize() {
      return 2;
    }

    @Override
    final void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
      ((SelectionCallbackHolder) viewHolder).checkBox.setTitle("\u6eff\u984d\u8d08\u5fc5\u8cfc\u5546\u54c1");
      ((SelectionCallbackHolder) viewHolder).checkBox.setBackgroundColor(0xFFFFFDF0);

      // Both branches set the visibility and the click listener, because the same holder can be
      // reused by headers with a different showMore value; without the reset, a recycled header
      // could stay clickable.
      if (showMore) {
        ((SelectionCallbackHolder) viewHolder).checkBox.setMore("\u770b\u66f4\u591a");
        ((SelectionCallbackHolder) viewHolder).checkBox.moreLayout.setVisibility(View.VISIBLE);
        ((SelectionCallbackHolder) viewHolder).checkBox.setOnClickListener(new MoreClickListener(this, (SelectionCallbackHolder) viewHolder));
      } else {
        ((SelectionCallbackHolder) viewHolder).checkBox.moreLayout.setVisibility(View.GONE);
        ((SelectionCallbackHolder) viewHolder).checkBox.setOnClickListener(null);
      }
    }

  }

  /**
   * Footer of view type 6 taking two spans; its text wraps brandName in fixed strings, and a click
   * sends itemCount and the stored ListMode through ViewMoreClickListener.
   */
  public static final class ViewMoreItem extends PromotionItem {
    private String brandName;
    int itemCount;
    ListMode listener;

    public ViewMoreItem(String brandName, int itemCount, ListMode listener) {
      this.brandName = brandName;
      this.itemCount = itemCount;
      this.listener = listener;
    }

    @Override
    public final int getViewType() {
      return 6;
    }

    @Override
    public final int getSpanSize() {
      return 2;
    }

    @Override
    final void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
      ((ViewAllGiftViewHolder) viewHolder).textView.setText("\u770b\u66f4\u591a" + brandName + "\u5546\u54c1");
      ((ViewAllGiftViewHolder) viewHolder).textView.setBackgroundColor(Color.WHITE);
      ((ViewAllGiftViewHolder) viewHolder).textView
          .setOnClickListener(new ViewMoreClickListener(this, (ViewAllGiftViewHolder) viewHolder));
    }

  }

  /**
   * Also view type 6 with two spans, sharing ViewAllGiftViewHolder with ViewMoreItem, but with
   * fixed text, a color-resource background and an ActionClickListener.
   */
  public static final class ViewAllGiftItem extends PromotionItem {
    int itemCount = 0;
    ArrayList<SalePageShort> salePages;

    public ViewAllGiftItem(int itemCount, ArrayList<SalePageShort> arrayList) {
      this.salePages = arrayList;
    }

    @Override
    public final int getViewType() {
      return 6;
    }

    @Override
    public final int getSpanSize() {
      return 2;
    }

    @Override
    final void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
      ((ViewAllGiftViewHolder) viewHolder).textView.setText("\u770b\u66f4\u591a\u6eff\u984d\u8d08\u5fc5\u8cfc\u5546\u54c1");
      ((ViewAllGiftViewHolder) viewHolder).textView.setBackgroundResource(R.color.promotion_footer_bg);
      ((ViewAllGiftViewHolder) viewHolder).textView.setOnClickListener(new ActionClickListener(this, (ViewAllGiftViewHolder) viewHolder));
    }

  }

  /**
   * Header of view type 4 whose content depends on the promotion's condition pair. When the
   * condition is ReachQty and the discount is FixedPrice, it shows a fixed title and hides the
   * more area with no click listener. Any other pair shows the stored title, the more area and a
   * SelectionClickListener.
   */
  public static final class ActivityHeaderItem extends PromotionItem {
    private String title;
    int itemCount;
    ListMode listener;

    ActivityHeaderItem(String title, int itemCount, ListMode listener) {
      this.title = title;
      this.itemCount = itemCount;
      this.listener = listener;
    }

    @Override
    public final int getViewType() {
      return 4;
    }

    @Override
    public final int getSpanSize() {
      return 2;
    }

    @Override
    final void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
      ((SelectionCallbackHolder) viewHolder).checkBox.setBackgroundColor(Color.WHITE);

      String promotionConditionType = promotionDetail.PromotionDetail.PromotionConditionType;
      String promotionConditionDiscountType =
          promotionDetail.PromotionDetail.PromotionConditionDiscountType;

      // equals is called on the literals, so a null condition field makes isCustomSet false
      // instead of throwing. For example, ReachQty with FixedPrice gives true, and ReachQty with
      // any other discount type gives false.
      boolean isCustomSet =
          "ReachQty".equals(promotionConditionType)
          && "FixedPrice".equals(promotionConditionDiscountType);

      if (!isCustomSet) {
        ((SelectionCallbackHolder) viewHolder).checkBox.setTitle(title);
        MainApplication.getInstance();
        ((SelectionCallbackHolder) viewHolder).checkBox.setMore("\u770b\u66f4\u591a");
        ((SelectionCallbackHolder) viewHolder).checkBox.moreLayout.setVisibility(View.VISIBLE);
        ((SelectionCallbackHolder) viewHolder).checkBox
            .setOnClickListener(new SelectionClickListener(this, (SelectionCallbackHolder) viewHolder));
      } else {
        MainApplication.getInstance();
        ((SelectionCallbackHolder) viewHolder).checkBox.setTitle("\u6d3b\u52d5\u5546\u54c1");
        ((SelectionCallbackHolder) viewHolder).checkBox.setMoreDrawable(0, 0, 0, 0);
        ((SelectionCallbackHolder) viewHolder).checkBox.moreLayout.setVisibility(View.GONE);
        ((SelectionCallbackHolder) viewHolder).checkBox.setOnClickListener(null);
      }
    }

  }

  /**
   * Promotion card of view type 2 taking two spans, bound to PromoteViewHolder. It hides the
   * action view, fills the title, the date range and detail, a bulleted rules text and a grid of
   * the promotion's free gifts.
   */
  public static final class FreeGiftItem extends PromotionItem {

    @Override
    public final int getViewType() {
      return 2;
    }

    @Override
    public final int getSpanSize() {
      return 2;
    }

    @Override
    final void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
      PromoteView promoteView = ((PromoteViewHolder) viewHolder).promoteView;
      Promotion promotion = promotionDetail.PromotionDetail;
      promoteView.contentView.findViewById(R.id.promotion_card_action).setVisibility(View.GONE);
      ((TextView) promoteView.contentView.findViewById(R.id.promotion_card_title)).setText(promotion.Title);
      // The date range and detail are written only when both StartTime and EndTime are non-null.
      if (promotion.StartTime != null && promotion.EndTime != null) {
        ((TextView) promoteView.contentView.findViewById(R.id.promotion_card_detail))
            .setText(AppUtils.formatDateRange(promotion.StartTime.getTime(), promotion.EndTime.getTime(), 131153) + "\n"
                + promotion.Detail);
      }
      // TargetSalePageList must be non-null. When it is non-empty, the text with five bullet lines
      // is used; otherwise the four-line one, which lacks the second line.
      if (!promotionDetail.TargetSalePageList.isEmpty()) {
        TextView rulesView = (TextView) promoteView.contentView.findViewById(R.id.promotion_card_rules_text);
        rulesView.setText("\u2022 \u6d88\u8cbb\u6eff\u984d\u9001\u8d08\u54c1\n\u2022 \u9700\u8cfc\u8cb7\u5fc5\u8cfc\u5546\u54c1\n\u2022 \u8a73\u7d30\u6d3b\u52d5\u898f\u5247\u8acb\u53c3\u7167\u6d3b\u52d5\u8fa6\u6cd5\n\u2022 \u5546\u5e97\u4fdd\u6709\u4fee\u6539\u6d3b\u52d5\u5167\u5bb9\u4e4b\u6b0a\u5229\n\u2022 \u6578\u91cf\u6709\u9650 , \u9001\u5b8c\u70ba\u6b62");
      } else {
        TextView rulesView = (TextView) promoteView.contentView.findViewById(R.id.promotion_card_rules_text);
        rulesView.setText("\u2022 \u6d88\u8cbb\u6eff\u984d\u9001\u8d08\u54c1\n\u2022 \u8a73\u7d30\u6d3b\u52d5\u898f\u5247\u8acb\u53c3\u7167\u6d3b\u52d5\u8fa6\u6cd5\n\u2022 \u5546\u5e97\u4fdd\u6709\u4fee\u6539\u6d3b\u52d5\u5167\u5bb9\u4e4b\u6b0a\u5229\n\u2022 \u6578\u91cf\u6709\u9650 , \u9001\u5b8c\u70ba\u6b62");
      }
      // The grid is found on promoteView itself, not contentView, and gets a new FreeGiftAdapter
      // built from FreeGifts on every bind.
      GridView giftGrid = (GridView) promoteView.findViewById(R.id.promotion_card_gift_grid);
      giftGrid.setAdapter(new FreeGiftAdapter(promoteView.getContext(), promotionDetail.PromotionDetail.FreeGifts));
      // The gift click listener keeps both the card view and the whole PromotionDetail.
      giftGrid.setOnItemClickListener(new FreeGiftClickListener(promoteView, promotionDetail));
    }

  }

  /**
   * Rules card of view type 1 taking two spans, bound to ShopViewHolder, whose image field holds a
   * PromotionRulesView. It fills the title and dates as FreeGiftItem does, then rebuilds the rule
   * lines.
   */
  public static final class PromotionRulesItem extends PromotionItem {

    @Override
    public final int getViewType() {
      return 1;
    }

    @Override
    public final int getSpanSize() {
      return 2;
    }

    @Override
    final void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
      PromotionRulesView rulesView = ((ShopViewHolder) viewHolder).image;
      Promotion promotion = promotionDetail.PromotionDetail;
      rulesView.contentView.findViewById(R.id.promotion_card_action).setVisibility(View.GONE);
      ((TextView) rulesView.contentView.findViewById(R.id.promotion_card_title)).setText(promotion.Title);
      if (promotion.StartTime != null && promotion.EndTime != null) {
        ((TextView) rulesView.contentView.findViewById(R.id.promotion_card_detail))
            .setText(AppUtils.formatDateRange(promotion.StartTime.getTime(), promotion.EndTime.getTime(), 131153) + "\n"
                + promotion.Detail);
      }
      new PromotionRuleHelper();
      LinearLayout rulesLayout = (LinearLayout) rulesView.contentView.findViewById(R.id.promotion_card_rules_layout);
      // Cleared first because the layout is reused across binds; without this, rule lines from
      // earlier binds would pile up.
      rulesLayout.removeAllViews();
      // Rules must be non-null. Each entry becomes one styled TextView with a bullet prefix, so
      // two rules give two lines and an empty array gives none.
      for (int i = 0; i < promotion.Rules.length; i++) {
        TextView ruleView = new TextView(rulesView.getContext());
        ruleView.setText("\u25cf " + promotion.Rules[i]);
        ruleView.setTextAppearance(rulesView.getContext(), R.style.PromotionRuleText);
        rulesLayout.addView(ruleView);
      }

      String promotionConditionType = promotionDetail.PromotionDetail.PromotionConditionType;
      String promotionConditionDiscountType =
          promotionDetail.PromotionDetail.PromotionConditionDiscountType;

      boolean isCustomSet =
          "ReachQty".equals(promotionConditionType)
          && "FixedPrice".equals(promotionConditionDiscountType);

      // Only the ReachQty plus FixedPrice pair adds one more fixed line in the same style; with
      // two rules, the layout then holds three lines.
      if (isCustomSet) {
        TextView ruleView = new TextView(rulesView.getContext());
        StringBuilder builder = new StringBuilder("\u25cf ");
        rulesView.getContext();
        ruleView.setText(builder.append("\u53ef\u5faa\u74b0\u7d2f\u8a08").toString());
        ruleView.setTextAppearance(rulesView.getContext(), R.style.PromotionRuleText);
        rulesLayout.addView(ruleView);
      }
    }

  }

  /**
   * Values used by the subclasses: 1 rules card, 2 free-gift card, 3 sale-page cell, 4 header, 5
   * spacer, 6 footer.
   */
  public abstract int getViewType();

  /**
   * Spans taken in the grid: 1 for sale-page and spacer cells, 2 for every other row.
   */
  public abstract int getSpanSize();

  /**
   * Receives the holder made for getViewType() and casts it unchecked; FreeGiftItem,
   * PromotionRulesItem and ActivityHeaderItem need a non-null promotionDetail.
   */
  abstract void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail);

}
