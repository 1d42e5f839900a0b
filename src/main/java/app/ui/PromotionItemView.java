/*
 * Compound view for one promotion line in the shopping cart. Every constructor ends in initViews,
 * which inflates the layout into this view and caches its text views and modify button. Callers
 * fill the texts and attach a modify handler. The nested builder turns a promotion in the cart
 * data into display text.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.data.model.shoppingcart.ShoppingCartCondition;
import com.torlanix.data.model.shoppingcart.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.ShoppingCartPromotion;

import org.apache.commons.collections.CollectionUtils;

public class PromotionItemView extends RelativeLayout {
	
	TextView titleView;
	TextView qtyView;
	TextView discountView;
	TextView priceView;
	private Button modifyButton;
	PromotionTextBuilder promotionBuilder;
	TextView subtitleView;

	public PromotionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	public PromotionItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public PromotionItemView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		View itemView = LayoutInflater.from(this.getContext()).inflate(R.layout.shoppingcart_promotion_item, this, true);
    	this.titleView = (TextView) itemView.findViewById(R.id.textText1);
    	this.qtyView = (TextView) itemView.findViewById(R.id.textText2);
    	this.discountView = (TextView) itemView.findViewById(R.id.textText3);
    	this.priceView = (TextView) itemView.findViewById(R.id.textText4);
    	this.subtitleView = (TextView) itemView.findViewById(R.id.subtitleTextView);
    	this.modifyButton = (Button) itemView.findViewById(R.id.modifyButton);
    	this.promotionBuilder = new PromotionTextBuilder();
	}

	public void setonModifyClickListener(View.OnClickListener listener) {
		this.modifyButton.setOnClickListener(listener);
	}

	/**
	 * Keeps its buffer as a field so appendCondition can see what was already written. The buffer
	 * is replaced on each build, so one instance must not build two texts at once.
	 */
	public static final class PromotionTextBuilder {

		private StringBuilder text;

		/**
		 * Builds the promotion title followed by its quantity and price conditions.
		 */
		public final String buildPromotionText(
				ShoppingCartData cartData,
				int promotionId) {

			String titleLine;
			this.text = new StringBuilder();
			// CollectionUtils.find returns null when nothing matches or the list is null, which
			// makes the result an empty string.
			ShoppingCartPromotion promotion = (ShoppingCartPromotion) CollectionUtils.find(cartData.PromotionList, new PromotionIdPredicate(this, promotionId));
			if (promotion != null) {
				titleLine = buildTitleLine(promotion);
				this.text.append(titleLine);
				final int CURRENT_LENGTH = this.text.length();
				for (ShoppingCartCondition condition : promotion.Conditions) {
					appendCondition(CURRENT_LENGTH, condition.TotalQty, condition.DiscountPrice);
				}
			}
			return text.toString();
		}

		private static String buildTitleLine(ShoppingCartPromotion promotion) {
			String titleLine = "";
			if (promotion.Title != null) {
				// A 25-character title becomes its first 18 characters plus an ellipsis and
				// newline. A null title adds nothing, so the text starts with the conditions.
				final int TITLE_MAX_LENGTH = 18;
				if (promotion.Title.length() > TITLE_MAX_LENGTH) {
					String trimedTitle = promotion.Title.substring(0, TITLE_MAX_LENGTH);
					MainApplication.getInstance();
					MainApplication.getInstance();
					titleLine = trimedTitle + "...\n";
				} else {
					String fullTitle = promotion.Title;
					MainApplication.getInstance();
					titleLine = fullTitle + "\n";
				}
			}
			return titleLine;
		}
		
		private void appendCondition(int currentLength, int qty, double price) {
			// If nothing has been appended since the title, this is the first condition and gets
			// the leading format; later ones get a separator first. For example, (2, 100.0) then
			// (3, 149.6) print 2 with 100, then the separator and 3 with 150, since %.0f rounds
			// half up.
			if (this.text.length() == currentLength) {
				MainApplication.getInstance();
				this.text.append(String.format("\u4efb\u9078%1$d\u4ef6%2$.0f", qty, price));
			} else {
				MainApplication.getInstance();
				this.text.append("\u3001");
				MainApplication.getInstance();
				this.text.append(String.format("%1$d\u4ef6%2$.0f", qty, price));
			}
		}
	}

}
