/*
 * Long-press handler that resets and then reloads the owning BeaconActivity's state; returning
 * true consumes the event, so no regular click follows.
 */
package app.ui;

import android.view.View;

final class ViewLongClickListener implements View.OnLongClickListener {

    private BeaconActivity owner;

    ViewLongClickListener(BeaconActivity helper) {
        this.owner = helper;
    }

    @Override
    public final boolean onLongClick(View view) {
        BeaconActivity.resetState(this.owner);
        BeaconActivity.reloadState(this.owner);
        return true;
    }

}
