package app.ui;

import android.os.Bundle;

/**
 * 商店介紹: the shop's introduction page; the url comes in the argument "com.torlanix.extra.url",
 * else the shop's first introduction page.
 */
public class ShopIntroduceFragment extends BaseWebFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (url == null) {
            url = AppConfig.getShopIntroduceUrl();
        }
    }
}
