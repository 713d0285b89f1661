// Stand-in for the AMap 2D map SDK: a marker on the map; it keeps the options it was added with.
package com.amap.api.maps2d.model;

public class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    /** No caller gives a marker a title, so it has none. */
    public String getTitle() {
        return null;
    }

    public void setAnchor(float u, float v) {
        options.anchor(u, v);
    }
}
