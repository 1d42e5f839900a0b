/*
 * Flattens a PromotionDetail into a list of PromotionItem rows for a RecyclerView. Each row
 * supplies its own view type and binds its own holder. onCreateViewHolder maps type codes 1 to 6
 * to a layout and holder, and four of these holders receive the listener. setDetail picks a layout
 * for the promotion and fills the rows from the builder methods. Builders put a header first and
 * then alternate start and end cells, which pairs products into two columns.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torlanix.data.model.category.SalePageList;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

/**
 * An adapter for promotion page.
 */
/**
 * @see PromotionDetail
 */
public final class PromotionAdapter 
	extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/** A reference of promotion object. */
	PromotionDetail promotion;

	/** Item source of the adapter. */
	ArrayList<PromotionItem> items;

	/**
	 * When true, buildItems lists every gift; when false, it shows at most 10 gifts and appends a
	 * view-all row.
	 */
	boolean showAll;

	/**
	 * Constructor.
	 * 
	 * @param promo
	 *            A reference of promotion object.
	 */
	public PromotionAdapter(PromotionDetail promo, boolean showAll) {
		promotion = promo;
		items = new ArrayList();
		this.showAll = showAll;
		// Runs on the still-empty row list; rows appear only after setDetail.
		notifyDataSetChanged();
		
		// RecyclerView throws IllegalStateException if stable ids change after observers register,
		// so this flag is set here in the constructor.
		setHasStableIds(true);
	}

	public interface Listener {
		
		/** Called when the user tap a category link. */
		void onCategoryClick(int categoryId, ListMode displayType);

		void onFreeGiftListClick(int categoryId, ArrayList<SalePageShort> saleList);

		/** Called when the user tap a free-gift. */
		void onFreeGiftClick(int freeGiftId);

		/** Called when the user tap a sale-page. */
		void onSalePageClick(SalePageShort sale);

		/** Called when user want to reload page. */
		void onReload();
		
	}
	
	/**
	 * Holders take this value when they are created, so set it before the list first lays out.
	 */
	Listener listener = null;

	public final void setListener(Listener listener) {
		this.listener = listener;
	}

	public final PromotionItem getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * Rebuilds the rows for a loaded promotion: a free-gift promotion (TotalPrice with FreeGift)
	 * shows its gift card and then the products to buy; any other shows its rules and then its
	 * products.
	 */
	public final void setDetail(PromotionDetail detail) {
		this.promotion = detail;
		this.items.clear();
		ArrayList<SalePageShort> salePages = detail.TargetSalePageList != null
				? detail.TargetSalePageList : new ArrayList<SalePageShort>();
		// A promotion counts as free-gift only when both condition fields match;
		// detail.PromotionDetail must be non-null.
		boolean isFreeGift = "TotalPrice".equals(detail.PromotionDetail.PromotionConditionType)
				&& "FreeGift".equals(detail.PromotionDetail.PromotionConditionDiscountType);
		if (isFreeGift) {
			this.items.add(new PromotionItem.FreeGiftItem());
			this.items.addAll(buildItems(salePages));
		} else {
			this.items.add(new PromotionItem.PromotionRulesItem());
			this.items.addAll(buildSalePageItems(salePages));
		}
	}
	
	@Override
	public final int getItemViewType(int position) {
		return this.items.get(position).getViewType();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup container, int type) {
		// The codes come from PromotionItem.getViewType for the row at that position.
		switch (type) {
		case 1:
			return new ShopViewHolder(LayoutInflater.from(container.getContext())
					.inflate(R.layout.prm_cell_shop_basic, container, false));
		case 2:
			return new PromoteViewHolder(LayoutInflater.from(container.getContext())
					.inflate(R.layout.prm_cell_promote_basic, container, false), this.listener);
		case 3:
			return new SalePageItemViewHolder(LayoutInflater.from(container.getContext())
					.inflate(R.layout.prm_cell_market_basic, container, false), this.listener);
		case 4:
			return new SelectionCallbackHolder(LayoutInflater.from(container.getContext())
					.inflate(R.layout.prm_cell_shop_selection, container, false), this.listener);
		case 5:
			return new SpacerViewHolder(LayoutInflater.from(container.getContext())
					.inflate(R.layout.prm_cell_spacer, container, false));
		case 6:
			return new ViewAllGiftViewHolder(LayoutInflater.from(container.getContext())
					.inflate(R.layout.prm_cell_view_all_gift, container, false), this.listener);
		}
		// Any code other than 1 to 6 gets no holder.
		return null;
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder,
			int position) {
		PromotionItem item = items.get(position);
		item.bindViewHolder(holder, this.promotion);
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final long getItemId(int position) {
		// The id is the row position, so a row's id changes whenever the rows before it change.
		return position;
	}

	/**
	 * An empty list yields no rows, not even the header. Otherwise a fixed-title header with
	 * category id 0 and no display mode comes first, then start and end cells by even or odd
	 * index: 3 pages give header, Start, End, Start.
	 */
	static ArrayList<PromotionItem> buildSalePageItems(
			ArrayList<SalePageShort> salePages) {
		ArrayList<PromotionItem> items = new ArrayList<PromotionItem>();
		final int saleCount = salePages.size();
		if (saleCount == 0)
			return items;
		items.add(new PromotionItem.ActivityHeaderItem("活動商品", 0, null));
		for (int i = 0; i < saleCount; ++i) {
			SalePageShort sale = salePages.get(i);
			if (i % 2 == 0) {
				items.add(new PromotionItem.SalePageStartItem(sale));
			} else {
				items.add(new PromotionItem.SalePageEndItem(sale));
			}
		}
		return items;
	}

	/**
	 * Each category adds a header, its pages as alternating start and end cells, and a view-more
	 * row with the same name, id and mode. Categories with 3 and 2 pages give 5 + 4 = 9 rows.
	 */
	static ArrayList<PromotionItem> buildCategoryItems(
			ArrayList<SalePageList> categories) {
		ArrayList<PromotionItem> items = new ArrayList<PromotionItem>();
		final int listCount = categories.size();
		if (listCount == 0)
			return items;
		int catId = 0;
		for (int i = 0; i < listCount; ++i) {
			SalePageList list = categories.get(i);
			String cateName = list.name;
			catId = list.parentCategoryId;
			ListMode dispType = ListMode.fromString(list.listmode); 
			items.add(new PromotionItem.ActivityHeaderItem(cateName, catId, dispType));
			int saleCount = categories.get(i).data.size();
			for (int j = 0; j < saleCount; ++j) {
				SalePageShort sale = categories.get(i).data.get(j);
				if (j % 2 == 0) {
					items.add(new PromotionItem.SalePageStartItem(sale));
				} else {
					items.add(new PromotionItem.SalePageEndItem(sale));
				}
			}
			items.add(new PromotionItem.ViewMoreItem(list.name, 
					list.parentCategoryId, ListMode.fromString(list.listmode)));
		}
		return items;
	}

	/**
	 * Example: 13 gifts with showAll false give a header flagged true, 10 cells, no spacer and a
	 * view-all row, 12 rows in all. 7 gifts give a header, 7 cells and a spacer.
	 */
	ArrayList<PromotionItem> buildItems(ArrayList<SalePageShort> gifts) {
		ArrayList<PromotionItem> items = new ArrayList<PromotionItem>();
		final int giftCount = gifts.size();
		int buildCount = 0;
		
		if (giftCount == 0) {
			return items;
		}
		if (this.showAll) {
			buildCount = gifts.size();
			items.add(new PromotionItem.GiftHeaderItem(0, gifts, false));
		} else if (gifts.size() > 10) {
			buildCount = 10;
			items.add(new PromotionItem.GiftHeaderItem(0, gifts, true));
		} else {
			buildCount = gifts.size();
			items.add(new PromotionItem.GiftHeaderItem(0, gifts, false));
		}
		for (int i = 0; i < buildCount; ++i) {
			SalePageShort gift = gifts.get(i);
			if (i % 2 == 0) {
				items.add(new PromotionItem.SalePageHighlightItem(gift));
			} else {
				items.add(new PromotionItem.SalePageAltItem(gift));
			}
		}
		// An odd cell count would leave the last cell without a partner, so a spacer fills the
		// second column.
		if(buildCount % 2 != 0)
			items.add(new PromotionItem.SpacerItem());

		if (!this.showAll && gifts.size() > 10)
			items.add(new PromotionItem.ViewAllGiftItem(0, gifts));

		return items;
	}
}
