/*
 * Drives the add-to-cart flow of a button click, with the current AddToCartMode choosing the path.
 * In-place modes send a type 500 request for salePageId, and its result supplies the SalePage.
 * Other modes use the SalePage given through setSalePage. handleSalePageStatus then opens SKU
 * selection, adds the first SKU to the cart, or shows a toast for the status. Every request this
 * view executes is recorded in pendingRequests, and onRequestFinished acts only on recorded
 * requests, removing each one as its result arrives.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePage;

import java.util.ArrayList;

/**
 * A Button that adds a product to the shopping cart.
 * <p>
 * The product is set with {@link #setSalePageId(int)} or
 * {@link #setSalePage(SalePage)}. The mode set for this view decides whether a
 * click loads the product first or handles the known sale page directly, and
 * what happens after the add to cart request has finished.
 */
public class AddToCartButton extends Button implements View.OnClickListener, RequestManager.RequestListener, OnRequestResultListener {

    /**
     * Optional; when null, the notifications in addToCart and the type 900 result handling are
     * skipped.
     */
    private AddToCartCallback callback;

    /**
     * Built with this view as its second argument; type 901 results are passed to it.
     */
    private ShoppingCartCountUpdater presenter;
    /**
     * Zero counts as unset, so in in-place modes a click then sends no request.
     */
    private int                      salePageId;
    /**
     * Starts as DefaultAddToCartMode, so a button without setMode looks up the product by
     * salePageId on click.
     */
    private AddToCartMode            mode;
    /**
     * Lets this view ignore results for requests it did not issue through the shared request
     * manager.
     */
    private ArrayList<Request>       pendingRequests;
    private ApiRequestManager        requestManager;
    /**
     * Set either by setSalePage or by each type 500 result, which replaces the previous value.
     */
    private SalePage                 salePage;

    public AddToCartButton(final Context context) {
        super(context);
        this.init();
    }

    public AddToCartButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public AddToCartButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    private void init() {

        // Runs from every constructor; the request manager comes from getInstance for this view's
        // context.
        this.presenter = new ShoppingCartCountUpdater(getContext(), this);
        this.mode = new AddToCartMode.DefaultAddToCartMode();
        this.setOnClickListener(this);
        this.pendingRequests = new ArrayList<Request>();
        this.requestManager = ApiRequestManager.getInstance(this.getContext());

    }

    public void setSalePageId(final int salePageId) {
        this.salePageId = salePageId;
    }

    @Override
    public void onClick(final View v) {
        // In-place modes always fetch the sale page again, so the status check runs on the
        // returned data rather than on the held salePage.
        if (this.mode.isInPlaceAdd()) {
            if (this.salePageId != 0) {
                final int id = this.salePageId;
                final Request request = new Request(500);
                request.setMemoryCacheEnabled(true);
                request.put("com.torlanix.extra.productId", Integer.toString(id));
                this.requestManager.execute(request, this);
                // Each click adds its own request, so rapid clicks produce one result handling per
                // click.
                this.pendingRequests.add(request);
            }
        } else {
            // A null salePage does nothing here, so non-in-place modes need setSalePage before the
            // first click.
            this.handleSalePageStatus(this.salePage);
        }

        // Checks the held salePage. In in-place mode it is only filled after a type 500 result, so
        // the first click sends no event unless setSalePage was called.
        if ((this.salePage != null) && !this.salePage.data.HasSKU) {

            final String trackingLabel = this.mode.getTrackingLabel();
            final String trackingAction = this.mode.getTrackingAction();
            RequestFactory.sendEvent("ui_action",
                                     trackingAction, trackingLabel);
        }
    }

    public void setSalePage(final SalePage salePage) {
        this.salePage = salePage;
    }

    public void setMode(final AddToCartMode mode) {
        this.mode = mode;
    }

    public void setonAddShoppingCartListener(final AddToCartCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops result delivery to a detached view; requests still in pendingRequests stay there.
        this.requestManager.removeRequestListener(this);
    }

