// Stand-in for the AMap search SDK: an address. Short names as the callers use them: a() province, b() city,
// d() district, e() township, f() neighbourhood, g() street number, h() roads. Built from a point only (see
// GeocodeSearch): the township is the point as "latitude,longitude", the names are empty and there are no roads.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RegeocodeAddress {
    private final String township;

    RegeocodeAddress(LatLonPoint point) {
        township = String.format(Locale.US, "%.6f,%.6f", point.b(), point.a());
    }

    public String a() {
        return "";
    }

    public String b() {
        return "";
    }

    public String d() {
        return "";
    }

    public String e() {
        return township;
    }

    public String f() {
        return "";
    }

    public StreetNumber g() {
        return new StreetNumber("");
    }

    public List<RegeocodeRoad> h() {
        return new ArrayList<>();
    }
}
