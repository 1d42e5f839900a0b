/*
 * Creates one button per SKU property, all sharing one width. The width is big enough for the
 * longest name and is chosen so that three, two or one buttons fit across the screen. Buttons
 * reported through onItemAdded are collected and returned by getItems.
 */
package app.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torlanix.data.model.salepage.SKUProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple adapter for SKU Property button
 * 
 */

public final class SkuPropertyButtonAdapter extends SkuItemAdapter
{	
    private ArrayList views = new ArrayList();
    private ArrayList<SKUProperty> properties;
	private int buttonWidth = 0;
	private ContextHolder layoutHelper;
	
	public SkuPropertyButtonAdapter(SalePageActivity2 activity, ArrayList lists) 
	{
		super(activity);
        layoutHelper = new ContextHolder(activity);
		properties = lists;
		for (SKUProperty property : (ArrayList<SKUProperty>)lists)
        {
			// Tracks the longest Name in characters; an empty list leaves it at 0.
			if (property.Name.length() > buttonWidth)
			    buttonWidth = property.Name.length();
		}
		
		// Estimates 14 dp per character plus 40 dp of padding. Example: a 5-character name gives
		// 70 dp plus 40 dp, each converted to pixels.
		buttonWidth = AppUtils.dpToPx(buttonWidth * 14) + AppUtils.dpToPx(40f);
	}
	
    @Override
    public final void onItemAdded(View view)
    {
        views.add(view);
    }

    @Override
    public final List<View> getItems()
    {
        return views;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final int getItemWidth()
    {
        // Usable width is the display width minus 20 dp.
        int maxWidth = ((WindowManager)layoutHelper.context.getSystemService("window")).getDefaultDisplay().getWidth() - 
                AppUtils.dpToPx(20f);
        // Three columns are used when three buttons and two 15 px gaps fit, otherwise two columns
        // with one gap, otherwise one full-width button. Example: maxWidth 1040 and buttonWidth
        // 300 give 1040/3 - 15 = 331.
        if (buttonWidth * 3 + 15 * 2 < maxWidth)
            return maxWidth / 3 - 15;
        if (buttonWidth * 2 + 15 < maxWidth)
            return maxWidth / 2 - 15;
        
        return maxWidth;
    } 

    @Override
	public final Button createItemView(LayoutInflater inflater, int position)
    {
		Button Button = (Button)inflater.inflate(R.layout.sale_page_sku_button, null);
      
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getItemWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
		// The 15 px right margin matches the gap that getItemWidth subtracts per column.
		params.setMargins(0, 10, 15, 10);          
		params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		Button.setLayoutParams(params);

        Button.setText(properties.get(position).Name);
        // The tag carries the property's PropertyNameSet, so it can be read back from the button
        // view.
        Button.setTag(properties.get(position).PropertyNameSet);
        Button.setGravity(Gravity.CENTER);
        
      	return Button;
	}
}
