/*
 * Loads the invoice list URL, set before super.onCreate runs, then sets its title and shows it in
 * the action bar when added.
 */
package app.ui;

import android.os.Bundle;

/**
 * 分店公告
 */
public class ShopNoticeFragment extends BaseWebFragment {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	url = AppConfig.getInvoiceListUrl();
    	super.onCreate(savedInstanceState);
    	
        //set title
        this.title = this.getString(R.string.header_sidemenu_shopnotice);
        if (isAdded()) {
            ActionBarHelper.setTitle(this.title, this.activity);
        }
    }
}
