/*
 * Pairs an info-module item with a category label for a list row. getLayoutResId returns the same
 * row id for every item.
 */
package app.ui;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.shop.s001952.R;

public final class InfoModuleItemWrapper<T extends InfoModuleItemOfficial> implements ViewTypeItem<InfoModuleItemOfficial> {

	public InfoModuleItemOfficial item;
	public String label;

	public InfoModuleItemWrapper(T data, String category) {
		this.item = data;
		this.label = category;
	}

	@Override
	public final int getLayoutResId() {
		return R.id.base_row_ninemessage_list_item;
	}
}
