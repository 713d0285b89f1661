// Stand-in for the AMap 2D map SDK: maps view pixels to coordinates around the camera target, linearly, at
// 256 * 2^zoom pixels per 360 degrees (the map view's centre is the camera target).
package com.amap.api.maps2d;

import android.graphics.Point;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

public class Projection {
    private final int width;
    private final int height;
    private final CameraPosition camera;

    Projection(int width, int height, CameraPosition camera) {
        this.width = width;
        this.height = height;
        this.camera = camera;
    }

    private double degreesPerPixel() {
        return 360 / (256 * Math.pow(2, camera.zoom));
    }

    public LatLng fromScreenLocation(Point point) {
        double d = degreesPerPixel();
        return new LatLng(camera.target.latitude - (point.y - height / 2.0) * d,
                camera.target.longitude + (point.x - width / 2.0) * d);
    }

    Point toScreen(LatLng latLng) {
        double d = degreesPerPixel();
        return new Point((int) Math.round(width / 2.0 + (latLng.longitude - camera.target.longitude) / d),
                (int) Math.round(height / 2.0 - (latLng.latitude - camera.target.latitude) / d));
    }
}
