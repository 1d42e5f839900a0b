/*
 * Focus listener that holds the web activity but does nothing when focus changes.
 */
package app.ui;

import android.view.View;

final class WebFocusListener implements View.OnFocusChangeListener {

    private ProductPlusWebActivity activity;

    WebFocusListener(ProductPlusWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
    }
}
