/*
 * Shows a slide-up panel where the user picks a product variant and quantity, then adds it to the
 * cart or goes straight to checkout. onCreate reads the sale page data from the intent and builds
 * two lookup tables in skuHelper: SKU id to property set with picture, and full property name set
 * to SKU id. It then builds one chained selector row per SKU dimension. onResume requests the
 * price and the per-SKU selling quantities; onRequestFinished writes them into the price texts and
 * skuHelper, then re-evaluates which options are enabled. Each selection change calls
 * refreshSelection, which joins the chosen options into a key, resolves the SKU, and sets the
 * quantity limit and product image; cart responses decide whether to open the cart and dismiss the
 * panel.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SKUData;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SKUPropertySetWithPic;
import com.torlanix.data.model.salepage.SalePageData;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepage.SalePagePrice;
import com.torlanix.event.ShoppingCartRefreshEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Bottom sheet for picking a SKU and quantity before adding to the cart or checking out directly;
 * the intent action decides which of the two.
 */
public class SalePageActivity2 extends BaseActivity implements SalePageSkuHelper.SkuSelectionCallback, OnRequestResultListener {

	private final String TAG = getClass().getSimpleName();

    /**
     * Read from the intent in onCreate and dereferenced everywhere without a null check, so the
     * launching screen must always supply the extra.
     */
    SalePageData           salePageData;
    String                 trackingName;
    /**
     * Dismissal only starts while this is false; onBackPressed checks it before building any
     * animation.
     */
    boolean                isFinishing = false;
    private ShoppingCartCountUpdater cartController;
    ProgressBar progressBar;
    private ImageView productImage;
    private LayoutInflater inflater;
    private TextView priceText,
                     originalPriceText;
    View dimView;
    RelativeLayout slidePanel;
    SalePageSkuHelper       skuHelper;
    /**
     * Last joined selection string, e.g. "Red;M", written by refreshSelection and used as the key
     * into skuHelper.idByPropertyName.
     */
    String                  selectedSkuKey;
    private LinearLayout    skuContainer;
    private ImageLoader imageLoader =ImageLoader.getInstance();

    /**
     * Selector rows in display order; index k here is the row at index k in skuContainer, which
     * updateSkuStates and the chaining loop rely on.
     */
    private ArrayList skuSelectors = new ArrayList<>();

    QuantityView quantityView;

    // true when the activity was not opened to add the product to the cart, i.e. to check out directly
    static boolean isBuyNow(SalePageActivity2 activity) {
        // Throws if the intent has no action, since equals is called on the action itself.
        return !activity.getIntent().getAction().equals("com.torlanix.product.ADD_TO_CART");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_page_sku_selection);
        // Passes this activity as both constructor arguments; the updater is used again when the
        // 900 and 901 results arrive.
        cartController = new ShoppingCartCountUpdater(this, this);
        inflater = LayoutInflater.from(this);

        salePageData = (SalePageData)getIntent().getParcelableExtra("com.torlanix.product.extra.salePageData");

