/*
 * AltBeacon ranging callback for BeaconRewardFragment. It hands each batch of ranged beacons to a
 * BeaconUiUpdateTask run on the UI thread, and drops batches that arrive while the fragment has no
 * activity.
 */
package app.ui;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

final class RewardPointBeaconRangeNotifier implements RangeNotifier {
    final BeaconRewardFragment fragment;
    
    RewardPointBeaconRangeNotifier(BeaconRewardFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> iBeacon, Region selectedRegion) {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new BeaconUiUpdateTask(this, iBeacon));
        }
    }
}
