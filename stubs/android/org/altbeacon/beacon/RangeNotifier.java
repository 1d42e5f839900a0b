// Stands in for AltBeacon's org.altbeacon.beacon.RangeNotifier.
// A plain stand-in for this project.
package org.altbeacon.beacon;

import java.util.Collection;

public interface RangeNotifier {
    void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region);
}
