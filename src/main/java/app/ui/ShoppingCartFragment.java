/*
 * Shows one shop's shopping cart as a list with a payment footer and a price summary, and moves
 * the cart through a chain of asynchronous requests. User actions and lifecycle steps each build a
 * Request and send it through the base fragment's sendRequest. onRequestFinished dispatches each
 * result by request type, usually by storing the returned cart in the cart field and redrawing
 * through updateCartViews. state.enabled gates the checkout button: each send in this class clears
 * it for a type-904 request, and a 904 result or a successful 909 result sets it again.
 * reloadPending tells onResume to recompute the cart after the coupon picker, unless a
 * coupon-selection event has already done so.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.R;
import com.torlanix.data.model.apirequest.SalePageItemValues;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePage;
import com.torlanix.data.model.shoppingcart.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;
import com.torlanix.data.model.shoppingcart.ShoppingCartV3;
import com.torlanix.event.ShoppingCartSalePageOnModifyEvent;
import com.torlanix.event.ShoppingCartSelectCouponEvent;
import com.torlanix.product.LargePicturePagerActivity;

import java.util.ArrayList;

public class ShoppingCartFragment
        extends BaseListFragment
        implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        CheckoutPaymentView.PromotionSelectListener,
        OnRequestResultListener
{

    /**
     * Used as the requestCode when the promotion detail screen is launched; onActivityResult
     * reloads the cart only when this code comes back with RESULT_CODE_NEED_REFRESH.
     */
    private static final int REQUEST_CODE_PICK_COUPON = 1001;
    private static final int RESULT_CODE_NEED_REFRESH = 2001;

    /**
     * The last cart received. Null means none is loaded, so onResume and onClick fetch a fresh
     * one; it is also nulled after the pay result screen is launched, so the next resume reloads.
     */
    ShoppingCartV3         cart;
    ProgressBar            progressBar;
    private ListView              listView;
    private ShoppingCartAdapter   adapter;
    private CheckoutPaymentView   footerView;
    private ViewGroup             summaryContainer;
    private PriceSummaryView      footerContent;
    private TextView              totalText;
    private View                  emptyView;
    private FacebookEvents        traceStore;
    private ShoppingCartCountUpdater presenter;
    /**
     * Shared with the checkout button's click handling; see CartState.
     */
    private CartState state;
    /**
     * Set when the coupon picker opens and cleared by a 904 result or a coupon-selection event;
     * while set, onResume recomputes checkout from the current cart data instead of fetching the
     * cart again.
     */
    private boolean reloadPending;

    /**
     * Holds the flag that lets the checkout button act. It starts false, so clicks before the
     * first cart result do nothing.
     */
    public static final class CartState {
        boolean enabled = false;
    }


    /**
     * Read from the arguments in onCreateView and passed on to CheckoutState and to the
     * promotion-modify activity.
     */
    private boolean noSpace=false;

    /**
     * The shop of this cart: the shopId argument, 1952 when it is absent.
     */
    static int getShopId(ShoppingCartFragment fragment) {
        return fragment.getArguments() != null ? fragment.getArguments().getInt(
            "com.torlanix.shoppingcartv3.shopId", 1952) : 1952;
    }

    /*
     * Lifecycle.
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = new CartState();
        adapter = new ShoppingCartAdapter(getActivity());
        // The adapter calls back into this fragment through salePageHelper, and the presenter gets
        // this fragment as its listener, so both route their work through it.
        adapter.salePageHelper = this;
        traceStore = new FacebookEvents(getActivity());
        presenter = new ShoppingCartCountUpdater(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_shopping_cart, container,
            false);

        listView = (ListView) root.findViewById(R.id.cart_list);
        emptyView = root.findViewById(R.id.cart_empty_container);
        summaryContainer = (ViewGroup) root.findViewById(R.id.summary_container);
        totalText = (TextView) root.findViewById(R.id.cart_total);
        root.findViewById(R.id.cart_checkout).setOnClickListener(this);
        progressBar = (ProgressBar) root.findViewById(R.id.progress_bar);

        Bundle args = getArguments();
        // Unlike the other argument reads, this one has no null check, so arguments must be set
        // before the view is created.
        noSpace = args.getBoolean("com.torlanix.shoppingcartv3.nospace",false);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Empty footer used as spacing above the payment footer.
        TextView dummyHeader = new TextView(getActivity());
        dummyHeader.setLayoutParams(new AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(10.0F)));

        // Footers are added in display order, spacer, payment view, then price summary, and all of
        // them before setAdapter, which older ListView versions require.
        listView.addFooterView(dummyHeader);
        footerView = (CheckoutPaymentView) getLayoutInflater(null).inflate(
            R.layout.fragment_shopping_cart_checkout_payment, null);
        footerView.requestSender = this;
        footerView.listener = this;
        listView.addFooterView(footerView);

        footerContent = new PriceSummaryView(getActivity());
        // Added as not selectable, so taps on the price summary do not count as item clicks.
        listView.addFooterView(footerContent, null, false);

        listView.setAdapter(adapter);

        ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.empty_icon);
        emptyImage.setImageResource(R.drawable.icon_cart_empty);
        TextView emptyTitle = (TextView) emptyView.findViewById(R.id.empty_title);
        emptyTitle.setText("您的購物車是空的?");
        TextView emptyContent = (TextView) emptyView.findViewById(R.id.empty_content);
        emptyContent.setText("快把喜歡的商品加入購物車吧");
        listView.setOnItemClickListener(this);

        // The list stays hidden until the first cart arrives; updateCartViews then shows either
        // the list or the empty view.
        listView.setVisibility(View.GONE);

        String shopName;
        if (getArguments() != null) {
            shopName = getArguments().getString(
                    "com.torlanix.shoppingcartv3.shopName");
        } else {
            shopName = null;
        }
        if (shopName == null) {
            shopName = getString(R.string.shopping_cart_title);
        }

        if (isAdded()){
            ActionBarHelper.setTitle(shopName,this.attachedActivity);
        }

        // Asks for the cart item count through the presenter; the 901 case in onRequestFinished
        // hands results back to the presenter.
        presenter.callback.onRequestResult(RequestFactory.createShoppingCartCountRequest());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so coupon and modify events reach this fragment only
        // between onStart and onStop. The coupon handler removes its sticky event once it has used
        // it.
        EventBus.getDefault().register(this,true,0);

        RequestFactory.setScreenName2("商店購物車");
        RequestFactory.sendScreenView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // With no cart, a full fetch is made. With a cart and a pending reload, only checkout is
        // recomputed from the cart data already held.
        if (cart == null) {
            requestCart();
        } else if (reloadPending) {
            Request request = RequestFactory.createCheckoutRequest(cart.Data, AppUtils.getAppVersionName());
            if (request.getRequestType() == 904) {
                state.enabled = false;
            }
            super.sendRequest(request);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void requestCart() {
        // Clearing the cart first makes onClick and onResume treat it as absent until a result
        // stores a new one.
        cart = null;
        Request request = RequestFactory.createShoppingCartRequest(getArguments() != null ? getArguments().getInt(
            "com.torlanix.shoppingcartv3.shopId", 1952) : 1952, AppUtils.getAppVersionName());
        if (request.getRequestType() == 904) {
            state.enabled = false;
        }
        super.sendRequest(request);
        // progressBar is null after onDestroyView, and this method can run from onActivityResult
        // or an error callback.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        footerView = null;
        footerContent = null;
        summaryContainer = null;
        emptyView = null;
        listView = null;
        progressBar = null;
    }

    /*
     * Request processing.
     */

    @Override
    public void onRequestFinished(Request request,
                                     Bundle resultData) {
        // Results for requests this fragment did not send, or has already handled, are ignored;
        // the isAdded check keeps a detached fragment from touching its views.
        if (!pendingRequests.contains(request)) {
            return;
        }

        if (!isAdded()) {
            return;
        }

        // The progress bar is hidden for every result, even when a follow-up request is sent
        // below.
        progressBar.setVisibility(View.GONE);
        pendingRequests.remove(request);

        switch (request.getRequestType()) {
        // A full cart result re-enables checkout and clears any pending reload, because the cart
        // is now current.
        case 904:
            state.enabled = true;
            reloadPending = false;
            cart = resultData
                    .getParcelable("com.torlanix.extra.shoppingCart");
            updateCartViews();
            break;
        case 906:
            if (resultData.getBoolean("com.torlanix.extra.shoppingCartDel")) {
                // Update shopping cart if the deleting succeeded.
                SalePageItemValues item = resultData.getParcelable(
                    "com.torlanix.extra.shoppingCartSalePageItem");
                if (item != null && item.theSalePage != null) {
                    ShoppingCartSalePageV3 theSalePage = item.theSalePage;
                    // The || short-circuits, so the sold-out list is searched only when the item
                    // was not in the available list. If it is in neither, no checkout recompute is
                    // sent.
                    boolean shouldCheckout = cart.Data.SalePageList.remove(theSalePage)
                        || cart.Data.SoldoutSalePageList.remove(theSalePage);
                    if (shouldCheckout) {
                        // Selections are dropped because row positions change after a removal.
                        adapter.selectedSkus.clear();
                        adapter.notifyDataSetChanged();
                        Request checkoutRequest = RequestFactory.createCheckoutRequest(cart.Data, AppUtils.getAppVersionName());
                        if(checkoutRequest.getRequestType() == 904){
                            state.enabled = false;
                        }
                        super.sendRequest(checkoutRequest);
                    }
                }

                // The count is refreshed whenever the deletion succeeded, even when the item was
                // not found in the local cart.
                presenter.callback.onRequestResult(RequestFactory.createShoppingCartCountRequest());
            }

            break;
        case 901:
            presenter.handleRequestResult(request, resultData);
            break;
        case 903:
            ReturnCode returnCode = resultData.getParcelable("com.torlanix.extra.returnCode");
            // On an API0001 return code, checkout is recomputed from the current cart data; any
            // other code is ignored.
            if (ApiReturnCode.API0001.name().equals(returnCode.ReturnCode)) {
                request = RequestFactory.createCheckoutRequest(cart.Data, AppUtils.getAppVersionName());
                if (request.getRequestType() == 904) {
                    state.enabled = false;
                }
                super.sendRequest(request);
            }
            break;
        case 907:
            returnCode = resultData
                .getParcelable("com.torlanix.extra.returnCode");

            if (ApiReturnCode.API0001.name().equals(returnCode.ReturnCode)) {

                // The payment type comes from the selected checkout type and stays null when none
                // is selected.
                String paymentType =
                    (cart.Data.SelectedCheckoutType != null)
                    ? cart.Data.SelectedCheckoutType.Type
                    : null;

                String url = returnCode.Data;
                Bundle args = new Bundle();
                args.putString("com.torlanix.extra.url", url);
                // The key is always present in the bundle, with a null value when no payment type
                // was selected.
                args.putString("shoppingCartCheckoutType", null);
                if (paymentType != null) {
                    args.putString("shoppingCartCheckoutType", paymentType);
                }
                args.putParcelable("shopping.cart",cart);
                // The cart is handed to the pay result screen and dropped here, so the next
                // onResume fetches a fresh one.
                cart = null;
                ScreenLauncher.startActivityWithBundle(getActivity(), PayResultFragment.class, args);
            } else {
                // On failure the server's message is shown in a dialog that must be dismissed with
                // its button.
                new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.hint)
                    .setMessage(returnCode.Message)
                    .setPositiveButton(R.string.ok, null)
                    .setCancelable(false)
                    .show();
            }
            break;
        case 800:
            // After an item is added to the trace list, its id is saved locally, an event is
            // posted, and a 906 delete request takes the item out of the cart; the 906 result then
            // updates the cart.
            boolean isAdd = resultData.getBoolean("com.torlanix.extra.traceSalePageAdd");
            if(isAdd){
                SalePageItemValues item = resultData.getParcelable("com.torlanix.extra.traceSalePageItem");
                // salePageId must parse as an integer or a NumberFormatException is thrown. For
                // example, "123" is stored under key "123" with value 123.
                int salePageId = Integer.valueOf(item.salePageId);
                traceStore.favoritePrefs.edit().putInt(String.valueOf(salePageId), salePageId).apply();
                AppUtils.showToast(getActivity(),getString(R.string.shopping_favorites_add_done));

                //Send Event
                EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess");
                Request deleteRequest = new Request(906);
                deleteRequest.put("com.torlanix.extra.salePageItem", item);
                deleteRequest.setMemoryCacheEnabled(true);
                if (deleteRequest.getRequestType() == 904) {
                    state.enabled = false;
                }
                super.sendRequest(deleteRequest);
            }
            break;

        case 500:
            SalePage page = resultData.getParcelable("com.torlanix.extra.salePage");

            LargePicturePagerActivity.PictureDescription desc = new LargePicturePagerActivity.PictureDescription();
            desc.title = page.data.Title;
            desc.suggestPrice = page.data.SuggestPrice;
            desc.price = page.data.Price;

            ArrayList<String> urls = new ArrayList<String>();

            int salePageSize = page.data.ImageList.size();
            for (int i = 0; i < salePageSize; i++) {
                String url = "http:" + page.data.ImageList.get(i).PicUrl + ".png";
                urls.add(url);
            }
            // The pager opens at the first picture.
            ScreenLauncher.startLargePicturePager(this, 0, urls, 0, desc);

            break;

        case 909:

            // The returned cart replaces the field whatever the return code, but the views are
            // redrawn and checkout re-enabled only on API0001.
            this.cart = resultData.getParcelable("com.torlanix.extra.shoppingCart");
            if(ApiReturnCode.API0001.name().equals(this.cart.ReturnCode)){

                state.enabled = true;
                updateCartViews();
            }else if(this.cart.ReturnCode.equals(ApiReturnCode.API0003.name())){
                // On API0003 the item count is refreshed and a hint dialog is shown whose OK
                // button goes to SettingsDialogListener; any other code shows the server's message
                // with no action.
                presenter.callback.onRequestResult(RequestFactory.createShoppingCartCountRequest());

                ConfirmDialogFragment.ConfirmDialogBuilder availableDialog =
                        new ConfirmDialogFragment.ConfirmDialogBuilder(getActivity());
                availableDialog.message = availableDialog.activity.getString(R.string.shopping_cart_available_hint);
                SettingsDialogListener listener = new SettingsDialogListener(this);
                availableDialog.positiveText = availableDialog.activity.getString(R.string.ok);
                availableDialog.positiveListener = listener;
                availableDialog.show();

            }else{
                ConfirmDialogFragment.ConfirmDialogBuilder messageDialog =
                        new ConfirmDialogFragment.ConfirmDialogBuilder(getActivity());
                messageDialog.message = this.cart.Message;
                messageDialog.positiveText = messageDialog.activity.getString(R.string.ok);
                messageDialog.positiveListener = null;
                messageDialog.show();

            }
            break;

        case 910:
            // The ids reported as moved are saved whether or not the move flag is set.
            boolean moveToFav = resultData.getBoolean("com.torlanix.extra.shoppingCartMoveToFav");
            saveMoveToFavIds(resultData);
            if (moveToFav) {
                // Sold-out items are dropped locally before the cart data is serialized to JSON
                // for the 911 request, so the request carries only the remaining items.
                cart.Data.SoldoutSalePageList.clear();
                ShoppingCartData cartData = cart.Data;
                String versionName = AppUtils.getAppVersionName();

                Request addRequest = new Request(911);
                addRequest.put("com.torlanix.extra.shoppingCart", AppConfig.gson.toJson(cartData));
                addRequest.put("com.torlanix.extra.appVersionName", versionName);
                addRequest.setMemoryCacheEnabled(true);
                if (addRequest.getRequestType() == 904) {
                    state.enabled = false;
                }
                super.sendRequest(addRequest);
            }
            break;

        case 911:

            // If the returned cart still has available items it is submitted and tracked;
            // otherwise the cart is fetched again.
            this.cart = resultData.getParcelable("com.torlanix.extra.shoppingCart");

            if (this.cart != null && this.cart.Data != null && this.cart.Data.SalePageList != null &&
            this.cart.Data.SalePageList.size() > 0) {

                Request submitRequest = RequestFactory.createCartSubmitRequest(this.cart);
                if (submitRequest.getRequestType() == 904) {
                    state.enabled = false;
                }
                super.sendRequest(submitRequest);
                progressBar.setVisibility(View.VISIBLE);

                trackCart(this.cart);
            } else {
                // In case no items needs to be SUBMIT, we just request new cart.
                requestCart();
            }

            break;
        }

    }

    @Override
    public void onRequestCustomError(Request request,
                                     Bundle errorBundle) {
        super.onRequestCustomError(request, errorBundle);
        switch (request.getRequestType()) {
            // A failed move to favorites still saves any ids the error reports as moved, then
            // reloads the cart to get back in step with the server.
            case 910:
            saveMoveToFavIds(errorBundle);
            requestCart();
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_PICK_COUPON) {
            if (resultCode == RESULT_CODE_NEED_REFRESH) {
                requestCart();
            }
        }
    }

    /**
     * Extract the sale page IDs that moved to favorites and save them in local
     * storage.
     */
    private void saveMoveToFavIds(Bundle resultData) {
        // A missing id list saves nothing. Each id is stored under its own string form, so
        // repeated ids overwrite the same entry.
        ArrayList<Integer> idList = resultData
                .getIntegerArrayList("com.torlanix.extra.shoppingCartMoveToFavIds");
        if (idList != null) {
            for (int id : idList) {
                traceStore.favoritePrefs.edit().putInt(String.valueOf(id), id).apply();
            }
        }
    }

    private void updateCartViews() {
        // Needs a non-null cart and live views; a cart with null Data shows the empty state
        // instead.
        if (this.cart.Data != null) {

            CheckoutPaymentView.CheckoutState checkoutState =
                new CheckoutPaymentView.CheckoutState(this.cart.Data,this.noSpace);

            // The empty view shows only when CheckoutState finds no sale page, and the list always
            // takes the opposite visibility.
            emptyView.setVisibility(checkoutState.hasSalePage() ? View.GONE : View.VISIBLE);
            listView.setVisibility(emptyView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

            this.adapter.setCartData(checkoutState.cartData);
            this.footerView.bind(checkoutState);
            this.footerContent.setContent(checkoutState);

            // The label depends on the sign of TotalDiscount: a negative value uses the coupon
            // label, and zero or a positive value uses the discount label.
            CharSequence discount = (this.cart.Data.TotalDiscount < 0)
                ? getString(R.string.cart_summary_coupon)
                : getString(R.string.cart_summary_discount);
            // The total is "$" followed by TotalPayment as formatted by StringUtils.formatPrice,
            // and it is drawn in a fixed color after the label.
            TextValue totalValue = new TextValue("$" + StringUtils.formatPrice(this.cart.Data.TotalPayment));
            getResources();
            this.totalText.setText(TextUtils.concat(discount,
                " ",
                (new ColorSpan(totalValue, -55472)).build()));
            // The summary bar is hidden when the adapter has no rows, even if Data is present.
            if (adapter.getCount() <= 0) {
                summaryContainer.setVisibility(View.GONE);
            } else {
                summaryContainer.setVisibility(View.VISIBLE);

            }
        } else {

            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // The adapter's rows and the payment footer's children are cleared so nothing from an
            // earlier cart stays on screen.
            adapter.items.clear();
            adapter.notifyDataSetChanged();

            footerView.removeAllViews();
            summaryContainer.setVisibility(View.GONE);
        }
    }

    /*
     * Click listener.
     */

    private void trackCart(ShoppingCartV3 cart) {
        // Nothing is logged when the fragment is detached and getActivity returns null.
        FragmentActivity context = getActivity();
        if (context != null) {
            FacebookEvents.logCheckout(context, cart, "TWD");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the checkout button uses this listener, and it does nothing until a cart result has
        // enabled checkout.
        if (!state.enabled) {
            return;
        }
        RequestFactory.sendEvent("ui_action", "checkout", "下一步");
        if (cart != null && cart.Data != null) {
            // If any items are sold out, a dialog showing their count must be confirmed through
            // CartSubmitListener first. Otherwise the available items are submitted, and when both
            // lists are empty nothing happens.
            if (cart.Data.SoldoutSalePageList.size() > 0) {
                int cartQty = cart.Data.SoldoutSalePageList.size();
                AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(this.getActivity());
                mAlertDialog.setMessage(getString(R.string.shopping_cart_check_sale_page_list, cartQty));
                mAlertDialog.setPositiveButton(R.string.shopping_cart_delete_sale_page_list, new CartSubmitListener(this));
                mAlertDialog.setCancelable(false).show();
            } else if (cart.Data.SalePageList.size() > 0) {
                Request request2 = RequestFactory.createCartSubmitRequest(cart);
                if (request2.getRequestType() == 904) {
                    state.enabled = false;
                }
                super.sendRequest(request2);
                progressBar.setVisibility(View.VISIBLE);
                trackCart(cart);
            }
        } else {
            // With no cart loaded, a click fetches the cart instead of checking out.
            requestCart();
        }
    }


    @Override
    public final void onRequestResult(Request request) {
        if (request.getRequestType() == 904) {
            state.enabled = false;
        }
        super.sendRequest(request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                               View view,
                               int pos,
                               long id) {
        RequestFactory.sendEvent("ui_action", "cart_peek", "看商店購物車內商品");
        // ListView reports id -1 for header and footer rows, so taps on the footers are ignored.
        if (id < 0) {
            return;
        }
        Request request;
        request = new Request(500);
        request.setMemoryCacheEnabled(true);
        // The row id is sent as the product id of the sale page to load; the 500 result opens its
        // picture pager.
        request.put("com.torlanix.extra.productId", Integer.toString((int) id));
        if (request.getRequestType() == 904) {
            state.enabled = false;
        }
        super.sendRequest(request);
    }

    @Override
    public final void onECouponToggle(boolean checked) {
        // Set before the picker opens, so onResume recomputes the cart unless a coupon-selection
        // event arrives first.
        reloadPending = true;
        ECouponPickFragment fragment = ECouponPickFragment.newInstance(cart.Data, checked);
        FragmentActivity activity = this.getActivity();
        FragmentHelper activityRequest = new FragmentHelper(getActivity());
        activityRequest.fragment = fragment;
        activityRequest.fromBottom = true;
        AppUtils.startRequest(activity, activityRequest);
    }

    @Override
    public final void onPromotionSelected(int promotionId) {
        RequestFactory.sendEvent("ui_action", "btn_press", "從購物車進入活動頁");
        FragmentActivity activity = getActivity();
        Bundle bundle = PromotionDetailFragment.newInstance(promotionId, true);
        FragmentRedirect launcher = new FragmentRedirect();
        launcher.targetClass = PromotionDetailFragment.class;
        launcher.action = "com.torlanix.CONTENT_REDIRECT";
        launcher.enterAnim = R.anim.slide_left_in;
        launcher.exitAnim = R.anim.slide_right_out;
        launcher.arguments = bundle;
        launcher.requestCode = REQUEST_CODE_PICK_COUPON;
        launcher.fragment = this;
        launcher.start(activity);
    }

    public void onEventMainThread(ShoppingCartSelectCouponEvent event) {
        // The sticky event is removed so it is not delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(event);
        // The cart is recomputed here from the event's data, so onResume has nothing left to do.
        reloadPending = false;
        Request request2 = RequestFactory.createCheckoutRequest(event.getData(), AppUtils.getAppVersionName());
        if (request2.getRequestType() == 904) {
            state.enabled = false;
        }
        super.sendRequest(request2);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void onEventMainThread(ShoppingCartSalePageOnModifyEvent event) {
        FragmentActivity context = this.getActivity();
        ShoppingCartData cartData = event.getData();
        int position = event.getPosition();
        boolean noSpace = this.noSpace;

        Bundle extras = new Bundle();
        extras.putParcelable("com.shoppingcart.select.coupon.data", cartData);
        extras.putInt("com.shoppingcart.select.coupon.pos", position);
        // The position must be a valid index into ReachQtyPromotionList, since the promotion id is
        // read from that entry.
        extras.putInt("com.shoppingcart.select.coupon.promotionid",
                cartData.ReachQtyPromotionList.get(position).getPromotionId());
        extras.putBoolean("com.shoppingcart.select.nospace", noSpace);

        StartActivityNavigator builder = new StartActivityNavigator();
        builder.enterAnim = R.anim.slide_left_in;
        builder.exitAnim = R.anim.slide_right_out;
        builder.activityClass = CartActivity.class;
        builder.extras = extras;
        builder.start(context);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu,inflater);
        // The cart screen shows none of the shared menu items.
        menuHelper.setMenuVisibility(false,false);
    }

}
