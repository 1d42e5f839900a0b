/*
 * Sets its title after base setup, and puts it in the action bar only while the fragment is added
 * to an activity.
 */
package app.ui;

import android.os.Bundle;

/**
 * 常見問題
 */
public class ShopHelpFragment extends BaseWebFragment {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {        
        super.onCreate(savedInstanceState);
        
        //set title
        this.title = this.getString(R.string.header_sidemenu_shophelp);
        if (isAdded()) {
            ActionBarHelper.setTitle(this.title, this.activity);
        }
    }
}
