/*
 * Receives beacon ranging results and hands the beacons, with this notifier, to a
 * BeaconScanRunnable run on the activity's UI thread, where views may be touched.
 */
package app.ui;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

final class BeaconRangeNotifier implements RangeNotifier {

    final BeaconActivity activity;

    BeaconRangeNotifier(BeaconActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
        activity.runOnUiThread(new BeaconScanRunnable(this, beacons));
    }
}
