package app.ui;

import android.view.View;

final class PromotionClickListener3 implements View.OnClickListener{

	private SidebarMenuAdapter.ClickableItemHolder clickableItem;

	PromotionClickListener3(SidebarMenuAdapter.ClickableItemHolder itemHolder) {
		this.clickableItem = itemHolder;
	}

	@Override
	public final void onClick(View v) {
		RequestFactory.sendEvent("ui_action", "sidebar_press", "限時優惠折扣專區");
        // Only items with more than one sub-entry expand; the others fall back to the plain click
        // listener.
        if(clickableItem.items.get(clickableItem.position).getNextList() != null && clickableItem.items.get(clickableItem.position).getNextList().size() > 1)
        {
            int k;
            if(clickableItem.chooseItem.getChoosePosition() <= 0)
            {
                clickableItem.chooseItem.saveChoose(clickableItem.position);
                clickableItem.chooseListener.expand(clickableItem.position, clickableItem.items.get(clickableItem.position).getNextList(), clickableItem.holder);
            } else
            if(clickableItem.position == clickableItem.chooseItem.getChoosePosition())
            {
                clickableItem.chooseItem.removeChoose();
                clickableItem.chooseListener.collapse(clickableItem.position, clickableItem.items.get(clickableItem.position).getNextList().size());
            } else
            if((k = clickableItem.chooseItem.getChoosePosition()) >= clickableItem.position)
                clickableItem.selectItem(k, clickableItem.position);
            else
                clickableItem.selectItem(k, clickableItem.position - clickableItem.items.get(k).getNextList().size());
        } else
        {
        	clickableItem.clickListener.onClick(v);
        }
    }

}
