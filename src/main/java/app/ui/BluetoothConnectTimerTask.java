package app.ui;

import com.torlanix.event.LocationWizardConnectEvent;

import java.util.TimerTask;

/**
 * Runs on the Timer thread. It counts ticks and posts the connect or disconnect event when the
 * activity asks for it.
 */
final class BluetoothConnectTimerTask extends TimerTask {

    private BaseActivity connection;

    BluetoothConnectTimerTask(BaseActivity activity) {
        connection = activity;
    }

    @Override
    public final void run() {
        connection.tickCount++;

        if (connection.shouldNotifyConnectState()) {
            if (connection.isConnected) {
                EventDispatcher.getInstance().post(new LocationWizardConnectEvent("bluetoothIsConnect"));
            } else {
                EventDispatcher.getInstance().post(new LocationWizardConnectEvent("bluetoothIsDisconnect"));
            }
        }
    }
}
