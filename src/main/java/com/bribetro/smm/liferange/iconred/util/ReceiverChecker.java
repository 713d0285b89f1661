/*
 * Reports whether any broadcast receiver on the device matches the given intent, by asking the
 * package manager to resolve it with no flags; a null or empty result gives false.
 */
package com.bribetro.smm.liferange.iconred.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class ReceiverChecker {
    public static boolean hasBroadcastReceiver(Context context, Intent intent) {
        PackageManager packMgmr = context.getPackageManager();
        List<ResolveInfo> list = packMgmr.queryBroadcastReceivers(intent, 0);
        if (list != null && list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }
}
