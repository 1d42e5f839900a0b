/*
 * Builds its row in code once, and bind then fills it for each sale page. onClick turns taps into
 * Requests handed to requestSender and tells skuListener about edit taps. The bound sale page is
 * kept and its Qty is edited in place.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlanix.data.model.apirequest.SalePageItemValues;
import com.torlanix.data.model.apirequest.ShoppingCartUpdateQtyValue;
import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;

/**
 * One sale page row of the cart: picture, title, SKU, price and message, with an edit toggle that
 * shows the quantity buttons (request 903), delete (906) and move to favourites (800). Requests
 * go to requestSender; the toggle state is kept by skuListener per SKU id.
 */
public class CartItemView extends LinearLayout implements View.OnClickListener {

    /**
     * Told when the edit toggle of a row is tapped, with the row's SKU id.
     */
    public interface OnSkuSelectedListener {
        void onSkuSelected(int skuId);
    }

    /**
     * Both listeners are set from outside; while one is null, the events it would get are dropped.
     */
    OnSkuSelectedListener skuListener;
    OnRequestResultListener requestSender;

    private ShoppingCartSalePageV3 salePage;
    private int shopId;
    /**
     * Local copy of the toggle, seeded by bind's selected and flipped by editButton taps.
     */
    private boolean editing;

    private ImageView pictureView;
    private TextView titleView;
    private TextView skuView;
    private TextView priceView;
    private TextView messageView;
    private TextView qtyView;
    private Button editButton;
    private Button minusButton;
    private Button plusButton;
    private Button deleteButton;
    private Button favoriteButton;
    private LinearLayout editPanel;

    public CartItemView(Context context) {
        super(context);
        initViews();
    }

    public CartItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CartItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        int padding = AppUtils.dpToPx(8);
        setPadding(padding, padding, padding, padding);

        pictureView = new ImageView(getContext());
        int pictureSize = AppUtils.dpToPx(80);
        // The picture is a fixed 80 dp square; the info column with weight 1 takes the remaining
        // width.
        addView(pictureView, new LayoutParams(pictureSize, pictureSize));

