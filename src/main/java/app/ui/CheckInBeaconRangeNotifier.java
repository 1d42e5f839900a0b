/*
 * AltBeacon ranging callback for BeaconFragment. Each ranging pass is moved onto the UI thread,
 * and there the first matching beacon triggers one check-in request, after which ranging is
 * stopped through BeaconFragment.stopRanging.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

/**
 * Hands the beacons ranged for the check-in screen to the UI thread, where each beacon of the shop's
 * UUID at Immediate or Near distance is posted with the member code (request 8001) and ranging
 * stops.
 */
final class CheckInBeaconRangeNotifier implements RangeNotifier {
    final BeaconFragment fragment;

    CheckInBeaconRangeNotifier(BeaconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void didRangeBeaconsInRegion(final Collection<Beacon> beacons, Region region) {
        // The pass is dropped when the fragment has no activity, because the work must be posted
        // to the activity's UI thread to reach its views.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The view is checked again inside the runnable because the fragment can lose
                    // its view between posting and running, and the member code is read from that
                    // view below.
                    if (fragment.getView() == null) {
                        return;
                    }
                    for (Beacon beacon : beacons) {
                        // The first id is upper-cased before the comparison, so a lowercase form
                        // of the same UUID still matches the uppercase constant.
                        String uid = String.valueOf(beacon.getId1()).toUpperCase();
                        String major = String.valueOf(beacon.getId2());
                        String minor = String.valueOf(beacon.getId3());
                        // The beacon's distance is turned into a proximity name, and only the
                        // Immediate and Near names pass the check below.
                        String proximity = DistanceUtil.toProximityName(beacon.getDistance());
                        if (uid.equals("0B50238D-D3EF-4586-B3A0-12B31B3B3077")
                                && (proximity.equals(BeaconFragment.BeaconProximity.Immediate.name())
                                || proximity.equals(BeaconFragment.BeaconProximity.Near.name()))) {
                            String memberCode = ((android.widget.TextView) fragment.getView().findViewById(R.id.beaconCodeText)).getText().toString();
                            // The member code comes from the text field at the moment of the
                            // match; the minor value fills two argument positions, and the
                            // check-in type string is fixed.
                            Request request = RequestFactory.createBeaconLocationRequest(uid, major, minor, minor, memberCode, "LocationCheckIn", 0, 0);
                            fragment.sendRequest(request);
                            BeaconFragment.stopRanging(fragment);
                            // break ends the loop after the first match, so one pass sends at most
                            // one request even if several beacons qualify.
                            break;
                        }
                    }
                }
            });
        }
    }
}
