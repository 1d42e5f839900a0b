/*
 * Sets its title after base setup, and puts it in the action bar only while the fragment is added
 * to an activity.
 */
package app.ui;

import android.os.Bundle;

/**
 * 退換貨服務
 */
public class ShopGuideFragment extends BaseWebFragment {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {        
        super.onCreate(savedInstanceState);
        
        //set title
        this.title = this.getString(R.string.header_sidemenu_shopguide);
        if (isAdded()) {
            ActionBarHelper.setTitle(this.title, this.activity);
        }
    }
}
