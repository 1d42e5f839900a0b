/*
 * On click, lets the detail header fragment handle the event as a back press, and opens the
 * activity's dialog only when there is no fragment or the fragment declines.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.view.View;

final class FragmentCheckClickListener implements View.OnClickListener {

    private ActivityDetailActivity activity;

    FragmentCheckClickListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Fragment contentFragment = activity.getSupportFragmentManager().findFragmentById(R.id.activity_detail_header_fragment);
        // The fragment must implement BackPressHandler, or the cast throws.
        if (contentFragment == null || !((BackPressHandler) contentFragment).onBackPressed()) {
            ActivityDetailActivity.openDialog(this.activity);
        }
    }
}
