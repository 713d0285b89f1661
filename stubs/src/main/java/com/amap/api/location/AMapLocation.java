// Stand-in for the AMap location SDK: one location result (a position, or an error code with its text).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** 1 (GPS) for a position, 0 for an error. */
    public int getLocationType() {
        return errorCode == 0 ? 1 : 0;
    }
}
