/*
 * When run, calls WelcomePageActivity.triggerProceed with the activity field read from the held
 * DeferredDeepLinkHandler at run time, not at construction.
 */
package app.ui;

import com.torlanix.WelcomePageActivity;

final class WelcomeRunnable implements Runnable {
    private DeferredDeepLinkHandler source;

    WelcomeRunnable(DeferredDeepLinkHandler handler) {
        this.source = handler;
    }

    @Override
    public final void run() {
        WelcomePageActivity.triggerProceed(this.source.activity);
    }
}