        LinearLayout infoLayout = new LinearLayout(getContext());
        infoLayout.setOrientation(VERTICAL);
        infoLayout.setPadding(padding, 0, 0, 0);
        addView(infoLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        titleView = new TextView(getContext());
        skuView = new TextView(getContext());
        priceView = new TextView(getContext());
        messageView = new TextView(getContext());
        messageView.setTextColor(Color.RED);
        infoLayout.addView(titleView);
        infoLayout.addView(skuView);
        infoLayout.addView(priceView);
        infoLayout.addView(messageView);

        LinearLayout qtyLayout = new LinearLayout(getContext());
        qtyLayout.setOrientation(HORIZONTAL);
        qtyLayout.setGravity(Gravity.CENTER_VERTICAL);
        infoLayout.addView(qtyLayout);
        qtyView = new TextView(getContext());
        // Weight 1 on the quantity text pushes the edit button to the right edge of the row.
        qtyLayout.addView(qtyView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        editButton = createButton("編輯");
        qtyLayout.addView(editButton);

        editPanel = new LinearLayout(getContext());
        editPanel.setOrientation(HORIZONTAL);
        infoLayout.addView(editPanel);
        minusButton = createButton("-");
        plusButton = createButton("+");
        deleteButton = createButton("刪除");
        favoriteButton = createButton("移入收藏");
        editPanel.addView(minusButton);
        editPanel.addView(plusButton);
        editPanel.addView(deleteButton);
        editPanel.addView(favoriteButton);
        editPanel.setVisibility(GONE);
    }

    /**
     * Buttons are not focusable so that a tap on the rest of the row still reaches the list's
     * item click.
     */
    private Button createButton(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setFocusable(false);
        button.setOnClickListener(this);
        return button;
    }

    /**
     * Shows the sale page; selected tells whether the row's edit buttons are open.
     */
    public final void bind(int shopId, ShoppingCartSalePageV3 salePage, boolean selected) {
        this.shopId = shopId;
        this.salePage = salePage;
        this.editing = selected;

        // When PicUrl is null the image view is not touched, and only "http:" is prefixed to the
        // stored URL.
        if (salePage.PicUrl != null) {
            ImageLoader.getInstance().displayImage("http:" + salePage.PicUrl, pictureView);
        }
        titleView.setText(salePage.Title);
        skuView.setText(salePage.SKUPropertyDisplay);
        skuView.setVisibility(salePage.SKUPropertyDisplay != null ? VISIBLE : GONE);
        priceView.setText("$" + StringUtils.formatPrice(salePage.Price));
        messageView.setText(salePage.Msg);
        // Null or empty Msg hides the message line, and a null SKU display hides the SKU line, so
        // rows without them take no space.
        messageView.setVisibility(salePage.Msg != null && salePage.Msg.length() > 0 ? VISIBLE : GONE);
        qtyView.setText("數量 " + salePage.Qty);
        editButton.setText(selected ? "完成" : "編輯");
        editPanel.setVisibility(selected ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        // Taps before the first bind have no sale page and are ignored.
        if (salePage == null) {
            return;
        }
        if (view == editButton) {
            // The row flips its own state at once and reports the SKU id, so the listener can
            // remember which row is open when rows are bound again.
            editing = !editing;
            if (skuListener != null) {
                skuListener.onSkuSelected(salePage.SaleProductSKUId);
            }
            editButton.setText(editing ? "完成" : "編輯");
            editPanel.setVisibility(editing ? VISIBLE : GONE);
        } else if (view == minusButton) {
            // The quantity never goes below 1; deleting is a separate button.
            if (salePage.Qty > 1) {
                // With Qty 2 this sends 1; with Qty 1 the tap does nothing.
                updateQty(salePage.Qty - 1);
            }
        } else if (view == plusButton) {
            // A QtyLimit of 0 means no limit is given.
            if (salePage.QtyLimit <= 0 || salePage.Qty < salePage.QtyLimit) {
                // With QtyLimit 3, Qty 2 becomes 3, and a further tap at Qty 3 shows the too-many
                // toast with the limit.
                updateQty(salePage.Qty + 1);
            } else {
                AppUtils.showToast(getContext(), getContext().getString(R.string.add_to_cart_too_many, salePage.QtyLimit));
            }
        } else if (view == deleteButton) {
            // Delete (906) and move to favourites (800) send the same item values under the same
            // key and differ only in request type.
            Request request = new Request(906);
            request.put("com.torlanix.extra.salePageItem", createItemValues());
            request.setMemoryCacheEnabled(true);
            send(request);
        } else if (view == favoriteButton) {
            Request request = new Request(800);
            request.put("com.torlanix.extra.salePageItem", createItemValues());
            request.setMemoryCacheEnabled(true);
            send(request);
        }
    }

    /**
     * The new quantity is written into the cart's own sale page, so the 904 recompute that follows
     * a successful 903 sends it.
     */
    private void updateQty(int qty) {
        // The shown quantity changes before the request is sent, without waiting for its result.
        salePage.Qty = qty;
        qtyView.setText("數量 " + qty);
        ShoppingCartUpdateQtyValue value = new ShoppingCartUpdateQtyValue();
        value.ShopId = shopId;
        value.SalePageId = salePage.SalePageId;
        value.SaleProductSKUId = salePage.SaleProductSKUId;
        value.Qty = qty;
        send(RequestFactory.createUpdateCartQtyRequest(value));
    }

    private SalePageItemValues createItemValues() {
        SalePageItemValues item = new SalePageItemValues();
        // The ids are sent as strings, and the whole sale page object goes with them.
        item.salePageId = String.valueOf(salePage.SalePageId);
        item.shopId = String.valueOf(shopId);
        item.theSalePage = salePage;
        return item;
    }

    private void send(Request request) {
        // With no sender set, the request is built but never sent.
        if (requestSender != null) {
            requestSender.onRequestResult(request);
        }
    }
}
