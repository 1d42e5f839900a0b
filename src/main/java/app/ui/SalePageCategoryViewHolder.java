/*
 * Binds the category and description section of a sale page. This section holds a product-number
 * line, one row per list item of the sale page's sub-description, and a block of non-key
 * properties. The context and the bound shop category ID are kept in package-visible fields so
 * CategoryClickListener can open the category dialog. Each bind clears and refills all three
 * containers, so a recycled holder keeps no rows from an earlier item.
 */
package app.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.salepage.SalePage;

public final class SalePageCategoryViewHolder extends BaseSectionViewHolder {

	private LinearLayout categoryContainer, descriptionContainer, propertyContainer;

	/**
	 * Set on each bind that has a sale page, and read by CategoryClickListener when the link is
	 * clicked.
	 */
	int shopCategoryId;
	Context context2;
	private TextView categoryTitle;
	private TextView categoryText;
	private TextView propertyTitle;

	public SalePageCategoryViewHolder(Context context, View itemView) {
		super(context, itemView);
		this.context2 = context;
		categoryContainer = (LinearLayout) itemView.findViewById(R.id.category_container);// 商品編號

		categoryTitle = (TextView)itemView.findViewById(R.id.category_title);
		descriptionContainer = (LinearLayout) itemView.findViewById(R.id.category_item_container);

		itemView.findViewById(R.id.category_link).setOnClickListener(new CategoryClickListener(this));
		categoryText = (TextView) itemView.findViewById(R.id.category_text);

		propertyTitle = (TextView) itemView.findViewById(R.id.description_desc_title);
		AppUtils.applyBoldStyle(propertyTitle);

		propertyContainer = (LinearLayout) itemView.findViewById(R.id.property_container);
	}

	@Override
	public void bindData(Object data, int dataSetPosition) {
		super.bindData(data, dataSetPosition);
		SalePageActivity.SalePageHeaderItem item = (SalePageActivity.SalePageHeaderItem) data;
		// With no sale page the bind stops here, and the views keep whatever was bound before.
		if (item.salePage == null)
			return;

		SalePage salePage = item.salePage;
		shopCategoryId = salePage.data.ShopCategoryId;
		categoryText.setText(salePage.data.CategoryText);
		// Cleared first so that rebinding does not stack a second product-number row.
		categoryContainer.removeAllViews();

		LinearLayout.LayoutParams productItemParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		productItemParams.setMargins(0, AppUtils.dpToPx(8.0f), 0, 0);
		View productItem = LayoutInflater.from(context2)
				.inflate(R.layout.salepage_desctiption_text_view, null);
		// Set the first pair text
		TextView id = (TextView) productItem.findViewById(R.id.description_text_title);
		id.setText("商品編號︰" + salePage.data.Id);
		id.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

		AppUtils.applyBoldStyle(id);
		// Set the second pair text and hide the value view
		View productDescriptionValueView = productItem.findViewById(R.id.description_text_value);
		productDescriptionValueView.setVisibility(View.GONE);
		// Inserted at index 0 so that the product number stays the first child.
		categoryContainer.addView(productItem, 0, productItemParams);

		// The HTML list is flattened by dropping the ul tags and the opening li tags, then
		// splitting on closing li tags. For example, "<ul><li>A</li><li>B</li></ul>" becomes
		// "A</li>B</li>", which splits into ["A", "B"].
		String[] strList = salePage.data.SubDescript.replace("<ul>", "").replace("</ul>", "")
				.replace("<li>", "").split("</li>");

		descriptionContainer.removeAllViews();
		for (int j = 0; j < strList.length; j++) {
			
			// Empty pieces, such as those from two adjacent closing tags, get no row.
			if (strList[j].length() > 0) {
				View descriptionItemView = LayoutInflater.from(context2).inflate(
						R.layout.salepage_desctiption_detail_view, null);
				TextView textView = (TextView) descriptionItemView
						.findViewById(R.id.description_detail_textview);
				textView.setText(strList[j]);
				textView.setTextColor(0xFF333333);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				descriptionContainer.addView(descriptionItemView);
			}
		}

		// The description title is hidden when no non-empty item produced a row.
		if(descriptionContainer.getChildCount() == 0){
			categoryTitle.setVisibility(View.GONE);
		}else{
			categoryTitle.setVisibility(View.VISIBLE);
		}
		
		int propertyListCount = salePage.data.NotKeyPropertyList.size();
		propertyContainer.removeAllViews();
		if (propertyListCount == 0) {
			propertyContainer.setVisibility(View.GONE);
			propertyTitle.setVisibility(View.GONE);
		} else {
			// One StringBuilder is reused for every property, so it must be emptied after each
			// value is set.
			StringBuilder sb = new StringBuilder();
			for (int j = 0; j < propertyListCount; j++) {
				View productDetailItem = LayoutInflater.from(context2).inflate(
						R.layout.salepage_desctiption_property_view, null);
				TextView productDetailDescTitle = (TextView) productDetailItem
						.findViewById(R.id.description_desc_title);
				productDetailDescTitle.setText(salePage.data.NotKeyPropertyList.get(j).Title);
				productDetailDescTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				productDetailDescTitle.setTextColor(0xFF333333);

				String[] contentArray = salePage.data.NotKeyPropertyList.get(j).ContentList;
				// The content strings are joined with no separator, so ["Red", "Blue"] is shown as
				// "RedBlue".
				for (String s : contentArray) {
					sb.append(s);
				}
				TextView productDetailDescValue = (TextView) productDetailItem
						.findViewById(R.id.description_desc_value);
				productDetailDescValue.setText(sb.toString());
				sb.delete(0, sb.length()); // clean string builder
				productDetailDescValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				productDetailDescValue.setTextColor(0xFF333333);

				propertyContainer.addView(productDetailItem);
			}
			// Shown again explicitly, because an earlier bind with zero properties may have hidden
			// them.
			propertyContainer.setVisibility(View.VISIBLE);
			propertyTitle.setVisibility(View.VISIBLE);
		}
	}
}
