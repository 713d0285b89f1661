// Stand-in for the SoulPermission library (not served): checks with ContextCompat; when some are missing it
// asks for them through ActivityCompat on the activity in front and reports the missing ones at once (the
// answer itself reaches that activity's onRequestPermissionsResult).
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.List;

public class SoulPermission {
    private static final SoulPermission INSTANCE = new SoulPermission();
    private Application app;
    private Activity top;

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    void init(Application application) {
        app = application;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {
                top = a;
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityResumed(Activity a) {
                top = a;
            }

            public void onActivityPaused(Activity a) {
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            public void onActivityDestroyed(Activity a) {
                if (top == a) top = null;
            }
        });
    }

    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        List<Permission> all = new ArrayList<>(), denied = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String name : permissions.getNames()) {
            Permission p = new Permission(name, ContextCompat.checkSelfPermission(app, name));
            all.add(p);
            if (p.grantResult != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
                missing.add(name);
            }
        }
        if (denied.isEmpty()) {
            listener.onAllPermissionOk(all.toArray(new Permission[0]));
            return;
        }
        // When no activity has been created or resumed since init, nothing is asked, yet the
        // listener below still hears of the denial.
        if (top != null) ActivityCompat.requestPermissions(top, missing.toArray(new String[0]), 0);
        // The listener is told once, before the user answers, and hears nothing more if the user
        // then grants them, unlike SoulPermission, which waits for the answer and then calls
        // onAllPermissionOk or onPermissionDenied.
        listener.onPermissionDenied(denied.toArray(new Permission[0]));
    }
}
