package app.ui;

import android.os.Bundle;

/**
 * The member's trades order list, a web page.
 */
public class BcFragment extends BaseWebFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This replaces any url from the arguments. It is set after super.onCreate, which still
        // works because loading waits for onActivityCreated.
        url = AppConfig.getTradesOrderListUrl();
    }
}
