/*
 * Handles one batch of ranged beacons. For each beacon whose upper-cased first id equals a fixed
 * UUID and whose distance maps to Immediate or Near, it sends a CouponRedeem location request and
 * then calls BeaconActivity.redeem. The request is built from the beacon ids plus the owner
 * activity's code input, member id and location id.
 */
package app.ui;

import java.util.Collection;
import java.util.Iterator;

import org.altbeacon.beacon.Beacon;

final class BeaconScanRunnable implements Runnable
{
  private BeaconRangeNotifier owner;
  private Collection beacons;

  BeaconScanRunnable(BeaconRangeNotifier scanner, Collection beacons)
  {
    owner = scanner;
    this.beacons = beacons;
  }

  /**
   * The raw Collection is read through an Iterator<Beacon>, hence the suppression; a non-Beacon
   * element would fail with ClassCastException at the assignment.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final void run()
  {
    if (beacons.size() > 0) {
      Iterator<Beacon> iterator = this.beacons.iterator();

      while (iterator.hasNext()) {
        Beacon newBeacon = iterator.next();
        String uuId = String.valueOf(newBeacon.getId1()).toUpperCase();
        String majorId = String.valueOf(newBeacon.getId2());
        String minorId = String.valueOf(newBeacon.getId3());
        String transactionId = String.valueOf(newBeacon.getId3());
        String couponId = owner.activity.codeInput.getText().toString();
        int member = owner.activity.memberId;
        int location = owner.activity.locationId;

        if (uuId.equals("0B50238D-D3EF-4586-B3A0-12B31B3B3077")
            && (DistanceUtil.toProximityName(newBeacon.getDistance()).equals(BeaconFragment.BeaconProximity.Immediate.name())
            || DistanceUtil.toProximityName(newBeacon.getDistance()).equals(BeaconFragment.BeaconProximity.Near.name()))) {
          owner.activity.sendRequest(RequestFactory.createBeaconLocationRequest(uuId,
              majorId,
              minorId,
              transactionId,
              couponId,
              "CouponRedeem",
              owner.activity.memberId,
              owner.activity.locationId));
          // This runs once per matching beacon, so two matching beacons in one batch give two
          // requests and two redeem calls.
          BeaconActivity.redeem(owner.activity);
        }
      }
    }
  }
}
