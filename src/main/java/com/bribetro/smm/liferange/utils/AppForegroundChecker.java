/*
 * Reports whether a given package owns any running task, by asking ActivityManager for up to 100
 * tasks and checking each one's top and base activity; a single stateless static method.
 */
package com.bribetro.smm.liferange.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppForegroundChecker {
    public static boolean isAppRunning(final Context context,
                                       final String packageName) {
        final ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // On newer Android releases getRunningTasks returns only the caller's own tasks, so other
        // packages may not appear in this list.
        final List<ActivityManager.RunningTaskInfo> tasks = activityManager
                .getRunningTasks(100);

        boolean isAppRunning = false;

        // The first match ends the loop; an empty list or no matching task leaves the result
        // false.
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.topActivity.getPackageName().equals(packageName)
                    || task.baseActivity.getPackageName().equals(packageName)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }
}
