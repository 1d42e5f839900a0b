/*
 * Loads the location books URL, set before super.onCreate runs, then sets its title and shows it
 * in the action bar when added.
 */
package app.ui;

import android.os.Bundle;

/**
 * 隱私權政策
 */
public class ShopPolicyFragment extends BaseWebFragment {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	url = AppConfig.getLocationBooksUrl();
    	super.onCreate(savedInstanceState);
    	
        //set title
        this.title = this.getString(R.string.header_sidemenu_shoppolicy);
        if (isAdded()) {
            ActionBarHelper.setTitle(this.title, this.activity);
        }
    }
}
