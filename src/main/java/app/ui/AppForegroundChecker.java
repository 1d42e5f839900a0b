/*
 * Answers whether the app's own process is currently in the foreground by scanning the process
 * list that ActivityManager returns. The listener and dispatched fields are public for callers to
 * use, and isInForeground neither reads nor changes them.
 */
package app.ui;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class AppForegroundChecker {
    public ForegroundListener listener;
    public boolean dispatched = false;
    private Context context;
    
    public AppForegroundChecker(Context context) {
        this.context = context;
    }
    
    public final boolean isInForeground() {
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
        // A null process list counts as not in the foreground.
        if(processInfos == null) {
            return false;
        }
        
        String packageName = context.getPackageName();
        for(ActivityManager.RunningAppProcessInfo info : processInfos) {
            // Only a process whose name equals the package name counts, so other processes of the
            // app never make this return true.
            if(info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND 
                && info.processName.equals(packageName)) {
                return true;
            }
        }
        
        return false;
    }
    
    public static interface ForegroundListener {
        void onForegroundChanged(boolean inForeground);
    }
}
