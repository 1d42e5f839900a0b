/*
 * Each click posts a new ShowCategoryTreeEvent to the default EventBus and leaves the reaction to
 * whatever subscribes to that event.
 */
package app.ui;

import android.view.View;

import com.torlanix.event.ShowCategoryTreeEvent;

/**
 * Tap on the category list's header bar (the category name): asks the list to show the shop's
 * category tree, which it does on ShowCategoryTreeEvent.
 */
final class ShowCategoryTreeClickListener implements View.OnClickListener
{
  private final CategoryListFragment fragment;

  ShowCategoryTreeClickListener(CategoryListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    // A fresh event object is posted per click, so nothing carries over between taps.
    EventBus.getDefault().post(new ShowCategoryTreeEvent());
  }
}
