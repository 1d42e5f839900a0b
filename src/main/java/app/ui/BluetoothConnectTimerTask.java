/*
 * A timer task that advances the tick counter on BeaconActivity and, when the activity says a
 * notification is due, posts a connect or disconnect event that reflects its isConnected flag.
 */
package app.ui;

import com.torlanix.event.LocationWizardConnectEvent;

import java.util.TimerTask;

final class BluetoothConnectTimerTask extends TimerTask {

    private BeaconActivity connection;

    BluetoothConnectTimerTask(BeaconActivity activity) {
        connection = activity;
    }

    @Override
    public final void run() {
        // The counter is incremented on the Timer's background thread before the check, so
        // shouldNotifyConnectState sees the updated count.
        connection.tickCount++;

        if (connection.shouldNotifyConnectState()) {
            if (connection.isConnected) {
                EventBus.getDefault().post(new LocationWizardConnectEvent("bluetoothIsConnect"));
            } else {
                EventBus.getDefault().post(new LocationWizardConnectEvent("bluetoothIsDisconnect"));
            }
        }
    }
}
