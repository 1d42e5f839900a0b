/*
 * On every focus change this calls AppUtils.handleFocusChange, and when the view gains focus it
 * also stops the holder item's scrolling.
 */
package app.ui;

import android.view.View;

final class ScrollFocusListener implements android.view.View.OnFocusChangeListener {
    private WebContentViewHolder host;

    ScrollFocusListener(WebContentViewHolder host) {
        this.host = host;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AppUtils.handleFocusChange();
        if(hasFocus == false)
            return;
        host.item.stopScroll();
    }
}
