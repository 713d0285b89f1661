// Stand-in for the AMap location SDK (a device: positioning needs GPS/network and the vendor's service).
// startLocation() reports once, on the main looper, the position that the system property "liferange.location"
// gives as "latitude,longitude"; without the property it reports error code 13 (no positioning data).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable report = () -> {
        if (listener != null) {
            listener.onLocationChanged(current());
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation current() {
        String value = System.getProperty("liferange.location");
        if (value == null || value.trim().isEmpty()) {
            return new AMapLocation(13, "no location: system property liferange.location is not set");
        }
        String[] parts = value.split(",");
        AMapLocation location = new AMapLocation(0, "success");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        return location;
    }
}
