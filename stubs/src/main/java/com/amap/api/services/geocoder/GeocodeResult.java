// Stand-in for the AMap search SDK: a forward geocoding answer (the callers never ask for one).
package com.amap.api.services.geocoder;

public class GeocodeResult {
    private GeocodeResult() {
    }
}
