// Stand-in for the AMap search SDK: one place found by a POI search. Short names as the callers use them:
// f() point, d() title, e() address, c() province, b() city, a() district.
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint point;
    private final String title;
    private final String snippet;
    private final String province;
    private final String city;
    private final String district;

    public PoiItem(LatLonPoint point, String title, String snippet, String province, String city, String district) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public LatLonPoint f() {
        return point;
    }

    public String d() {
        return title;
    }

    public String e() {
        return snippet;
    }

    public String c() {
        return province;
    }

    public String b() {
        return city;
    }

    public String a() {
        return district;
    }
}
