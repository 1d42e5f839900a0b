/*
 * Click handler for the shop header. When the holder's container view has any visibility other
 * than 0, it starts an activity redirect to ShopNoticeFragment with an empty bundle; otherwise the
 * click does nothing.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

final class ShowFragmentClickListener
  implements View.OnClickListener
{
  private ShopHeaderWidgets.ShopHeaderHolder holder;

  ShowFragmentClickListener(ShopHeaderWidgets.ShopHeaderHolder shopHeaderHolder)
  {
    this.holder = shopHeaderHolder;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.holder.containerView.getVisibility() != 0)
    {
      FragmentActivity fragmentActivity = this.holder.activity;
      ScreenLauncher.buildActivityRedirect(ShopNoticeFragment.class, new Bundle()).start(fragmentActivity);
    }
  }
}
