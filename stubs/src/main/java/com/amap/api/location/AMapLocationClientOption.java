// Stand-in for the AMap location SDK: location options. The stand-in client reports once, so they change nothing.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setGpsFirst(boolean gpsFirst) {
    }

    public void setOnceLocation(boolean once) {
    }

    public void setInterval(long interval) {
    }
}
