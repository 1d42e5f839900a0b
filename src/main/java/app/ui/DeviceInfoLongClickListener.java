/*
 * Sets the fragment's deviceInfoRequested flag before calling onOptionsItemSelected, because that
 * method shows the dialog only while the flag is set and clears it afterwards.
 */
package app.ui;

import android.view.MenuItem;
import android.view.View;

final class DeviceInfoLongClickListener implements View.OnLongClickListener {
    private NotifyMessageFragment fragment;
    private MenuItem item;

    DeviceInfoLongClickListener(NotifyMessageFragment notifyMessageFragment, MenuItem menuItem) {
        fragment = notifyMessageFragment;
        item = menuItem;
    }

    // A long press unlocks the device info dialog of the menu item
    @Override
    public final boolean onLongClick(View view) {
        fragment.deviceInfoRequested = true;
        fragment.onOptionsItemSelected(item);
        ListHolder cache = fragment.requestCache;
        fragment.getActivity();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
