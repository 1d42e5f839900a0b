/*
 * Timer job that, on each tick, asks its beacon fragment to check the range count, but only while
 * that fragment has ranging enabled.
 */
package app.ui;

import java.util.TimerTask;

final class BeaconScanTask extends TimerTask {
    private BeaconRewardFragment beaconFragment;

    BeaconScanTask(BeaconRewardFragment fragment) {
        this.beaconFragment = fragment;
    }

    @Override
    public void run() {
        if (this.beaconFragment.rangingEnabled) {
            BeaconRewardFragment.checkRangeCount(this.beaconFragment);
        }
    }
}
