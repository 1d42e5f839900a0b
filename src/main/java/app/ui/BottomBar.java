/*
 * Builds five equal-width buttons in one row and recomputes which of them are visible each time
 * the mode or the shared flag changes.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torlanix.data.model.salepage.SalePage;

/**
 * Bottom bar of the sale page. Its buttons follow the page's state: a sale-start reminder before
 * selling starts, a disabled button when sold out, add-to-cart and buy-now while selling, and for
 * share-to-buy pages a share button until the page has been shared.
 */
public class BottomBar extends LinearLayout {

    public enum Mode {
        NO_START, SOLD_OUT, SHARE, SHARE_TO_BUY
    }

    public SalePage salePage;

    final AddToCartButton addToCartButton;

    final AddToCartButton buyNowButton;

    final Button shareButton;

    final Button calendarButton;

    final Button soldOutButton;

    private Mode mode;

    private boolean isShare;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Buttons are added in this order, each with width 0 and weight 1, so the visible ones
        // split the bar equally. Until setMode is called the mode is null and showButtons hides
        // all five.
        this.addToCartButton = addButton(new AddToCartButton(context), "\u52a0\u5165\u8cfc\u7269\u8eca");
        this.addToCartButton.setMode(new AddToCartButton.AddToCartMode.ProductPageAddToCartMode());
        this.buyNowButton = addButton(new AddToCartButton(context), "\u7acb\u5373\u7d50\u5e33");
        this.buyNowButton.setMode(new AddToCartButton.AddToCartMode.BuyNowMode());
        this.shareButton = addButton(new Button(context), "\u5206\u4eab\u5f8c\u8cfc\u8cb7");
        this.calendarButton = addButton(new Button(context), "\u958b\u8ce3\u6642\u901a\u77e5\u6211");
        this.soldOutButton = addButton(new Button(context), "\u5df2\u552e\u5b8c");
        this.soldOutButton.setEnabled(false);
        showButtons();
    }

    /**
     * Generic so each field keeps its own button type, such as AddToCartButton, after its text and
     * layout are set.
     */
    private <T extends Button> T addButton(T button, String text) {
        button.setText(text);
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    /**
     * Only the share and calendar buttons get this listener; the two AddToCartButtons get their
     * behaviour from the modes set in the constructor.
     */
    public final void setOnButtonClickListener(BottomBarClickListener listener) {
        this.shareButton.setOnClickListener(listener);
        this.calendarButton.setOnClickListener(listener);
    }

    /**
     * The public field is read by the click listener, which ignores taps until a page with data is
     * set; both cart buttons get the same page.
     */
    public final void setSalePage(SalePage salePage) {
        this.salePage = salePage;
        this.addToCartButton.setSalePage(salePage);
        this.buyNowButton.setSalePage(salePage);
    }

    /**
     * Whether the page has been shared; a share-to-buy page can be bought once it has.
     */
    public final void setIsShare(boolean isShare) {
        this.isShare = isShare;
        showButtons();
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        showButtons();
    }

    private void showButtons() {
        // Exactly one group shows per mode: SHARE shows add-to-cart and buy-now; SHARE_TO_BUY
        // shows only the share button until setIsShare(true) swaps in the two cart buttons;
        // NO_START shows the calendar button and SOLD_OUT the disabled one.
        boolean selling = this.mode == Mode.SHARE || (this.mode == Mode.SHARE_TO_BUY && this.isShare);
        this.addToCartButton.setVisibility(selling ? View.VISIBLE : View.GONE);
        this.buyNowButton.setVisibility(selling ? View.VISIBLE : View.GONE);
        this.shareButton.setVisibility(this.mode == Mode.SHARE_TO_BUY && !this.isShare ? View.VISIBLE : View.GONE);
        this.calendarButton.setVisibility(this.mode == Mode.NO_START ? View.VISIBLE : View.GONE);
        this.soldOutButton.setVisibility(this.mode == Mode.SOLD_OUT ? View.VISIBLE : View.GONE);
    }
}
