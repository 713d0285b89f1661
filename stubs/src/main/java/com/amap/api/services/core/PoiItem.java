// Stand-in for the AMap search SDK: one place found by a POI search. listed() (the stand-in's own) gives the
// places of the system property "liferange.places": "name|address|latitude|longitude" entries separated by ";", the
// address being "province city district street" separated by spaces; the search and the geocoder answer from them.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    public static List<PoiItem> listed() {
        List<PoiItem> places = new ArrayList<>();
        for (String entry : System.getProperty("liferange.places", "").split(";")) {
            String[] fields = entry.trim().split("\\|");
            if (fields.length < 4) {
                continue;
            }
            String[] address = Arrays.copyOf(fields[1].trim().split(" +", 4), 4);
            for (int i = 0; i < 4; i++) {
                address[i] = address[i] == null ? "" : address[i];
            }
            places.add(new PoiItem(new LatLonPoint(Double.parseDouble(fields[2].trim()),
                    Double.parseDouble(fields[3].trim())), fields[0].trim(), address[3], address[0], address[1],
                    address[2]));
        }
        return places;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return province;
    }

    public String getCityName() {
        return city;
    }

    public String getAdName() {
        return district;
    }
}
