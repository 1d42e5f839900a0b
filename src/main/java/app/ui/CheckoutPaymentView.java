/*
 * Builds the checkout panel from a CheckoutState: an e-coupon row, a row for the first available
 * promotion, one row per normal promotion, then a reused header holding warnings and a TabHost
 * with one tab per checkout type. Tab contents, which hold the installment and delivery radio
 * groups, are created lazily through createTabContent. Tab changes and radio clicks write the
 * selection into the shared cartData, and any non-null requestSender then receives a new checkout
 * Request. onFinishInflate must run before bind, because bind relies on the header and tabHost
 * created there.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.installment.InstallmentShopInstallmentList;
import com.torlanix.data.model.shoppingcart.ShoppingCartCheckoutTypeV3;
import com.torlanix.data.model.shoppingcart.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.ShoppingCartDeliveryType;
import com.torlanix.data.model.shoppingcart.ShoppingCartFreeGiftPromotion;
import com.torlanix.data.model.shoppingcart.ShoppingCartPromotion;
import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CheckoutPaymentView extends LinearLayout implements
    TabHost.OnTabChangeListener, TabHost.TabContentFactory {
    /**
     * The click listeners and predicates read and write cart data through this field, so each bind
     * swaps what they act on.
     */
    CheckoutState checkoutState;
    /**
     * Optional host callback; every caller checks it for null before use.
     */
    PromotionSelectListener listener;
    /**
     * When non-null, it receives a rebuilt checkout Request after every selection change. When
     * null, selections only update cartData.
     */
    OnRequestResultListener requestSender;
    /**
     * Inflated once, then re-added at the end of every bind after removeAllViews has detached it.
     */
    private View headerView;
    /**
     * A single instance is shared by all installment buttons, and it identifies the choice from
     * each button's tag.
     */
    private InstallmentRadioClickListener installmentClickListener = new InstallmentRadioClickListener(this);
    private DeliveryTypeClickListener deliveryClickListener = new DeliveryTypeClickListener(this);
    private TabHost tabHost;
    private TextView installmentWarningView;
    private TextView checkoutWarningView;
    private TextView lowTemperatureWarningView;
    private TextView storePaymentWarningView;
    private ArrayList<ShoppingCartPromotion> couponPromotions;
    private ArrayList<ShoppingCartPromotion> promotionList;

    public CheckoutPaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckoutPaymentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The header is inflated without a parent, so its layout params come from the later addView.
     * tabHost.setup() is required before adding tabs to a TabHost found by id.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.checkout_header, null);
        installmentWarningView = (TextView) headerView.findViewById(R.id.tv_installment_warning);
        checkoutWarningView = (TextView) headerView.findViewById(R.id.tv_checout_warning);
        lowTemperatureWarningView = (TextView) headerView.findViewById(R.id.tv_low_temperature_warning);
        storePaymentWarningView = (TextView) headerView.findViewById(R.id.tv_store_payment_overlimit_warning);
        tabHost = (TabHost) headerView.findViewById(android.R.id.tabhost);
        tabHost.setup();
    }

    /**
     * Each call rebuilds all rows from scratch. removeAllViews keeps repeated binds from stacking
     * duplicate rows or adding the header twice.
     */
    final void bind(CheckoutState state) {
        checkoutState = state;
        removeAllViews();

        // add e-coupon item if there has any
        boolean isHasECouponArray = (this.checkoutState.cartData.ECouponList != null
            && this.checkoutState.cartData.ECouponList.size() > 0);

        // A non-empty coupon list shows either the "not used" text, when SelectedECouponSlaveId is
        // 0, or the discount as a positive number: an ECouponDiscount of -50 displays 50. Without
        // coupons, the code-entry row appears only if HasActiveEcouponCode is set.
        if (isHasECouponArray) {
            if (checkoutState.cartData.SelectedECouponSlaveId == 0) {
                addECouponItem("不使用");
            } else {
                addECouponItem(
                    getContext().getString(R.string.checkout_ecoupon_text,
                        Math.abs(checkoutState.cartData.ECouponDiscount)));
            }
        } else if (checkoutState.cartData.HasActiveEcouponCode) {
            addECouponItem("輸入折價券號");
        }

        // add promotion item if there has any
        if (checkoutState.hasPromotion()) {
            // 可選優惠券
            couponPromotions = checkoutState.getAvailablePromotions();
            // hasPromotion guarantees the filtered list is non-empty, so index 0 exists. Only this
            // first available promotion gets a row.
            ShoppingCartPromotion promotion = couponPromotions.get(0);
            View itemView = inflateItemView(R.layout.checkout_item_view);
            ((TextView) itemView.findViewById(R.id.tv_name)).setText(promotion.PromotionTypeTitle);
            ((TextView) itemView.findViewById(R.id.tv_value)).setText(promotion.DiscountTitle);
            itemView.setOnClickListener(new CheckoutPromotionClickListener(this, promotion));
            addView(itemView);
        }

        // 一般優惠券
        promotionList = checkoutState.getNormalPromotions();
        if (promotionList != null && !promotionList.isEmpty()) {
            for (int i = 0; i < promotionList.size(); i++) {
                ShoppingCartPromotion promotion = promotionList.get(i);
                View itemView = inflateItemView(R.layout.checkout_item_view_specific);

                ((TextView) itemView.findViewById(R.id.tv_name)).setText(promotion.PromotionTypeTitle);
                ((TextView) itemView.findViewById(R.id.tv_value)).setText(promotion.DiscountTitle);

                // The third label is a red "gift sold out" text, or a blue "gift received" text
                // when a free-gift promotion has the same Id, or otherwise the promotion's own
                // Title in the same blue.
                if (promotion.IsShowFreeGiftSoldOut) {
                    ((TextView) itemView.findViewById(R.id.tv_specific_value)).setText("贈品贈完");
                    ((TextView) itemView.findViewById(R.id.tv_specific_value)).setTextColor(Color.RED);
                } else {
                    boolean hasFreeGift = false;
                    for (ShoppingCartFreeGiftPromotion freeGiftPromotion : checkoutState.cartData.FreeGiftPromotionList) {
                        if (promotion.Id == freeGiftPromotion.PromotionId) {
                            hasFreeGift = true;
                            break;
                        }
                    }
                    if (hasFreeGift) {
                        ((TextView) itemView.findViewById(R.id.tv_specific_value)).setText("獲得贈品");
                        ((TextView) itemView.findViewById(R.id
                            .tv_specific_value)).setTextColor(Color.parseColor("#5dc3e0"));
                    } else {
                        ((TextView) itemView.findViewById(R.id.tv_specific_value)).setText(promotion.Title);
                        ((TextView) itemView.findViewById(R.id
                            .tv_specific_value)).setTextColor(Color.parseColor("#5dc3e0"));
                    }

                }

                // A click reports only promotion.Id to the listener.
                itemView.setOnClickListener(new PromotionItemClickListener(this, promotion));
                addView(itemView);
            }
        }

        // Added after every row, so the header and tabs are always the last child.
        addView(headerView);

        // The header is reused across binds, so every warning is hidden first; without this,
        // warnings from a previous cart would stay visible.
        installmentWarningView.setVisibility(View.GONE);
        lowTemperatureWarningView.setVisibility(View.GONE);
        storePaymentWarningView.setVisibility(View.GONE);
        checkoutWarningView.setVisibility(View.GONE);

        // The warning shows only when the total is below the lowest installment amount. For
        // example, a total of 2000 against a limit of 3000 shows it with 3000 formatted in.
        boolean noInstallmentWarning = (checkoutState.cartData.TotalPayment
            >= checkoutState.cartData.ShopInstallmentLowestLimitAmt);
        if (!noInstallmentWarning) {
            installmentWarningView.setText(getContext().getString(R.string.checkout_warning_installment,
                checkoutState.cartData.ShopInstallmentLowestLimitAmt));
            installmentWarningView.setVisibility(View.VISIBLE);
        }

        // 低溫提醒訊息
        if (checkoutState.isEnabled && checkoutState.cartData.HasLowTemperatureDeliverySaleProduct) {
            lowTemperatureWarningView.setText("因購物車內含有低溫超取商品，該門市已無存放空間， 若您需要使用，建議使用信用卡宅配結帳，謝謝!!");
            lowTemperatureWarningView.setVisibility(View.VISIBLE);
        }

        // 超商取貨付款警語
        if (checkoutState.cartData.HasStorePaymentLimit) {
            storePaymentWarningView.setText("因購物車總計金額超過超商代收金額限制，已為您隱藏超商取貨付款結帳方式，若您需要使用，建議可分批結帳，謝謝！");
            storePaymentWarningView.setVisibility(View.VISIBLE);
        } else {
            // The checkout warning appears only when no checkout type matches
            // ShopCheckoutTypePredicate, yet some sale page, in stock or sold out, has a delivery
            // type matching ShopDeliveryTypePredicate.
            ShoppingCartCheckoutTypeV3 storeCheckoutType = (ShoppingCartCheckoutTypeV3) CollectionUtils.find(
                checkoutState.cartData.CheckoutTypeList,
                new ShopCheckoutTypePredicate(checkoutState));
            if (storeCheckoutType == null) {
                // 尋找是否有可使用
                boolean hasStoreDeliveryType = false;
                // The scan runs only when both page lists are non-null; if either is null, no
                // warning is shown.
                if (checkoutState.cartData.SalePageList != null
                    && checkoutState.cartData.SoldoutSalePageList != null) {
                    List<ShoppingCartSalePageV3> allSalePageList = new ArrayList<>();
                    allSalePageList.addAll(checkoutState.cartData.SalePageList);
                    allSalePageList.addAll(checkoutState.cartData.SoldoutSalePageList);

                    int salePageListSize = allSalePageList.size();
                    for (int i = 0; i < salePageListSize; i++) {
                        ShoppingCartSalePageV3 checkoutSalePage = allSalePageList.get(i);
                        boolean hasStoreDelivery = CollectionUtils.exists(checkoutSalePage.DeliveryTypeList,
                            new ShopDeliveryTypePredicate(checkoutState));
                        if (hasStoreDelivery) {
                            hasStoreDeliveryType = true;
                            break;
                        }
                    }
                }

                if (hasStoreDeliveryType) {
                    checkoutWarningView.setText("因購物車內部分商品不提供超取，已為您隱藏「超商取貨」結帳方式，若您需要使用，請將不提供超取的商品移" +
                        "入收藏，謝謝!!");
                    checkoutWarningView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Tabs are rebuilt last, from the cartData just bound.
        setupTabs();
    }

    /**
     * The view is inflated without a parent, so its params are set here: full width, 65 dp tall
     * and an 8 dp bottom margin, converted by AppUtils.dpToPx.
     */
    private View inflateItemView(@LayoutRes int layout) {
        View view = LayoutInflater.from(getContext()).inflate(layout, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
            AppUtils.dpToPx(65));
        params.setMargins(0, 0, 0, AppUtils.dpToPx(8));

        view.setLayoutParams(params);
        return view;
    }

    /**
     * The value text is display only; ECouponClickListener decides what to do from cart data, not
     * from this string.
     */
    private void addECouponItem(String value) {
        View itemView = inflateItemView(R.layout.checkout_item_view);
        ((TextView) itemView.findViewById(R.id.tv_name)).setText("折價券");
        ((TextView) itemView.findViewById(R.id.tv_value)).setText(value);
        itemView.setOnClickListener(new ECouponClickListener(this));
        addView(itemView);
    }

    /**
     * The change listener is detached first, so clearing, adding and preselecting tabs cannot fire
     * onTabChanged and send checkout requests. It is re-attached at the end.
     */
    private void setupTabs() {
        tabHost.setOnTabChangedListener(null);
        tabHost.setCurrentTab(0); // reset currentTag
        tabHost.clearAllTabs();
        int checkoutTypeList = checkoutState.cartData.CheckoutTypeList.size();
        for (int i = 0; i < checkoutTypeList; i++) {
            ShoppingCartCheckoutTypeV3 checkoutType = checkoutState.cartData.CheckoutTypeList.get(i);
            // Each tab's tag is the checkout type's Type. createTabContent and
            // CheckoutTypeTagPredicate map that tag back to the type.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(checkoutType.Type);
            String indicator = checkoutType.DisplayName;
            TextView indicatorView = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.checkout_tab_indicator, null);
            indicatorView.setText(indicator);
            // Because this view is the content factory, createTabContent is called with the tag
            // when the tab's content is first needed.
            tabHost.addTab(tabSpec.setIndicator(indicatorView).setContent(this));
        }

        // The previously chosen checkout type is restored by tag while the listener is still
        // detached, so no request is sent.
        if (checkoutState.cartData.SelectedCheckoutType != null) {
            String tag = checkoutState.cartData.SelectedCheckoutType.Type;
            tabHost.setCurrentTabByTag(tag);
        }
        tabHost.setOnTabChangedListener(this);
    }

    /**
     * Builds the content for one tab. Only the CreditCardInstallment tag gets installment buttons;
     * every tag gets the delivery types from the group of its checkout type.
     */
    @Override public View createTabContent(String tag) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.checkout_tab_content, null);

        if (tag.equals(PaymentType.CreditCardInstallment.name())) {
            RadioGroup installmentGroup = (RadioGroup) contentView.findViewById(R.id.radio_group_installment);
            installmentGroup.setVisibility(View.VISIBLE);

            int installmentCount = checkoutState.cartData.InstallmentList.size();
            for (int i = 0; i < installmentCount; i++) {
                InstallmentShopInstallmentList installment = checkoutState.cartData.InstallmentList.get(i);
                RadioButton installmentButton = (RadioButton) LayoutInflater.from(getContext())
                    .inflate(R.layout.checkout_installment_radio_button, installmentGroup, false);
                // Each view id is set to the installment Id, so check(SelectedInstallmentId) below
                // selects the matching button.
                installmentButton.setId(installment.Id);
                installmentButton.setText(installment.DisplayName);
                installmentButton.setTag(installment);
                installmentButton.setOnClickListener(installmentClickListener);
                installmentGroup.addView(installmentButton);
            }
            installmentGroup.check(checkoutState.cartData.SelectedInstallmentId);
        }

        // The tag is resolved back to its checkout type, and only delivery types sharing that
        // type's DeliveryTypeDefGroup are listed.
        ShoppingCartCheckoutTypeV3 checkoutType = (ShoppingCartCheckoutTypeV3) CollectionUtils.find(
            checkoutState.cartData.CheckoutTypeList, new CheckoutTypeTagPredicate(checkoutState, tag));

        List<ShoppingCartDeliveryType> matchedDeliveryTypes = (List<ShoppingCartDeliveryType>) CollectionUtils
            .select(checkoutState.cartData.DeliveryTypeList,
                new DeliveryTypeGroupPredicate(this, checkoutType));

        int size = matchedDeliveryTypes.size();
        if (size > 0) {
            RadioGroup deliveryGroup = (RadioGroup) contentView.findViewById(R.id.radio_group_delivery);
            deliveryGroup.setVisibility(View.VISIBLE);

            for (int i = 0; i < size; i++) {
                ShoppingCartDeliveryType deliveryType = matchedDeliveryTypes.get(i);
                Context context = getContext();
                ShoppingCartData cartData = checkoutState.cartData;

                RadioButton deliveryButton = (RadioButton) LayoutInflater.from(context)
                    .inflate(R.layout.checkout_delivery_radio_button, deliveryGroup, false);

                // Only the Family and SevenEleven store types get the arrow and store icons; other
                // types get no drawables.
                if (deliveryType.DeliveryTypeDef.equals(StoreType.Family.name())) {
                    deliveryButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_outlet_arrow_checkout,
                        0, R.drawable.ic_outlet_shop_familymart_checkout, 0);
                } else if (deliveryType.DeliveryTypeDef.equals(StoreType.SevenEleven.name())) {
                    deliveryButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_outlet_arrow_checkout, 0,
                        R.drawable.ic_outlet_shop_711_checkout, 0);
                }

                // As with installments, the view id equals the delivery type Id so that check() at
                // the end selects the saved choice.
                deliveryButton.setId(deliveryType.Id);
                String priceHint = "";
                // A Fixed fee prints the fee with no decimals, so 60.0 becomes "$60"; Free prints
                // the free-shipping text; other fee types leave the hint empty.
                if (deliveryType.FeeTypeDef.equals(PricingMode.Fixed.name())) {
                    priceHint = " (運費$" + String.format("%.0f", (deliveryType.Fee)) + ")";

                } else if (deliveryType.FeeTypeDef.equals(PricingMode.Free.name())) {
                    priceHint = " (免運費)";

                } else if (deliveryType.FeeTypeDef.equals(PricingMode.OverPrice.name())) {
                    // Goods value is the total minus shipping. With TotalPayment 1060, ShippingFee
                    // 60 and OverPrice 1000, 1000 >= 1000 selects the free text; with a total of
                    // 960, the not-free text shows both Fee and OverPrice.
                    if (cartData.TotalPayment - cartData.ShippingFee >= deliveryType.OverPrice) {
                        priceHint = context.getString(R.string.checkout_shipping_fee_free_text,
                            deliveryType.OverPrice);
                    } else {
                        priceHint = context.getString(R.string
                                .checkout_shipping_fee_not_free_text,
                            deliveryType.Fee, deliveryType.OverPrice);
                    }
                }

                // The label puts the name on the first line and the hint on the second, sized 13
                // and colored grey #aaaaaa through the span wrappers.
                String first = deliveryType.DisplayTypeNameForApp;
                SpanText priceText = new SpanText(priceHint);
                SizeSpan sizedPriceText = new SizeSpan(priceText, 13);
                ColorSpan coloredPriceText = new ColorSpan(sizedPriceText, Color.parseColor("#aaaaaa"));
                deliveryButton.setText(new SpanText(first + "\n", coloredPriceText).build());
                deliveryButton.setTag(deliveryType);
                deliveryButton.setOnClickListener(deliveryClickListener);
                deliveryGroup.addView(deliveryButton);
            }
            deliveryGroup.check(checkoutState.cartData.SelectedShopShippingTypeId);
        }
        return contentView;
    }

    /**
     * Each tab has its own radio groups, so the checked buttons of the newly shown tab are copied
     * back into cartData before the checkout type changes. Null checks leave earlier selections in
     * place when nothing is found.
     */
    @Override public void onTabChanged(String tabId) {
        View tabContentView = tabHost.getCurrentView();
        RadioGroup installmentGroup = (RadioGroup) tabContentView.findViewById(R.id.radio_group_installment);
        if (installmentGroup != null) {
            View checkedInstallButton = installmentGroup.findViewById(installmentGroup
                .getCheckedRadioButtonId());
            if (checkedInstallButton != null) {
                checkoutState.cartData.SelectedInstallmentId = ((InstallmentShopInstallmentList) checkedInstallButton
                    .getTag()).Id;
            }
        }

        RadioGroup deliveryGroup = (RadioGroup) tabContentView.findViewById(R.id.radio_group_delivery);
        if (deliveryGroup != null) {
            View checkedDeliveryButton = deliveryGroup.findViewById(deliveryGroup
                .getCheckedRadioButtonId());
            if (checkedDeliveryButton != null) {
                ShoppingCartDeliveryType deliveryType = (ShoppingCartDeliveryType) checkedDeliveryButton.getTag();
                checkoutState.cartData.SelectedShopShippingTypeId = deliveryType.Id;
                checkoutState.cartData.SelectedShopShippingTypeTypeDef = deliveryType.TypeName;
            }
        }

        // The selected checkout type is taken from tabId, the same tag that setupTabs assigned.
        checkoutState.cartData.SelectedCheckoutType = (ShoppingCartCheckoutTypeV3) CollectionUtils.find(
            checkoutState.cartData.CheckoutTypeList, new CheckoutTypeTagPredicate(checkoutState, tabId));

        // The request is built from the already updated cartData and the app version name.
        if (requestSender != null) {
            Request request = RequestFactory.createCheckoutRequest(checkoutState.cartData, AppUtils.getAppVersionName());
            requestSender.onRequestResult(request);
        }
    }

    /**
     * The host implements this to react to a promotion choice or an e-coupon row click.
     */
    interface PromotionSelectListener {

        void onPromotionSelected(int promotionId);

        void onECouponToggle(boolean available);
    }

    /**
     * Pairs the cart data with the enabled flag that gates the low-temperature warning.
     */
    static final class CheckoutState {
        boolean isEnabled;
        ShoppingCartData cartData;

        public CheckoutState(ShoppingCartData cartData, boolean isEnabled) {
            this.cartData = cartData;
            this.isEnabled = isEnabled;
        }

        /**
         * Returns true when either the in-stock or the sold-out page list has at least one entry.
         */
        public final boolean hasSalePage() {
            return (cartData.SalePageList != null && cartData.SalePageList.size() > 0)
                || (cartData.SoldoutSalePageList != null && cartData.SoldoutSalePageList.size() > 0);
        }

        /**
         * The null check must come first, because getAvailablePromotions copies PromotionList
         * without checking it.
         */
        public final boolean hasPromotion() {
            return cartData.PromotionList != null && cartData.PromotionList.size() > 0
                && getAvailablePromotions().size() > 0;
        }

        /**
         * The list is copied before filtering: CollectionUtils.filter removes rejected items in
         * place, so cartData's list stays untouched.
         */
        public final ArrayList<ShoppingCartPromotion> getAvailablePromotions() {
            ArrayList<ShoppingCartPromotion> promotionList = new ArrayList<>();
            promotionList.addAll(cartData.PromotionList);
            CollectionUtils.filter(promotionList, new PromotionConditionPredicate(this));
            return promotionList;
        }

        /**
         * Null-safe: a missing PromotionList gives an empty list, which the predicate then leaves
         * empty.
         */
        public final ArrayList<ShoppingCartPromotion> getNormalPromotions() {
            ArrayList<ShoppingCartPromotion> promotionList = new ArrayList<>();
            if (cartData.PromotionList != null) {
                promotionList.addAll(cartData.PromotionList);
            }
            CollectionUtils.filter(promotionList, new FreeGiftPromotionPredicate(this));
            return promotionList;
        }
    }
}
