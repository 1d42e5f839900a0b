/*
 * List adapter for a shopping cart whose rows come in two blocks: reach-quantity promotions first,
 * then sale pages. setCartData rebuilds both blocks from one ShoppingCartData, and every position
 * lookup subtracts the promotion count to reach a sale page index. Each new row inflates one
 * layout that holds both a promotion view and a cart item view, and only one of them is shown.
 * Per-SKU selection flags live in selectedSkus; the SKU callback toggles them and each bound cart
 * item receives its flag.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torlanix.data.model.shoppingcart.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.ShoppingCartReachQty;
import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;
import com.torlanix.event.ShoppingCartSalePageOnModifyEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.collections.CollectionUtils;

public final class ShoppingCartAdapter extends BaseAdapter implements CartItemView.OnSkuSelectedListener {

    /**
     * Raw list of ShoppingCartSalePageV3 entries: available pages first, then sold-out ones.
     */
    ArrayList items = new ArrayList();
    ShoppingCartData cartData;
    OnRequestResultListener salePageHelper;
    ReachQtyPromotionHolder promotionGroup;
    private LayoutInflater inflater;
    private int shopId;
    /**
     * Missing keys read as false, so an untouched SKU counts as unselected.
     */
    SparseBooleanArray selectedSkus = new SparseBooleanArray();

    static void handleItemClick(ShoppingCartAdapter adapter, View view, ShoppingCartData data, int position) {
        // Posts a modify event carrying the view, the cart data and the position on the default
        // EventBus.
        EventBus.getDefault().post(new ShoppingCartSalePageOnModifyEvent(view, data, position));
    }

    public ShoppingCartAdapter(FragmentActivity activity) {
        this.inflater = LayoutInflater.from(activity);
        promotionGroup = new ReachQtyPromotionHolder();
    }

    @Override
    public final int getCount() {
        // With 2 promotions and 5 sale pages, positions 0–1 are promotions and 2–6 are sale pages,
        // 7 rows in all.
        return promotionGroup.getPromotionSize() + items.size();
    }

    @Override
    public final Object getItem(int i) {
        if(isPromotionPosition(i)){
            return promotionGroup.getPromotion(i);
        } else {
            return items.get(i - promotionGroup.getPromotionSize());
        }
    }

    @Override
    public final long getItemId(int i) {
        if(isPromotionPosition(i)) {
            // All promotion rows share id 0; sale page rows use their SalePageId.
            return 0;
        }
        return ((ShoppingCartSalePageV3) items.get(i - promotionGroup.getPromotionSize())).SalePageId;
    }

    private boolean isPromotionPosition(int i){
        return (i < promotionGroup.getPromotionSize());
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.shoppingcart_list_item, viewGroup, false);
            viewHolder.cartItemView = (CartItemView) convertView.findViewById(R.id.cart_item_view);
            viewHolder.promotionView = (PromotionItemView) convertView.findViewById(R.id.promotion_item_view);
            convertView.setTag(viewHolder);
            viewHolder.cartItemView.skuListener = this;

            // The helper is handed to rows only when they are first inflated, so rows created
            // before it is set keep no request sender.
            if(salePageHelper != null) {
                viewHolder.cartItemView.requestSender =  salePageHelper;
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if(isPromotionPosition(i)) {
            viewHolder.promotionView.setVisibility(View.VISIBLE);
            viewHolder.cartItemView.setVisibility(View.GONE);
            // Each bind creates new listeners that capture this row's position, since recycled
            // views can move to other positions.
            viewHolder.promotionView.setonModifyClickListener(new ItemClickListener(this, i));
            viewHolder.promotionView.setOnClickListener(new CartPromotionRowClickListener(this, i));

            PromotionItemView promotionView = viewHolder.promotionView;
            ShoppingCartData data = this.cartData;
            // Reads cartData.ReachQtyPromotionList directly at index i; this matches the promotion
            // holder because setCartData fills the holder from that list in the same order.
            int promotionId = data.ReachQtyPromotionList.get(i).getPromotionId();
            promotionView.titleView.setText(promotionView.promotionBuilder.buildPromotionText(data, promotionId));
            int totalQty = data.ReachQtyPromotionList.get(i).getTotalQty();
            promotionView.getContext();
            String selectedText = "已選購\n";
            TextValue selectedSegment = new TextValue(selectedText);
            SizeSpan sizedSegment = new SizeSpan(selectedSegment, 13);
            String quantity = String.valueOf(totalQty) + "件";
            // For a total of 3 the quantity string is 3件, which is combined with the selected
            // label built just above.
            promotionView.qtyView.setText(new SuffixText(quantity, sizedSegment).build());
            promotionView.getContext();
            promotionView.subtitleView.setText("任選優惠組合");
            promotionView.priceView.setText("$" + StringUtils.formatPrice(data.ReachQtyPromotionList.get(i).getTotalPayment()));
            if (data.ReachQtyPromotionList.get(i).isIsReachQty()) {
                promotionView.discountView.setBackgroundResource(R.drawable.cart_promotion_reached_bg);
                promotionView.getContext();
                promotionView.discountView.setText("任選優惠");
            } else {
                promotionView.discountView.setBackgroundResource(R.drawable.cart_promotion_unreached_bg);
                promotionView.getContext();
                promotionView.discountView.setText("未達任選優惠");
            }

        } else {
            viewHolder.promotionView.setVisibility(View.GONE);
            viewHolder.cartItemView.setVisibility(View.VISIBLE);
            ShoppingCartSalePageV3 model = (ShoppingCartSalePageV3) this.items.get(i - promotionGroup.getPromotionSize());
            // The sale page index is i minus the promotion count, and the selection flag is looked
            // up by the page's SKU id.
            viewHolder.cartItemView.bind(this.shopId, model, this.selectedSkus.get(model.SaleProductSKUId));
        }

        return convertView;
    }

    public final void setCartData(ShoppingCartData shoppingCartData) {
        this.cartData = shoppingCartData;
        this.shopId = shoppingCartData.ShopId;
        this.items.clear();
        // A fresh list is installed before adding, since addPromotions needs a non-null list; a
        // null ReachQtyPromotionList then leaves zero promotions.
        this.promotionGroup.setPromotions(new ArrayList());

        if (shoppingCartData.ReachQtyPromotionList != null) {
            this.promotionGroup.addPromotions(shoppingCartData.ReachQtyPromotionList);
        }

        this.items.addAll(shoppingCartData.SalePageList);

        // Filtering runs before sold-out pages are appended, so they are never removed by it.
        removeUnselectedSalePages();

        this.items.addAll(shoppingCartData.SoldoutSalePageList);

        this.notifyDataSetChanged();
    }

    private void removeUnselectedSalePages() {
        // Picks the pages in SalePageList that SalePageIdPredicate accepts and removes each from
        // items with remove(Object), which drops the first equal entry.
        ArrayList salePages = (ArrayList) CollectionUtils.select(cartData.SalePageList, new SalePageIdPredicate(this));

        Iterator unSelectedsalePages = salePages.iterator();
        while(unSelectedsalePages.hasNext()) {
            ShoppingCartSalePageV3 salePage = (ShoppingCartSalePageV3) unSelectedsalePages.next();
            this.items.remove(salePage);
        }
    }

    @Override
    public final void onSkuSelected(int skuId) {
        // Toggles the flag: it starts false, so the first call sets true and the second sets
        // false; no redraw is requested here.
        selectedSkus.put(skuId, !selectedSkus.get(skuId));
    }

    public final static class ReachQtyPromotionHolder {

        /**
         * Null until setPromotions is called; the size and getPromotion methods handle null, while
         * addPromotions and getSalePageIds need a list.
         */
        ArrayList reachQtys;

        public final void setPromotions(ArrayList value) {
            reachQtys = value;
        }

        public final int getPromotionSize() {
            return reachQtys != null ? reachQtys.size() : 0;
        }


        public final ShoppingCartReachQty getPromotion(int position) {

            // Without a list, any position yields a new empty promotion instead of failing.
            if(reachQtys == null)
                return new ShoppingCartReachQty();

            return (ShoppingCartReachQty) reachQtys.get(position);
        }

        public final void addPromotions(Collection<ShoppingCartReachQty> value) {
            reachQtys.addAll(value);
        }

        public final ArrayList getSalePageIds() {
            ArrayList salePageIds = new ArrayList();
            for(Object reachQty : reachQtys) {
                // Flattens every promotion's sale page ids and keeps duplicates: [1,2] and [2,3]
                // give [1,2,2,3].
                for(int salePageId : ((ShoppingCartReachQty) reachQty).getSalePageIdLists()) {
                    salePageIds.add(salePageId);
                }

            }
            return salePageIds;
        }

    }

    final static class ViewHolder {

        CartItemView   cartItemView;
        PromotionItemView promotionView;
    }

}
