/*
 * Lets the user adjust the cart's sale pages that fall under one reach-quantity promotion and
 * watch its progress. The screen is built in code, and bindCart fills the header and the list from
 * cart and promotionIndex. Item views send their requests back through onRequestResult, and
 * onRequestFinished chains the results. A successful 903 or a 906 deletion triggers a checkout
 * recompute. An 800 favourite triggers a 906 deletion. A 904 result replaces cart, sets modified
 * and rebinds the screen.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apirequest.SalePageItemValues;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.shoppingcart.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.ShoppingCartPromotion;
import com.torlanix.data.model.shoppingcart.ShoppingCartReachQty;
import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;
import com.torlanix.data.model.shoppingcart.ShoppingCartV3;
import com.torlanix.event.ShoppingCartSelectCouponEvent;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

/**
 * Reach-quantity promotion picker opened from a promotion row of the cart (extras
 * com.shoppingcart.select.coupon.data/pos/promotionid): lists the cart's sale pages of that
 * promotion with their quantity, delete and favourite buttons (903, 906, 800, each followed by the
 * 904 recompute), shows whether the promotion is reached and links to the promotion rules. When
 * the cart was changed, leaving posts it as a sticky ShoppingCartSelectCouponEvent so the cart
 * screen recomputes it.
 */
public class CartActivity extends BaseActivity implements OnRequestResultListener, View.OnClickListener {

    /**
     * Replaced by each 904 result, and posted by finish when modified is set.
     */
    ShoppingCartData cart;
    /**
     * An index into cart.ReachQtyPromotionList that bindCart reads, so it must be valid for the
     * current cart. The intent default of 0 picks the first promotion.
     */
    int promotionIndex;
    /**
     * Passed to buildPromotionText. Unlike promotionIndex, it is never reassigned after onCreate.
     */
    int promotionId;
    /** Holds only the promotion shown here, for PromotionPickerSalePagePredicate. */
    ShoppingCartAdapter.ReachQtyPromotionHolder salePageIds = new ShoppingCartAdapter.ReachQtyPromotionHolder();

    /**
     * Set only by a 904 result, and it decides whether finish posts the cart.
     */
    private boolean modified;
    private TextView titleView;
    private TextView conditionView;
    private TextView statusView;
    private ProgressBar progressBar;
    private Button doneButton;
    private SalePageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cart = getIntent().getParcelableExtra("com.shoppingcart.select.coupon.data");
        promotionIndex = getIntent().getIntExtra("com.shoppingcart.select.coupon.pos", 0);
        promotionId = getIntent().getIntExtra("com.shoppingcart.select.coupon.promotionid", 0);
        setTitle("任選優惠組合");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = AppUtils.dpToPx(8);

        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setPadding(padding, padding, padding, padding);
        titleView = new TextView(this);
        conditionView = new TextView(this);
        statusView = new TextView(this);
        TextView rulesView = new TextView(this);
        rulesView.setText("任選優惠說明");
        rulesView.setOnClickListener(new ActivityLaunchListener(this));
        header.addView(titleView);
        header.addView(conditionView);
        header.addView(statusView);
        header.addView(rulesView);
        root.addView(header);

        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(this);
        adapter = new SalePageAdapter();
        listView.setAdapter(adapter);
        // A height of 0 with weight 1 lets the list take the space left between the header and the
        // done button.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        doneButton = new Button(this);
        doneButton.setText("完成");
        doneButton.setOnClickListener(this);
        root.addView(doneButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        // bindCart writes into the views created above, so it must run after them.
        bindCart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        RequestFactory.setScreenName2("購物車任選優惠");
        RequestFactory.sendScreenView();
    }

