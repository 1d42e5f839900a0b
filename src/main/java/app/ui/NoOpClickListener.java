/*
 * Click handler that keeps its MemberActivity and does nothing when clicked.
 */
package app.ui;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    private MemberActivity owner;

    NoOpClickListener(MemberActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
    }
}
