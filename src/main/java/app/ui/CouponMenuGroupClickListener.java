/*
 * Click listener for one side-bar item that may open a sub-list. Each click logs an analytics
 * event and then works from the holder's selectedPosition and the position saved in chooseItem.
 * When nothing is saved, the item's children are opened; clicking the open item closes it;
 * clicking any other item moves the selection through selectItem.
 */
package app.ui;

import android.view.View;

final class CouponMenuGroupClickListener implements View.OnClickListener{

	private SideBarAdapter.ClickableItemHolder clickableItem;

	CouponMenuGroupClickListener(SideBarAdapter.ClickableItemHolder itemHolder) {
		this.clickableItem = itemHolder;
	}

	@Override
	public final void onClick(View v) {
		RequestFactory.sendEvent("ui_action", "sidebar_press", "限時優惠折扣專區");
        // Only items with more than one sub-entry expand; the others fall back to the plain click
        // listener.
        if(clickableItem.items.get(clickableItem.selectedPosition).getNextList() != null && clickableItem.items.get(clickableItem.selectedPosition).getNextList().size() > 1)
        {
            int k;
            // A saved position of 0 or less is treated as no open item, so the children of the
            // clicked item are shown and its position is saved.
            if(clickableItem.chooseItem.getChoosePosition() <= 0)
            {
                clickableItem.chooseItem.saveChoose(clickableItem.selectedPosition);
                clickableItem.chooseListener.onChildrenShown(clickableItem.selectedPosition, clickableItem.items.get(clickableItem.selectedPosition).getNextList(), clickableItem.holder);
            } else
            if(clickableItem.selectedPosition == clickableItem.chooseItem.getChoosePosition())
            {
                clickableItem.chooseItem.removeChoose();
                clickableItem.chooseListener.onItemSelected(clickableItem.selectedPosition, clickableItem.items.get(clickableItem.selectedPosition).getNextList().size());
            } else
            if((k = clickableItem.chooseItem.getChoosePosition()) >= clickableItem.selectedPosition)
                clickableItem.selectItem(k, clickableItem.selectedPosition);
            else
                clickableItem.selectItem(k, clickableItem.selectedPosition - clickableItem.items.get(k).getNextList().size());
        } else
        {
        	clickableItem.clickListener.onClick(v);
        }
    }

}
