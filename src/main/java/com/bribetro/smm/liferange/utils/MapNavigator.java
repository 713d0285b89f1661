/*
 * Launches Gaode map navigation to a coordinate. It uses either the installed map app's URI scheme
 * or the web route page opened by a link handler. isMapAppInstalled lets callers choose between
 * the two, and the remaining public methods are aliases.
 */
package com.bribetro.smm.liferange.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 高德地图导航：已安装高德地图时打开导航，否则打开网页路线
 */
public class MapNavigator {

    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    public static boolean isMapAppInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, which is the only
            // not-installed signal used here.
            context.getPackageManager().getPackageInfo(AMAP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isMapInstalled(Context context) {
        return isMapAppInstalled(context);
    }

    public static void navigate(Activity activity, double lat, double lon) {
        // The app's own label is sent, URL-encoded, as the source application.
        String appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                + Uri.encode(appName) + "&lat=" + lat + "&lon=" + lon + "&dev=0&style=2"));
        // Restricting the intent to the map package means startActivity throws
        // ActivityNotFoundException when the app is absent, so check isMapAppInstalled first.
        intent.setPackage(AMAP_PACKAGE);
        activity.startActivity(intent);
    }

    public static void openNavigation(Activity activity, double lat, double lon) {
        navigate(activity, lat, lon);
    }

    public static void navigate(Activity activity, double lat, double lon, String startName, String destName) {
        String appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        // The web route takes longitude before latitude, followed by the encoded destination name.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://uri.amap.com/navigation?to="
                + lon + "," + lat + "," + Uri.encode(destName) + "&mode=car&src=" + Uri.encode(appName)));
        // No package is set, so any app that handles https links can open the route page.
        activity.startActivity(intent);
    }

    public static void openNavigationWithTarget(Activity activity, double lat, double lon, String startName,
            String destName) {
        navigate(activity, lat, lon, startName, destName);
    }
}