        skuHelper = new SalePageSkuHelper();
        // Builds the SKU lookup tables only when the page has a major list; otherwise skuById
        // stays empty and no SKU can be resolved.
        if(salePageData.MajorList != null && salePageData.MajorList.size() > 0) {
            // Keyed by image Id; every image lands here, whatever its Type.
            SparseArray<String> sparsearray1 = new SparseArray<>();
            // Keyed by the part of an image's property name set before the first "/", e.g. "Red/M"
            // gives "Red", and used to match SKUs by name.
            ArrayMap<String, String> arraymap = new ArrayMap<>();
            // Maps each image twice: by image Id, and for non-sale-page images also by the first
            // segment of its property name set before "/".
            for(SalePageImage salepageimage : salePageData.ImageList) {
                if(StringUtils.isEmpty(arraymap.get(Integer.valueOf(salepageimage.Id)))) {
                    if(!"SalePage".equals(salepageimage.Type)) {
                        arraymap.put(salepageimage.SKUPropertyNameSet.split("/")[0], salepageimage.PicUrl);
                        AppUtils.state();
                    }
                    // Because the sale page's own image is also stored by Id, the fallback further
                    // down finds a picture only when some image's Id equals salePageData.Id.
                    sparsearray1.put(salepageimage.Id, salepageimage.PicUrl);
                }
            }
            for(SKUPropertySet skupropertyset1 : salePageData.SKUPropertySetList) {
                SKUPropertySetWithPic skupropertysetwithpic = new SKUPropertySetWithPic();
                skupropertysetwithpic.GoodsSKUId = skupropertyset1.GoodsSKUId;
                // Copies the plain SKU fields so the picture can be attached without changing the
                // parsed data.
                skupropertysetwithpic.OnceQty = skupropertyset1.OnceQty;
                skupropertysetwithpic.PropertyNameSet = skupropertyset1.PropertyNameSet;
                skupropertysetwithpic.PropertySet = skupropertyset1.PropertySet;
                skupropertysetwithpic.SaleProductSKUId = skupropertyset1.SaleProductSKUId;
                // Picture choice order: an image whose Id equals the SKU id, then the first image
                // whose property name is contained in the SKU's name set, then the sale page's own
                // image.
                if(sparsearray1.get(skupropertyset1.SaleProductSKUId) != null) {
                    skupropertysetwithpic.PicUrl = sparsearray1.get(skupropertyset1.SaleProductSKUId);
                } else {
                    // Among the name keys, the first one in the map's iteration order that the
                    // SKU's name set contains wins; e.g. SKU "Red;M" contains key "Red" and takes
                    // that picture.
                    boolean flag1 = false;
                    for(String s1 : arraymap.keySet()) {
                        if(skupropertysetwithpic.PropertyNameSet.contains(s1)) {
                            skupropertysetwithpic.PicUrl = arraymap.get(s1);
                            flag1 = true;
                            break;
                        }
                    }
                    if(!flag1)
                        skupropertysetwithpic.PicUrl = sparsearray1.get(salePageData.Id);
                }
                // Both tables are filled from the same SKU, so an id found through
                // idByPropertyName always has an entry in skuById.
                skuHelper.skuById.put(skupropertyset1.SaleProductSKUId, skupropertysetwithpic);
                // Keyed by the full property name set, which refreshSelection later matches
                // against the joined selector choices.
                skuHelper.idByPropertyName.put(skupropertysetwithpic.PropertyNameSet, Integer.valueOf(skupropertysetwithpic.SaleProductSKUId));
                AppUtils.state();
            }
        }
        progressBar = (ProgressBar)findViewById(R.id.sku_loading_progress);
        // The title is set once from the page data; the price request later changes only the two
        // price texts.
        productImage = (ImageView)findViewById(R.id.sku_product_image);
        ((TextView)findViewById(R.id.sku_product_title)).setText(salePageData.Title);
        originalPriceText = (TextView)findViewById(R.id.sku_original_price);
        TextView textView1 = originalPriceText;
        double d = salePageData.SuggestPrice;
        // The original price text starts from the page data; the price request in onResume
        // replaces it.
        textView1.setText((new StringBuilder("\u539f\u50f9$")).append(StringUtils.formatPrice(d)).toString());
        priceText = (TextView)findViewById(R.id.sku_price);
        TextView textView = priceText;
        double d1 = salePageData.Price;
        // Before the price response, the current price is shown with the same prefix as the
        // original price and without size or bold styling.
        textView.setText((new StringBuilder("\u539f\u50f9$")).append(StringUtils.formatPrice(d1)).toString());
        skuContainer = (LinearLayout)findViewById(R.id.sku_container);
        slidePanel = (RelativeLayout)findViewById(R.id.sku_slide_panel);