    /**
     * Executes the add to cart API request for the first SKU of the product
     * with a quantity of one.
     */
    private void addToCart(final SalePage salePage) {
        // Called only when HasSKU is false, and it needs at least one entry in SKUPropertySetList,
        // because the first entry's SKU id is sent.
        final Request request = RequestFactory.createAddToCartRequest(salePage.data.ShopId,
                                                                      salePage.data.Id, salePage.data.SKUPropertySetList.get(0).SaleProductSKUId, 1);
        this.requestManager.execute(request, this);
        this.pendingRequests.add(request);

        if (this.callback != null) {
            // The return value is void, so the callback only serves as a notification that an add
            // request was sent.
            this.callback.getTrackingLabel();
        }
    }

    @Override
    public final void onRequestResult(final Request request) {
        // Lets other code run a request with this view as listener, so its result comes back
        // through onRequestFinished and is tracked like this view's own requests.
        this.requestManager.execute(request, this);
        this.pendingRequests.add(request);
    }

    /**
     * Handles a SalePage's status.
     * <p>
     * Adds the product or opens its SKU selection when it is on sale, else
     * shows a message for its status.
     */
    private void handleSalePageStatus(final SalePage salePage) {
        if (salePage != null) {
            // The status is matched by name; a status that matches none of the branches below
            // shows nothing.
            final SalePageStatus salePageStatus = EnumLookup.findByName(salePage.data.StatusDef,
                                                                        SalePageStatus.values());

            if (salePageStatus == SalePageStatus.Normal) {
                if (salePage.data.HasSKU) {
                    // Products with SKUs are not added here; the sale page screen opens with the
                    // mode's intent action so a SKU can be chosen.
                    ScreenLauncher.startSalePage(this.getContext(), this.mode.getIntentAction(),
                                                  salePage.data);
                } else {
                    this.addToCart(salePage);
                }
            } else if (salePageStatus == SalePageStatus.IsClosed
                       || salePageStatus == SalePageStatus.UnListing) {
                AppUtils.showToast(this.getContext(), "商品已下架");
            } else if (salePageStatus == SalePageStatus.NoStart) {
                AppUtils.showToast(this.getContext(), "商品尚未開賣");
            } else if (salePageStatus == SalePageStatus.SoldOut) {
                AppUtils.showToast(this.getContext(),
                                            "已售完，補貨中");
            }
        }
    }

