/*
 * Created for each bound row with that row's holder and model, so a click reports the model that
 * was bound when the listener was created.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataItemListModel;

/**
 * Forwards a product click to the holder's listener with the bound model. Nothing happens when no
 * listener is set.
 */
final class InfomoduleProductClickListener implements View.OnClickListener {

	private RecyclerViewHolders.InfomoduleProductHolder holder;
	private InfomoduleCommonDetailDataItemListModel model;

	InfomoduleProductClickListener(
			RecyclerViewHolders.InfomoduleProductHolder holder,
			InfomoduleCommonDetailDataItemListModel model) {
		this.holder = holder;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		// The callback is read at click time, so one set on the holder after binding still
		// receives the click.
		if (holder.callback != null) {
			holder.callback.onItemSelected(model);
		}
	}
}
