// Stand-in for the AMap search SDK: an address. Short names as the callers use them: a() province, b() city,
// d() district, e() township, f() neighbourhood, g() street number, h() roads. It is a listed place's address (see
// GeocodeSearch): its province, city and district, its street as the township; no neighbourhood, number or roads.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    private final PoiItem place;

    RegeocodeAddress(PoiItem place) {
        this.place = place;
    }

    public String a() {
        return place.c();
    }

    public String b() {
        return place.b();
    }

    public String d() {
        return place.a();
    }

    public String e() {
        return place.e();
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
