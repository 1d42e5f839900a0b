/*
 * Starts ContentHolderActivity through startActivityFromFragment, so the launch is tied to the
 * given fragment and requestCode. It fills the Intent from its public fields and applies a
 * transition on Activity contexts. When heap use tops 90 percent it also opens the home screen
 * with a toast.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public final class FragmentRedirect implements Navigator {

    public Class<?> targetClass;
    public Bundle arguments = null;
    private int flags = -1;
    public int enterAnim = -1;
    public int exitAnim = -1;
    public String action;
    /**
     * Must be set before start, and the context must be a FragmentActivity, or the cast at the end
     * throws.
     */
    public Fragment fragment;
    /**
     * Request code passed along with the launch; 0 unless the caller sets it.
     */
    public int requestCode = 0;

    private boolean flagged = false;

    @Override
    public final Navigator setIgnoreMemoryWarning(boolean ignore) {
        this.flagged = true;
        return this;
    }

    @Override
    public final void start(Context context) {
        Intent intent = new Intent(context, ContentHolderActivity.class);

        if (targetClass != null) {
            intent.putExtra("com.torlanix.extra.targetName", targetClass.getName());
        }

        if (arguments != null) {
            intent.putExtra("com.torlanix.extra.targetArguments", arguments);
        }

        if (flags != -1) {
            intent.setFlags(flags);
        }

        if (enterAnim != -1 && exitAnim != -1) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.overridePendingTransition(enterAnim, exitAnim);
            }
        }

        if (action != null) {
            intent.setAction(action);
        }

        // 已用記憶體超過 90% 視為記憶體不足
        double memoryUsages = ((double) (Runtime.getRuntime().totalMemory() - Runtime
                .getRuntime().freeMemory())) / Runtime.getRuntime().maxMemory();
        // Example: 95 MB used of a 100 MB max gives 0.95, which counts as low memory.
        boolean isLowMemory = memoryUsages > 0.90;

        if (isLowMemory) {
            ScreenLauncher.startHomeActivity(context);
            Toast.makeText(context, "Low Memory", Toast.LENGTH_SHORT).show();
        }

        ((FragmentActivity) context).startActivityFromFragment(this.fragment,
                intent, this.requestCode);
    }

    @Override
    public final boolean isIgnoreMemoryWarning() {
        return this.flagged;
    }
}
