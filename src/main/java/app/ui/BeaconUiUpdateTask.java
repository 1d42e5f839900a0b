/*
 * For each ranged beacon whose identifier matches the one recognized value, sends a location
 * reward request once the beacon is Immediate or Near, then stops ranging. The member code is read
 * from the notifier's fragment view, and the request goes to that same fragment.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;

final class BeaconUiUpdateTask implements Runnable {
    private RewardPointBeaconRangeNotifier notifier;
    /**
     * This is a raw type, and run casts every element to Beacon.
     */
    private Collection beacons;

    BeaconUiUpdateTask(RewardPointBeaconRangeNotifier notifier, Collection beacons) {
        this.notifier = notifier;
        this.beacons = beacons;
    }

    @Override
    public void run() {
        if (beacons.size() > 0) {
            for (Beacon beacon : (Collection<Beacon>) beacons) {
                // The identifier is uppercased so the case comparison below matches however it
                // prints.
                String uid = String.valueOf(beacon.getId1()).toUpperCase();
                String major = String.valueOf(beacon.getId2());
                String minor = String.valueOf(beacon.getId3());
                String memberCardNumber = String.valueOf(beacon.getId3());
                String memberCode = notifier.fragment.memberCodeView.getText().toString();
                switch (uid) {
                    case "0B50238D-D3EF-4586-B3A0-12B31B3B3077":
                        // The distance is mapped twice through DistanceUtil, and anything farther
                        // than Near is passed over.
                        if (DistanceUtil.toProximityName(beacon.getDistance()).equals(BeaconRewardFragment.Proximity.Immediate.name())
                                || DistanceUtil.toProximityName(beacon.getDistance()).equals(BeaconRewardFragment.Proximity.Near.name())) {
                            Request beaconLocationRequest = RequestFactory.createBeaconLocationRequest(uid, major, minor, memberCardNumber, memberCode, "LocationRewardPoint", 0, 0);
                            notifier.fragment.sendRequest(beaconLocationRequest);
                            // Ranging stops after the request is sent, so later range callbacks do
                            // not send more requests.
                            BeaconRewardFragment.stopRanging(notifier.fragment);
                            break;
                        }
                }
            }
        }
    }
}