    @Override
    public void onRequestFinished(final Request request, final Bundle response) {
        // Only requests this view recorded are handled, and each is removed first, so a second
        // delivery of the same request is ignored.
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            switch (request.getRequestType()) {
                case 500 : {
                    // Stores the fetched page so a later click's tracking check sees it.
                    this.salePage = (SalePage) response.getParcelable("com.torlanix.extra.salePage");

                    this.handleSalePageStatus(this.salePage);
                    break;
                }
                case 900 : {
                    final ReturnCode returnCode = (ReturnCode) response.getParcelable("com.torlanix.extra.returnCode");

                    // A null return code or any code other than API0001 or API0002 falls through
                    // to the generic failure toast.
                    if ((returnCode != null)
                        && returnCode.ReturnCode.equals(ApiReturnCode.API0001.toString())) {
                        AppUtils.showToast(this.getContext(),
                                            "加入購物車成功");
                        // Update the shopping cart count.
                        this.presenter.callback.onRequestResult(RequestFactory.createShoppingCartCountRequest());
                    } else if ((returnCode != null)
                               && returnCode.ReturnCode.equals(ApiReturnCode.API0002.toString())) {
                        // For API0002 the message text comes from the server response.
                        AppUtils.showToast(this.getContext(), returnCode.Message);
                    } else {
                        AppUtils.showToast(this.getContext(),
                                            "加入購物車失敗，請再試一次");
                    }
                    // Runs after every type 900 result, whether or not the add succeeded.
                    if (this.callback != null) {
                        this.callback.getTrackingAction();
                    }
                    // In buy-now mode the shopping cart opens after any result, including a failed
                    // add.
                    if (this.mode.isBuyNow()) {
                        ScreenLauncher.startShoppingCartNoSpace(this.getContext(), false);
                    }
                    break;
                }
                case 901 : {
                    // Passed on unchanged; the presenter reads this response.
                    this.presenter.handleRequestResult(request, response);
                    break;
                }
            }
        }
    }

    @Override
    public void onRequestConnectionError(final Request request, final int statusCode) {
        // On a connection error the request is dropped from tracking without a toast, so the user
        // gets no feedback.
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
        }
    }

    @Override
    public void onRequestDataError(final Request request) {
        // Data errors are handled the same way: the request is dropped from tracking without a
        // toast.
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
        }
    }

    @Override
    public void onRequestCustomError(final Request request, final Bundle resultData) {
        // Custom errors are handled the same way, and resultData is not read.
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
        }
    }

    /**
     * Strategy read on every click and result. isInPlaceAdd picks lookup versus the held SalePage,
     * isBuyNow opens the cart after the add, getIntentAction goes to the SKU screen, and both
     * tracking strings go to the ui_action event.
     */
    public static interface AddToCartMode {

        boolean isInPlaceAdd();

        boolean isBuyNow();

        String getIntentAction();

        String getTrackingAction();

        String getTrackingLabel();

        /**
         * The only mode whose tracking action is btn_press; it adds in place.
         */
        public static final class DefaultAddToCartMode implements AddToCartMode {

            @Override
            public boolean isInPlaceAdd() {
                return true;
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }

            @Override
            public String getIntentAction() {
                return "com.torlanix.product.ADD_TO_CART";
            }

            @Override
            public String getTrackingAction() {
                return "btn_press";
            }

            @Override
            public String getTrackingLabel() {
                return "加入購物車"; // default tracking label for the add to cart button
            }
        }

        /**
         * Not in place, so the SalePage must be set before the click; the result handling matches
         * the default mode.
         */
        public static final class ProductPageAddToCartMode implements AddToCartMode {

            @Override
            public boolean isInPlaceAdd() {
                return false;
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }

            @Override
            public String getIntentAction() {
                return "com.torlanix.product.ADD_TO_CART";
            }

            @Override
            public String getTrackingAction() {
                return "add_to_cart";
            }

            @Override
            public String getTrackingLabel() {
                return "商品頁_加入購物車"; // tracking id for action Product page
            }
        }

        /**
         * Not in place; it sends the BUY_NOW intent action to the SKU screen and opens the
         * shopping cart once an add result arrives.
         */
        public static final class BuyNowMode implements AddToCartMode {

            @Override
            public boolean isInPlaceAdd() {
                return false;
            }

            @Override
            public boolean isBuyNow() {
                return true;
            }

            @Override
            public String getIntentAction() {
                return "com.torlanix.product.BUY_NOW";
            }

            @Override
            public String getTrackingAction() {
                return "add_to_cart";
            }

            @Override
            public String getTrackingLabel() {
                return "商品頁_立即結帳";
            }
        }

        /**
         * In place like the default mode; this mode and the two after it differ only in their
         * tracking label.
         */
        public static final class CategoryAddToCartMode implements AddToCartMode {

            @Override
            public boolean isInPlaceAdd() {
                return true;
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }

            @Override
            public String getIntentAction() {
                return "com.torlanix.product.ADD_TO_CART";
            }

            @Override
            public String getTrackingAction() {
                return "add_to_cart";
            }

            @Override
            public String getTrackingLabel() {
                return "必購商品小分類頁_加入購物車"; // tracking id for action from
                                              // Category page
            }
        }

        public static final class DiscountAddToCartMode implements AddToCartMode {

            @Override
            public boolean isInPlaceAdd() {
                return true;
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }

            @Override
            public String getIntentAction() {
                return "com.torlanix.product.ADD_TO_CART";
            }

            @Override
            public String getTrackingAction() {
                return "add_to_cart";
            }

            @Override
            public String getTrackingLabel() {
                return "折扣資訊頁_加入購物車";
            }
        }

        public static final class FavoriteAddToCartMode implements AddToCartMode {

            @Override
            public boolean isInPlaceAdd() {
                return true;
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }

            @Override
            public String getIntentAction() {
                return "com.torlanix.product.ADD_TO_CART";
            }

            @Override
            public String getTrackingAction() {
                return "add_to_cart";
            }

            @Override
            public String getTrackingLabel() {
                return "收藏商品_加入購物車"; // for Favorite Page
            }
        }
    }

    /**
     * Both methods return void, so they work as notifications. getTrackingLabel fires after an add
     * request is executed, and getTrackingAction fires after a type 900 result has been handled.
     */
    public static interface AddToCartCallback {
        void getTrackingLabel();

        void getTrackingAction();
    }
}