        dimView = findViewById(R.id.sku_dim_view);
        dimView.setAlpha(0.0f);
        findViewById(R.id.sku_background).setOnClickListener(new BackgroundResetClickListener(this));
        // This second lookup replaces the first progressBar reference, so only this view is hidden
        // when the cart response arrives.
        progressBar = (ProgressBar)findViewById(R.id.sku_cart_progress);
        // Plus and minus get their own listeners, and the limit they work against is set by
        // refreshSelection through setMaxQty.
        quantityView = (QuantityView)findViewById(R.id.sku_quantity);
        quantityView.setPlusListener(new QtyIncrementClickListener(this));
        quantityView.setMinusListener(new QtyDecrementClickListener(this));
        Button button = (Button)findViewById(R.id.sku_confirm_button);
        // Any action other than add-to-cart takes the checkout branch, which sets the button
        // label, background and trackingName.
        if(getIntent().getAction().equals("com.torlanix.product.ADD_TO_CART")) {
            getResources();
            String s = "確認加入購物車";
            button.setText(s);
	        int l = R.drawable.btn_sku_add_to_cart;
	        button.setBackgroundResource(l);
	        String s1 = "商品頁_加入購物車";
            trackingName = s1 ;
        } else {
            getResources();
            String s2 = "確認立即結帳";
	        button.setText(s2);
	        int k = R.drawable.btn_sku_checkout;
	        button.setBackgroundResource(k);
	        String s3 = "商品頁_立即結帳";
            trackingName = s3 ;
        }
        // The confirm button's click is the only place in this class that starts the add-to-cart
        // flow whose results arrive as types 900 and 901.
        button.setOnClickListener(new CartAddClickListener(this));
        // Runs after skuContainer and inflater are assigned, because it inflates rows into that
        // container.
        setupSkuSelectors();
        // The entry animation waits for the pre-draw pass, when the panel's height is known.
        slidePanel.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen name is set first so the following screen view is reported under it.
        RequestFactory.setScreenName2("商品中繼頁");
        RequestFactory.sendScreenView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        int i = salePageData.Id;
        // Both requests run on every resume with memory caching on, so returning to the screen
        // reuses cached price and stock when present.
        Request request = new Request(503);
        request.setMemoryCacheEnabled(true);
        request.put("com.torlanix.extra.productId", Integer.toString(i));
        sendRequest(request);
        SalePageSkuHelper salepagesku = skuHelper;
        // The selling-quantity request asks for every SKU id known from onCreate; with no major
        // list this list is empty.
        ArrayList arraylist = new ArrayList<>(salepagesku.skuById.keySet());
        Request request1 = new Request(505);
        request1.setMemoryCacheEnabled(true);
        // The id list's toString output has its spaces and brackets removed, e.g. "[12, 34]"
        // becomes "12,34".
        request1.put("com.torlanix.extra.productIds", arraylist.toString().replaceAll("[\\s\\[\\]]", ""));
        sendRequest(request1);
        // Runs before either response arrives, so the first quantity limit comes from whatever
        // stock skuHelper holds at this moment.
        refreshSelection();
    }

    @Override
    public void onRequestFinished(Request request, Bundle bundle) {
        // Ignores results for requests this screen is not waiting on.
        if(!pendingRequests.contains(request))
            return;
        setSupportProgressBarIndeterminateVisibility(Boolean.valueOf(false));
        // Removing the request means a second delivery of the same result is dropped by the check
        // above.
        pendingRequests.remove(request);
        switch(request.getRequestType()) {
        case 503: {
            // Both price texts are rewritten; only the current price gets the enlarged bold
            // styling, and it drops the prefix used at creation.
            SalePagePrice salepageprice = (SalePagePrice)bundle.getParcelable("com.torlanix.extra.salePagePrice");
            TextView textView = originalPriceText;
            double d1 = salepageprice.SuggestPrice;
            textView.setText((new StringBuilder("\u539f\u50f9$")).append(StringUtils.formatPrice(d1)).toString());
            TextView textView1 = priceText;
            double d = salepageprice.Price;
            SpannableString spannablestring = new SpannableString((new StringBuilder("$")).append(StringUtils.formatPrice(d)).toString());
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE; the price is shown at 20dp and in bold.
            spannablestring.setSpan(new AbsoluteSizeSpan(20, true), 0, spannablestring.length(), 33);
            spannablestring.setSpan(new StyleSpan(1), 0, spannablestring.length(), 33);
            textView1.setText(spannablestring);
            return;
        }
        case 505: {
            ArrayList arraylist = bundle.getParcelableArrayList("com.torlanix.extra.sellingQtyList");
            // The stock list is stored before updateSkuStates runs, since that method reads stock
            // through getStock.
            skuHelper.setSellingQtyList(arraylist);
            updateSkuStates();
            return;
        }
        case 900: {
            // 8 is View.GONE, so the cart progress bar is hidden on every 900 outcome, including
            // failures.
            if(progressBar != null && progressBar.getVisibility() != 8)
                progressBar.setVisibility(View.GONE);
            ReturnCode returncode = (ReturnCode)bundle.getParcelable("com.torlanix.extra.returnCode");
            // Return codes arrive as strings and are compared with the enum constant's toString
            // value.
            if(returncode != null && returncode.ReturnCode.equals(ApiReturnCode.API0001.toString())) {
                // On this code the count request goes through the updater's callback instead of
                // being sent directly here.
                cartController.callback.onRequestResult(RequestFactory.createShoppingCartCountRequest());
                return;
            }
            if(returncode != null && returncode.ReturnCode.equals(ApiReturnCode.API0002.toString())) {
                // The message shown is the server's own text from the return code.
                AppUtils.showToast(this, returncode.Message);
                if(getIntent().getAction().equals("com.torlanix.product.ADD_TO_CART")) {
                    onBackPressed();
                    return;
                }
                // API0002 with buy-now falls through to open the cart, as do successful 901
                // results without add-to-cart.
                break;
            }
            // Any other result, including a null return code, shows a generic error and keeps the
            // sheet open.
            AppUtils.showToast(this, getString(R.string.add_to_cart_failed));
            return;
        }
        case 901:
            // The updater processes the result before the success toast, whichever action opened
            // the screen.
            cartController.handleRequestResult(request, bundle);
            AppUtils.showToast(this, getString(R.string.add_to_cart_success));
            if(getIntent().getAction().equals("com.torlanix.product.ADD_TO_CART")) {
                // Posts a refresh event on the default bus so other cart subscribers reload; this
                // happens only in the add-to-cart case.
                EventBus.getDefault().post(new ShoppingCartRefreshEvent());
                onBackPressed();
                return;
            }
            break;
        default:
            return;
        }
        // Reached only through the breaks above, so the cart opens before the panel starts its
        // dismiss animation.
        ScreenLauncher.startShoppingCartNoSpace((Context)this, false);
        onBackPressed();
    }

    @Override
    public void onRequestResult(Request request) {
        // Requests handed back by other objects, such as the cart count request, go out through
        // the same sendRequest call as this screen's own requests.
        sendRequest(request);
    }

    @Override
    public void onBackPressed() {
        // isFinishing keeps a second back press from starting a second dismiss animation.
        if(!isFinishing) {
            AnimatorSet animatorset = new AnimatorSet();
            animatorset.setDuration(500L);
            animatorset.setInterpolator(new DecelerateInterpolator());
            // Both listeners are added to the same set, so both receive the animation's start and
            // end events.
            DismissAnimListener dismissanimlistener = new DismissAnimListener(this);
            animatorset.addListener(dismissanimlistener);
            FinishAfterDismissAnimListener dismissanimlistener2 = new FinishAfterDismissAnimListener(this);
            animatorset.addListener(dismissanimlistener2);
            // Slides the panel down by its full height while the dim layer fades out, both over
            // 500 ms.
            ObjectAnimator objectanimator = ObjectAnimator.ofFloat(slidePanel, "translationY", new float[]{0F, slidePanel.getHeight()});
            // The fade always starts from fully opaque, whatever the dim layer's current alpha.
            ObjectAnimator objectanimator1 = ObjectAnimator.ofFloat(dimView, "alpha", new float[]{1.0F, 0.0F});
            animatorset.playTogether(objectanimator, objectanimator1);
            animatorset.start();
        }
    }

    private void setupSkuSelectors() {
        // Only the first major entry's SKU list becomes selectors, one row per SKU dimension.
        if (!salePageData.HasSKU || salePageData.MajorList.size() <= 0) {
        	return;
        }

        // Only the first major entry's SKU list is read; later entries never produce selector
        // rows.
        ArrayList<SKUData> arraylist = salePageData.MajorList.get(0).SKUList;
        LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams(-1, -2);
        layoutparams1.setMargins(0, 10, 0, 10);
        layoutparams1.gravity = 49;
        for(int j1 = 0; j1 < arraylist.size(); j1++)
        {
            // Rows are inflated without a parent and added to skuContainer in the same loop
            // iteration, keeping row order equal to SKU dimension order.
            View view = inflater.inflate(R.layout.sale_page_attribute_row, null);
            TextView textview = (TextView)view.findViewById(R.id.sku_property_title);
            String s1 = arraylist.get(j1).Title;
            textview.setText(s1);
            SkuFlowLayout autoLayoutWrapLayout = (SkuFlowLayout)view.findViewById(R.id.sku_property_flow);
            // Each row gets its own adapter over that dimension's properties; updateSkuStates
            // later reads the first row's option views through adapter.getItems().
            SkuPropertyButtonAdapter skupropertybuttonadapter = new SkuPropertyButtonAdapter(this, arraylist.get(j1).PropertyList);
            autoLayoutWrapLayout.setAdapter(skupropertybuttonadapter);
            // Every row shares the same helper and callback, so a tap in any row ends in this
            // activity's refreshSelection and getSelectedProperties.
            autoLayoutWrapLayout.setSalePageSKUHelper(skuHelper);
            autoLayoutWrapLayout.setCallback(this);

            for(int i =0 ; i < arraylist.get(j1).PropertyList.size();i++) {
            	// A new listener per option, bound to the row it belongs to.
            	SkuPropertyClickListener itemclicklistener5 = new SkuPropertyClickListener(this, autoLayoutWrapLayout);
            	autoLayoutWrapLayout.addItem(inflater, i, itemclicklistener5);
            }

            skuSelectors.add(autoLayoutWrapLayout);
            skuContainer.addView(view);
        }
        // chain each selector to the next one
        for(int k2 = 0; k2 < skuSelectors.size(); k2++)
        {
            // The cast requires each SkuFlowLayout to be a SkuSelectionNotifier; the last row gets
            // no next notifier, so the chain ends there.
            SalePageSkuHelper.SkuSelectionNotifier skusellectionnotifier = (SalePageSkuHelper.SkuSelectionNotifier)skuSelectors.get(k2);
            if(k2 + 1 < skuSelectors.size())
            	skusellectionnotifier.setNextNotifier((SalePageSkuHelper.SkuSelectionNotifier)skuSelectors.get(k2 + 1));
        }
    }

    @Override
    public final String getSelectedProperties() {
        StringBuffer stringbuffer;
        int i;
        int j;
        stringbuffer = new StringBuffer();
        i = 0;
        // One child per SKU dimension, in the order setupSkuSelectors added them.
        j = skuContainer.getChildCount();

        do{
        	SkuFlowLayout skuflowlayout;
        	if(i < j) {
        		skuflowlayout = (SkuFlowLayout)((ViewGroup)skuContainer.getChildAt(i)).findViewById(R.id.sku_property_flow);
        	} else {
        		break;
        	}

        	// A row with no choice adds nothing, but the separator after the row before it
        	// remains: with rows "Red" and an empty last row the result is "Red;", which matches
        	// no name set.
        	if(skuflowlayout.propName != null) {
                stringbuffer.append(skuflowlayout.propName);
                if(i + 1 < j) {
                	stringbuffer.append(";");
                }
            }
            i++;
        }while(true);

        return stringbuffer.toString();
    }

    private void updateSkuStates() {
        // Enables or disables options only in the first selector row; the later rows are updated
        // through the notifier chain.
        ViewGroup viewgroup = (ViewGroup)skuContainer.getChildAt(0);
        // Assumes setupSkuSelectors added at least one row, since child 0 is read unconditionally.
        SkuFlowLayout skuflowlayout = (SkuFlowLayout)viewgroup.findViewById(R.id.sku_property_flow);

        for(View view : skuflowlayout.adapter.getItems()) {
          // The option's text comes from the view's tag and is compared against each SKU's full
          // property name set.
          String s = view.getTag().toString();
          SalePageSkuHelper salepagesku = skuHelper;
          int i = 0;
          int l = 0;
          // Worked example for option "Red": SKUs "Red;M" with stock 0 and "Red;L" with stock 3
          // give i=2 and l=1, so the option stays enabled; if both had stock 0, then i=l=2 and it
          // is disabled; an option that no SKU matches gives i=l=0 and is also disabled.
          for(SKUPropertySet skupropertyset : salepagesku.skuById.values()) {
             // Counts the SKUs that match the option exactly or begin with it followed by ";", and
             // how many of them are out of stock. The option is disabled when all of them are out
             // of stock.
             if(!skupropertyset.PropertyNameSet.equals(s)) {
                if(skupropertyset.PropertyNameSet.startsWith(s + ";")) {
                   i++;
                   if(salepagesku.getStock(skupropertyset.SaleProductSKUId) == 0)
                      l++;
                }
                continue;
             }
             i++;
             int j = salepagesku.getStock(skupropertyset.SaleProductSKUId);
             if(j == 0) {
                // an exactly matching SKU without stock disables the option
                l = j;
                i = j;
                break;
             }
          }
          AppUtils.state();
          // An option is enabled only while the SKUs counted for it outnumber their out-of-stock
          // ones.
          view.setEnabled(l != i);
        }

      SalePageSkuHelper.SkuSelectionNotifier skusellectionnotifier = (SalePageSkuHelper.SkuSelectionNotifier)skuSelectors.get(0);
      // Refreshing the first notifier lets the chain set up by setupSkuSelectors update the rows
      // after it.
      skusellectionnotifier.refresh();
    }

    @Override
    public final void refreshSelection() {
        // Example: rows "Red" and "M" give "Red;M", which is looked up as a full property name
        // set.
        selectedSkuKey = getSelectedProperties();
        SalePageSkuHelper salepagesku = skuHelper;
        AppUtils.state();
        int i;
        int j;
        if(skuHelper.idByPropertyName.get(selectedSkuKey) != null)
            i = skuHelper.idByPropertyName.get(selectedSkuKey).intValue();
        else
            i = -1;
        // When nothing matches, -1 is passed as the id, and the stock lookup decides the maximum
        // quantity. The quantity resets to 1 on every change.
        j = salepagesku.getStock(i);
        // The limit is set before the quantity, and the quantity is reset to 1 after every
        // selection change, dropping any earlier count.
        quantityView.setMaxQty(j);
        quantityView.setQty(1);
        AppUtils.state();
        AppUtils.state();
        // The same lookup is repeated; the image step below runs only when the key resolves to a
        // SKU stored in skuById.
        if(skuHelper.idByPropertyName.get(selectedSkuKey) != null)
            j = skuHelper.idByPropertyName.get(selectedSkuKey).intValue();
        else
            j = -1;
        if(skuHelper.skuById.get(j) != null)
        {
            AppUtils.state();
            if(skuHelper.idByPropertyName.get(selectedSkuKey) != null)
                i = skuHelper.idByPropertyName.get(selectedSkuKey).intValue();
            else
                i = -1;
            SKUPropertySetWithPic skupropertysetwithpic = skuHelper.skuById.get(i);
            // The image URL is formed as "http:" plus the stored PicUrl plus ".png".
            StringBuilder stringbuilder1 = (new StringBuilder("http:")).append(skupropertysetwithpic != null ? skupropertysetwithpic.PicUrl : "").append(".png");
            // The image loader fetches the URL and puts it into productImage; when no SKU matches,
            // the previous image stays.
            imageLoader.displayImage(stringbuilder1.toString(), productImage);
        }
    }
}
