package app.ui;

/**
 * Tracks an add to cart from a promotion page product cell: the tap is sent as a ui_action event
 * with the product's title when the request goes out.
 */
final class AddToCartListener implements AddToCartButton.AddToCartCallback {
    private PromotionItem.SalePageItem item;
    private SalePageItemViewHolder holder;

    AddToCartListener(PromotionItem.SalePageItem item, SalePageItemViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void getTrackingLabel() {
        RequestFactory.sendEvent("ui_action", "btn_press", "折扣資訊頁_加入購物車_" + this.item.salePage.Title);
    }

    @Override
    public final void getTrackingAction() {
    }
}
