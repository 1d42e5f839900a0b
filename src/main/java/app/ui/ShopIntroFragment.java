/*
 * Loads a fixed intro page with header and footer off. These fields are set before super.onCreate
 * runs, and the isDisplayHeader cookie is set afterwards.
 */
package app.ui;

import android.os.Bundle;

public class ShopIntroFragment extends BaseWebFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        url = "http://portal.example/act/openshop/intro.html#form";
        showHeader = false;
        showFooter = false;
        super.onCreate(savedInstanceState);
        //加入header cookie讓網站不顯示navbar
        SocialShareHelper.setWebCookie(AppConfig.getMainHostUrl(), "isDisplayHeader", "true", "mall.example", "/");
    }
}
