/*
 * Contract for a destination that is set up first and opened later with start(Context);
 * setIgnoreMemoryWarning returns a Navigator, so it can sit in a call chain.
 */
package app.ui;

import android.content.Context;

/**
 * A destination that can be opened from any context: an activity start, a content redirect into
 * ContentHolderActivity or a fragment transaction. DeepLinkRouter and ScreenLauncher hand these
 * out unstarted so the caller picks the moment.
 */
public interface Navigator {

    void start(Context context);

    boolean isIgnoreMemoryWarning();

    Navigator setIgnoreMemoryWarning(boolean ignore);
}
