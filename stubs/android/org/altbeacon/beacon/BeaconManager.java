// Stands in for AltBeacon's org.altbeacon.beacon.BeaconManager.
// A plain stand-in for this project. There is no Bluetooth scanning: bind() posts
// onBeaconServiceConnect() to the main looper (no service is bound), checkAvailability() is
// always true, and the range notifier hears only of the beacons a test hands to
// rangeBeacons(beacons, region).
package org.altbeacon.beacon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class BeaconManager {

    private static BeaconManager instance;

    /**
     * Starts empty; AltBeacon's list begins with its default AltBeacon layout parser.
     */
    private final List<BeaconParser> beaconParsers = new CopyOnWriteArrayList<BeaconParser>();
    private final Set<BeaconConsumer> consumers = new CopyOnWriteArraySet<BeaconConsumer>();
    private final Set<Region> rangedRegions = new CopyOnWriteArraySet<Region>();
    private volatile RangeNotifier rangeNotifier;
    private long backgroundBetweenScanPeriod;

    private BeaconManager() {
    }

    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        if (instance == null) {
            instance = new BeaconManager();
        }
        return instance;
    }

    public List<BeaconParser> getBeaconParsers() {
        return beaconParsers;
    }

    public void setBackgroundBetweenScanPeriod(long millis) {
        this.backgroundBetweenScanPeriod = millis;
    }

    public boolean checkAvailability() {
        return true;
    }

    public void bind(final BeaconConsumer consumer) {
        if (!consumers.add(consumer)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Skipped if unbind() came first.
                if (consumers.contains(consumer)) {
                    consumer.onBeaconServiceConnect();
                }
            }
        });
    }

    public void unbind(BeaconConsumer consumer) {
        consumers.remove(consumer);
    }

    public boolean isBound(BeaconConsumer consumer) {
        return consumers.contains(consumer);
    }

    public void setRangeNotifier(RangeNotifier notifier) {
        this.rangeNotifier = notifier;
    }

    /**
     * Works whether or not bind() has connected; AltBeacon throws RemoteException when not yet
     * bound.
     */
    public void startRangingBeaconsInRegion(Region region) throws RemoteException {
        rangedRegions.add(region);
    }

    public void stopRangingBeaconsInRegion(Region region) throws RemoteException {
        rangedRegions.remove(region);
    }

    public Collection<Region> getRangedRegions() {
        return new ArrayList<Region>(rangedRegions);
    }

    /**
     * Test hook: hands the given beacons and region to the current range notifier, on the calling
     * thread, as if a scan had seen them. Does nothing when no notifier is set.
     */
    public void rangeBeacons(Collection<Beacon> beacons, Region region) {
        RangeNotifier notifier = rangeNotifier;
        if (notifier != null) {
            notifier.didRangeBeaconsInRegion(beacons, region);
        }
    }
}
