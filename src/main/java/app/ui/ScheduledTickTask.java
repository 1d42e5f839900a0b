/*
 * A timer task that, on each run, counts a scan tick for the beacon fragment while its shouldScan
 * flag is set.
 */
package app.ui;

import java.util.TimerTask;

final class ScheduledTickTask extends TimerTask {
    private BeaconFragment host;

    ScheduledTickTask(BeaconFragment beaconFragment) {
        this.host = beaconFragment;
    }

    @Override
    public final void run() {
        if (this.host.shouldScan) {
            BeaconFragment.countScanTick(this.host);
        }
    }
}
