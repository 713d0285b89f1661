// Stand-in for the AMap search SDK: an address. It is a listed place's address (see GeocodeSearch): its province,
// city and district, its street as the township; no neighbourhood, number or roads.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    private final PoiItem place;

    RegeocodeAddress(PoiItem place) {
        this.place = place;
    }

    public String getProvince() {
        return place.getProvinceName();
    }

    public String getCity() {
        return place.getCityName();
    }

    public String getDistrict() {
        return place.getAdName();
    }

    public String getTownship() {
        return place.getSnippet();
    }

    public String getNeighborhood() {
        return "";
    }

    public StreetNumber getStreetNumber() {
        return new StreetNumber("");
    }

    public List<RegeocodeRoad> getRoads() {
        return new ArrayList<>();
    }
}
