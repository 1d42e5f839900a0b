/*
 * Loads the home URL with header and footer off, all set before super.onCreate runs. It then sets
 * the isDisplayHeader cookie, sets its title, and shows the title in the action bar only when the
 * fragment is added.
 */
package app.ui;

import android.os.Bundle;

public class WebHeaderFragment extends BaseWebFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        url = AppConfig.getHomeUrl();
        showHeader = false;
        showFooter = false;
        super.onCreate(savedInstanceState);
        //加入header cookie讓網站不顯示navbar
        SocialShareHelper.setWebCookie(AppConfig.getMainHostUrl(), "isDisplayHeader", "true", "mall.example", "/");

        this.title = this.getString(R.string.header_sidemenu_ninewebpage);
        if (isAdded()) {
            ActionBarHelper.setTitle(this.title, this.activity);
        }
    }
}
