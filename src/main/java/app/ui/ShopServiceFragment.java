/*
 * Sets the shop introduce URL after super.onCreate has run, then sets its title and shows it in
 * the action bar when added.
 */
package app.ui;

import android.os.Bundle;

/**
 * 客服電話
 */
public class ShopServiceFragment extends BaseWebFragment {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = AppConfig.getShopIntroduceUrl();
        
        //set title
        this.title = this.getString(R.string.header_sidemenu_shopservice);
        if (isAdded()) {
            ActionBarHelper.setTitle(this.title, this.activity);
        }
    }
}
