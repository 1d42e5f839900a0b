/*
 * start fills an Intent for ContentHolderActivity from the public fields, applies a transition on
 * an Activity context, checks heap use, then starts the activity. create returns a preset with the
 * redirect action and fade animations, so a caller mostly sets only arguments before calling
 * start. Above 90 percent heap use the home screen is also opened with a Low Memory toast, and the
 * target is still started after that.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.torlanix.R;

/**
 * Starts ContentHolderActivity and passes the target class name plus arguments as extras.
 */
public final class ContentRedirect implements Navigator {

    public Class<?> targetClass;
    public Bundle arguments = null;
    /**
     * Private and initialised to -1, so flags stay unset unless something inside this class
     * changes them.
     */
    private int flags = -1;
    public int enterAnim = -1;
    public int exitAnim = -1;
    public String action;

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

        // The home screen is started first, so the target intent below is launched after it.
        if (isLowMemory()) {
            ScreenLauncher.startHomeActivity(context);
            Toast.makeText(context, "Low Memory", Toast.LENGTH_SHORT).show();
        }

        context.startActivity(intent);
    }

    @Override
    public final boolean isIgnoreMemoryWarning() {
        return this.flagged;
    }

    /**
     * check memory usage. If used memory excess 90%, return true or return
     * false.
     */
    private static boolean isLowMemory() {
        // Example: 185 MB used of a 200 MB max gives 0.925, so this returns true. 180 MB gives
        // exactly 0.90 and returns false because the comparison is strict.
        double memoryUsages = ((double) (Runtime.getRuntime().totalMemory() - Runtime
                .getRuntime().freeMemory())) / Runtime.getRuntime().maxMemory();

        return (memoryUsages > 0.90);
    }

    /**
     * Sets the target and the fade animations; arguments stay null until the caller assigns them.
     */
    public static final ContentRedirect create(Class<?> targetClass) {
        ContentRedirect redirect = new ContentRedirect();
        redirect.targetClass = targetClass;
        redirect.action = "com.torlanix.CONTENT_REDIRECT";
        redirect.enterAnim = R.anim.fade_in;
        redirect.exitAnim = R.anim.fade_out;

        return redirect;
    }
}
