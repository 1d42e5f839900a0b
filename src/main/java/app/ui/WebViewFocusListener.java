/*
 * Focus listener with an empty callback; when setItem runs, it is replaced by a
 * ScrollFocusListener on the same web view.
 */
package app.ui;

import android.view.View;

final class WebViewFocusListener implements View.OnFocusChangeListener {
    private WebContentViewHolder owner;

    WebViewFocusListener(WebContentViewHolder webContentViewHolder) {
        owner = webContentViewHolder;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
    }
}
