package app.ui;

import android.os.Bundle;

/**
 * 客服中心: the shop's customer service center page (questions and answers); members only.
 */
public class CustomerServiceFragment extends BaseWebFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The url is set before super.onCreate runs, so any use of url there sees this value.
        url = AppConfig.getCustomerServiceCenterUrl();
        super.onCreate(savedInstanceState);
    }
}
