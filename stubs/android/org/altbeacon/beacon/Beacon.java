// Stands in for AltBeacon's org.altbeacon.beacon.Beacon.
// A plain stand-in for this project: three identifiers and a distance in metres, given to the
// constructor (beacons only ever come from a test, see BeaconManager.rangeBeacons).
package org.altbeacon.beacon;

public class Beacon {

    private final Identifier id1;
    private final Identifier id2;
    private final Identifier id3;
    private final double distance;

    public Beacon(String id1, String id2, String id3, double distance) {
        this.id1 = id1 == null ? null : Identifier.parse(id1);
        this.id2 = id2 == null ? null : Identifier.parse(id2);
        this.id3 = id3 == null ? null : Identifier.parse(id3);
        this.distance = distance;
    }

    public Identifier getId1() {
        return id1;
    }

    public Identifier getId2() {
        return id2;
    }

    public Identifier getId3() {
        return id3;
    }

    public double getDistance() {
        return distance;
    }

    @Override
    public String toString() {
        return "id1: " + id1 + " id2: " + id2 + " id3: " + id3;
    }
}