    /**
     * Shows the promotion at promotionIndex and the cart's sale pages that belong to it.
     */
    private void bindCart() {
        // The cart must hold a promotion at promotionIndex, because get throws otherwise.
        ShoppingCartReachQty reachQty = cart.ReachQtyPromotionList.get(promotionIndex);
        ArrayList<ShoppingCartReachQty> promotions = new ArrayList<ShoppingCartReachQty>();
        promotions.add(reachQty);
        salePageIds.setPromotions(promotions);

        // CollectionUtils.find returns the first match or null, and a null result leaves the title
        // empty.
        ShoppingCartPromotion promotion = (ShoppingCartPromotion) CollectionUtils.find(cart.PromotionList,
                new ReachQtyPromotionPredicate(this));
        titleView.setText(promotion != null ? promotion.Title : "");
        conditionView.setText(new PromotionItemView.PromotionTextBuilder().buildPromotionText(cart, promotionId));
        // For example, an unreached promotion with 3 items worth 450 shows the not-reached label,
        // then 3 items, then the price formatted by StringUtils.formatPrice.
        statusView.setText((reachQty.isIsReachQty() ? "任選優惠" : "未達任選優惠") + "  已選購 "
                + reachQty.getTotalQty() + "件  $" + StringUtils.formatPrice(reachQty.getTotalPayment()));

        // The list is cleared before it is refilled, so rows for pages that left the promotion
        // disappear.
        adapter.salePages.clear();
        adapter.salePages.addAll(CollectionUtils.select(cart.SalePageList, new PromotionPickerSalePagePredicate(this)));
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests of the item views are sent from here, so their results come back to this activity.
     */
    @Override
    public final void onRequestResult(Request request) {
        sendRequest(request);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void recompute() {
        // Sends the whole current cart with the app version name for recomputation, and the
        // progress bar stays visible until a pending request finishes.
        sendRequest(RequestFactory.createCheckoutRequest(cart, AppUtils.getAppVersionName()));
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Results of requests that are no longer pending are dropped before super or the progress
        // bar sees them.
        if (!pendingRequests.contains(request)) {
            return;
        }
        super.onRequestFinished(request, resultData);
        progressBar.setVisibility(View.GONE);
        switch (request.getRequestType()) {
            case 903:
                ReturnCode returnCode = resultData.getParcelable("com.torlanix.extra.returnCode");
                // Only the API0001 code counts as success and triggers a recompute. Any other code
                // shows its message as a toast, and a missing ReturnCode does nothing.
                if (returnCode != null && ApiReturnCode.API0001.name().equals(returnCode.ReturnCode)) {
                    recompute();
                } else if (returnCode != null) {
                    AppUtils.showToast(this, returnCode.Message);
                }
                break;
            case 904:
                ShoppingCartV3 result = resultData.getParcelable("com.torlanix.extra.shoppingCart");
                // A reply without data leaves cart and modified unchanged.
                if (result == null || result.Data == null) {
                    break;
                }
                cart = result.Data;
                // Any 904 reply replaces cart, so modified is set even when the totals did not
                // change.
                modified = true;
                // The promotion is looked up again by id, since its place in the list may change.
                ShoppingCartReachQty reachQty = cart.ReachQtyPromotionList == null ? null
                        : (ShoppingCartReachQty) CollectionUtils.find(cart.ReachQtyPromotionList,
                                new ReachQtyByPromotionIdPredicate(this));
                if (reachQty == null) {
                    // No sale page of the promotion is left in the cart.
                    finish();
                    return;
                }
                // promotionIndex is refreshed before bindCart, because bindCart looks the
                // promotion up by index.
                promotionIndex = cart.ReachQtyPromotionList.indexOf(reachQty);
                bindCart();
                break;
            case 906:
                if (resultData.getBoolean("com.torlanix.extra.shoppingCartDel")) {
                    SalePageItemValues item = resultData.getParcelable("com.torlanix.extra.shoppingCartSalePageItem");
                    if (item != null && item.theSalePage != null) {
                        // The page is removed from the local cart first, so the recompute sends a
                        // cart without it.
                        cart.SalePageList.remove(item.theSalePage);
                    }
                    recompute();
                }
                break;
            case 800:
                if (resultData.getBoolean("com.torlanix.extra.traceSalePageAdd")) {
                    SalePageItemValues item = resultData.getParcelable("com.torlanix.extra.traceSalePageItem");
                    // The item carries salePageId as a string, and a non-numeric value throws
                    // here.
                    int salePageId = Integer.valueOf(item.salePageId);
                    // The id is both key and value; for example, page 123 is stored as "123"
                    // mapped to 123.
                    new FacebookEvents(this).favoritePrefs.edit().putInt(String.valueOf(salePageId), salePageId).apply();
                    AppUtils.showToast(this, getString(R.string.shopping_favorites_add_done));
                    EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess");
                    // A page saved to favourites leaves the cart.
                    Request deleteRequest = new Request(906);
                    deleteRequest.put("com.torlanix.extra.salePageItem", item);
                    deleteRequest.setMemoryCacheEnabled(true);
                    // Sent through onRequestResult so the progress bar shows as it does for item
                    // requests. The 906 result then removes the page and recomputes.
                    onRequestResult(deleteRequest);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == doneButton) {
            finish();
        }
    }

    @Override
    public void finish() {
        if (modified) {
            // The event is sticky, so the cart screen still receives it if it registers after this
            // activity has finished.
            EventBus.getDefault().postSticky(new ShoppingCartSelectCouponEvent(cart));
        }
        super.finish();
    }

    /**
     * The sale pages of the promotion, one CartItemView each; remembers which rows are in edit.
     */
    private final class SalePageAdapter extends BaseAdapter implements CartItemView.OnSkuSelectedListener {
        final ArrayList<ShoppingCartSalePageV3> salePages = new ArrayList<ShoppingCartSalePageV3>();
        /**
         * Keyed by SaleProductSKUId, and a SKU with no entry reads as false.
         */
        private final android.util.SparseBooleanArray selectedSkus = new android.util.SparseBooleanArray();

        @Override
        public int getCount() {
            return salePages.size();
        }

        @Override
        public Object getItem(int position) {
            return salePages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The sale page id is used as the row id.
            return salePages.get(position).SalePageId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is reused as a CartItemView, and the listener and sender are set only on
            // new views, since reused views already hold them.
            CartItemView itemView = (CartItemView) convertView;
            if (itemView == null) {
                itemView = new CartItemView(CartActivity.this);
                itemView.skuListener = this;
                itemView.requestSender = CartActivity.this;
            }
            ShoppingCartSalePageV3 salePage = salePages.get(position);
            // The edit flag is looked up by SKU id rather than by position, so it follows the page
            // when rows shift.
            itemView.bind(cart.ShopId, salePage, selectedSkus.get(salePage.SaleProductSKUId));
            return itemView;
        }

        @Override
        public void onSkuSelected(int skuId) {
            // Each call flips the SKU's flag, so the first call on a SKU sets it to true.
            selectedSkus.put(skuId, !selectedSkus.get(skuId));
        }
    }
}
