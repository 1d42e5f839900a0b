/*
 * Click listener that sends a view click to the host activity's onBackPressed, so the view behaves
 * like the back key.
 */
package app.ui;

import android.view.View;

final class BackPressOnClickListener implements View.OnClickListener {

    private BackPressActivity host;

    BackPressOnClickListener(BackPressActivity host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        this.host.onBackPressed();
    }
}
