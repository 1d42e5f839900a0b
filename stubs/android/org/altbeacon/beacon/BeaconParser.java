// Stands in for AltBeacon's org.altbeacon.beacon.BeaconParser.
// A plain stand-in for this project: keeps the layout string; nothing is parsed.
package org.altbeacon.beacon;

public class BeaconParser {

    private String layout;

    public BeaconParser setBeaconLayout(String layout) {
        // Only stores the string; AltBeacon parses the layout and throws on a malformed one.
        this.layout = layout;
        return this;
    }

    public String getLayout() {
        return layout;
    }
}
