/*
 * Navigator that opens MemberActivity and packs the fragment class name, arguments, flags and
 * action into the Intent. Before starting, it checks heap use. Above 90 percent it also opens the
 * home screen and shows a toast. When the calling context is itself a MemberActivity, that
 * activity is finished after the new one is started.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public final class ActivityLauncher implements Navigator {

    public Class<?> targetClass;
    public Bundle arguments = null;
    public String action;

    /**
     * The value -1 means unset for the flags and both animations; any other value is applied.
     */
    public int flags = -1;
    public int enterAnim = -1;
    public int exitAnim = -1;
    public Class<?> fragmentClass;

    private boolean flagged = false;

    @Override
    public final void start(final Context context) {

        Intent intent = new Intent(context, MemberActivity.class);

        if (fragmentClass != null) {
            intent.putExtra("com.torlanix.extra.realFragmentName",
                    fragmentClass.getName());
        }

        if (arguments != null) {
            intent.putExtra("com.torlanix.extra.targetArguments", arguments);
        }

        if (flags != -1) {
            intent.setFlags(flags);
        }

        // The transition is used only when both animation ids are set and the context is an
        // Activity.
        if (enterAnim != -1 && exitAnim != -1) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.overridePendingTransition(enterAnim, exitAnim);
            }
        }

        if (action != null) {
            intent.setAction(action);
        }

        if (isLowMemory()) {
            ScreenLauncher.startHomeActivity(context);
            Toast.makeText(context, "Low Memory", Toast.LENGTH_SHORT).show();
        }

        context.startActivity(intent);
        // Finishing after startActivity leaves the new MemberActivity in place of the caller.
        if (context instanceof MemberActivity) {
            ((MemberActivity) context).finish();
        }
    }

    @Override
    public final boolean isIgnoreMemoryWarning() {
        return this.flagged;
    }

    @Override
    public final Navigator setIgnoreMemoryWarning(boolean ignore) {
        this.flagged = true;
        return this;
    }

    /**
     * check memory usage. If used memory excess 90%, return true or return
     * false.
     */
    private static boolean isLowMemory() {
        // Example: total 200 MB, free 10 MB and max 200 MB give 190/200 = 0.95, which exceeds
        // 0.90.
        double memoryUsages = ((double) (Runtime.getRuntime().totalMemory() - Runtime
                .getRuntime().freeMemory())) / Runtime.getRuntime().maxMemory();

        return (memoryUsages > 0.90 ? true : false);
    }
}
