package app.ui;

import android.os.Bundle;

/**
 * 隱私權政策: the privacy statement linked from the login screen's agreement (the terms of service
 * open as a plain web page).
 */
public class SimpleFragmentB extends BaseWebFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base fragment sees the privacy url.
        url = AppConfig.getPrivacyUrl();
        super.onCreate(savedInstanceState);
    }
}
