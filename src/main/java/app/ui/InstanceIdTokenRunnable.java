/*
 * Runs off the main thread to get an instance token and stores it through GcmRegistrar. It reports
 * the outcome to the listener service's handler: what 0 carries the token and what 1 carries the
 * error text.
 */
package app.ui;

import android.os.Message;

import com.torlanix.gcm.TorlaNixInstanceIDListenerService;

import java.io.IOException;

public final class InstanceIdTokenRunnable implements Runnable {

    private TorlaNixInstanceIDListenerService service;
    public InstanceIdTokenRunnable(TorlaNixInstanceIDListenerService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        try {
            // When Play services are missing, no message is sent at all, so the handler gets no
            // reply for this run.
            if (AppUtils.isPlayServicesAvailable(MainApplication.getInstance())) {
                AppUtils.assertBackgroundThread();
                final GcmRegistrar registrar = new GcmRegistrar(MainApplication.getInstance());
                final String registrationId = GcmRegistrar.fetchInstanceToken();
                // The token is saved before the handler hears of it, so anything that reacts to
                // the message can already read the stored token.
                registrar.saveToken(registrationId);

                final Message message = new Message();
                message.obj = registrationId;
                message.what = 0;
                TorlaNixInstanceIDListenerService.getHandler(service).sendMessage(message);
            }
        } catch (IOException e) {
            e.printStackTrace();

            final Message message = new Message();
            message.obj = e.getMessage();
            message.what = 1;
            TorlaNixInstanceIDListenerService.getHandler(service).sendMessage(message);
        }
    }

}
