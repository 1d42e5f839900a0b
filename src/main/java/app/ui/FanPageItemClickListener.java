/*
 * On any click, posts an FbDataItem wrapping the bound FBData with type TYPE_LOADING to the
 * default EventBus for its subscribers.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.fanpage.FBData;

import app.ui.EventBus;

final class FanPageItemClickListener implements View.OnClickListener
{
  private FBData data;
  private FanPageView presenter;

  FanPageItemClickListener(FanPageView presenter, FBData data)
  {
    this.presenter = presenter;
    this.data = data;
  }

  @Override
  public final void onClick(View v)
  {
    EventBus.getDefault()
        .post(new FbDataItem(data, FbDataItem.TYPE_LOADING));
  }
}
