/*
 * Web fragment that sets the inherited url from AppConfig.getLoginInfoUrl. The url is assigned
 * before super.onCreate is called, so it is already set while the base class's onCreate runs.
 */
package app.ui;

import android.os.Bundle;

/**
 * 登入資訊: the member's login info page (the shop account's login data), a web page. Only members
 * who log in with the shop's own account get here (OpenLoginInfoClickListener).
 */
public class ContentFragment extends BaseWebFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        url = AppConfig.getLoginInfoUrl();
        super.onCreate(savedInstanceState);
    }
}
