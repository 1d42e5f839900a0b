/*
 * Shows one ranking product in a list row. The constructor looks up the row's views and registers
 * the holder as the row's click listener. bind fills those views from a SaleRankingItem, and
 * onClick uses the data bind stored to log an event and open that product.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.ranking.SaleRankingData;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class SaleRankingViewHolder<T extends SaleRankingItem> extends AnimatedAdapter.BindingViewHolder
	implements View.OnClickListener {

	private SaleRankingData saleData;
	private FavoriteCheckBox checkBox;
	private ImageView badgeView;
	private TextView nameView;
	private ImageView pictureView;
	private TextView priceView;

	@Override
	public final void bind(Object ui) {
		SaleRankingItem item = (SaleRankingItem) ui;
		// Kept for onClick, which reads the sale page id from it; a click before the first bind
		// would find it null.
		this.saleData = item.data;
		ImageLoader.getInstance().displayImage("http:" + this.saleData.HotSaleRanking_PicUrl, this.pictureView);
		this.badgeView.setImageDrawable(item.icon);
		this.nameView.setText(item.data.HotSaleRanking_SalePageTitle);
		TextView priceText = this.priceView;
		priceText.setText("$" + StringUtils.formatPrice(this.saleData.HotSaleRanking_Price));
		this.checkBox.setCheckedWithId((int) this.saleData.HotSaleRanking_SalePageId, false);
	}

	public SaleRankingViewHolder(View itemView) {
		super(itemView);
		itemView.setOnClickListener(this);
		this.pictureView = (ImageView) itemView.findViewById(R.id.page_default_icon);
		this.badgeView = (ImageView) itemView.findViewById(R.id.page_shop);
		// Sets 10 dp of horizontal padding on the image host, converted to pixels for the device's
		// density.
		itemView.findViewById(R.id.imgHost).setPadding(AppUtils.dpToPx(10.0f), 0, AppUtils.dpToPx(10.0f), 0);
		this.nameView = (TextView) itemView.findViewById(R.id.page_name);
		this.priceView = (TextView) itemView.findViewById(R.id.page_price);
		this.checkBox = (FavoriteCheckBox) itemView.findViewById(R.id.page_cb);
		this.checkBox.setMode(0);
		this.checkBox.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onClick(View view) {
		RequestFactory.sendEvent("首頁版位", "ad_click", "熱銷排行榜商品");
		ScreenLauncher.startCategoryActivity(view.getContext(), (int) this.saleData.HotSaleRanking_SalePageId, -1, CategoryType.Shop);
	}
}
