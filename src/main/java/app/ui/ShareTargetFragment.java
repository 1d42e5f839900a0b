package app.ui;

import android.os.Bundle;

/**
 * The shop's Facebook fan page, where the user likes the page and sends it a message.
 */
public class ShareTargetFragment extends BaseWebFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        url = "https://www.facebook.com/sample.shop";
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        RequestFactory.setScreenName2("\u7c89\u7d72\u5718\u6309\u8b9a\u8207\u7559\u8a00");
        RequestFactory.sendScreenView();
    }
}
