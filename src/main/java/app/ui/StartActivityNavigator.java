/*
 * A Navigator whose public fields the caller fills in before start, which builds and launches an
 * explicit Intent from them. Optional parts use sentinels: -1 for flags and both animations, and
 * null for extras and action, mean not set. The ignore-memory-warning flag is only stored and
 * returned for the caller.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activityClass with the given extras, flags and action, then applies the enter and exit
 * animations when both are set and the context is an Activity.
 */
public final class StartActivityNavigator implements Navigator {

    /**
     * Must be set before start; the Intent is built as an explicit component from it.
     */
    public Class<?> activityClass;
    public Bundle extras = null;
    /**
     * -1 keeps the Intent's default flags. setFlags replaces rather than adds, so any other value
     * is the full flag set.
     */
    public int flags = -1;
    public String action;
    public int enterAnim = -1;
    public int exitAnim = -1;

    /**
     * Returned by isIgnoreMemoryWarning; start itself never reads it.
     */
    private boolean flagged = false;

    @Override
    public final void start(Context context) {
        Intent intent = new Intent(context, activityClass);

        if (extras != null) {
            intent.putExtras(extras);
        }

        if (flags != -1) {
            intent.setFlags(flags);
        }

        if (action != null) {
            intent.setAction(action);
        }

        context.startActivity(intent);

        // The transition belongs right after startActivity; 0 and 0 mean no animation.
        if (enterAnim != -1 && exitAnim != -1) {
            // A non-Activity context still starts the Activity but cannot override the transition.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
            }
        }
    }

    @Override
    public final boolean isIgnoreMemoryWarning() {
        return this.flagged;
    }

    @Override
    public final Navigator setIgnoreMemoryWarning(boolean ignore) {
        this.flagged = ignore;
        // Returns this so calls can be chained onto the setter.
        return this;
    }
}
