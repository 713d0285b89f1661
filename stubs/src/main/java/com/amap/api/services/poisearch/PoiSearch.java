// Stand-in for the AMap search SDK (POI search is the vendor's web service, not reachable here). a() answers on the
// main looper with code 1000: for a non-empty keyword, on the first page, one PoiItem titled with the keyword, in the
// query's city, at the position of the system property "liferange.location" ("latitude,longitude"; 0,0 if unset).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city == null ? "" : city;
        }

        /** setPageSize */
        public void b(int pageSize) {
            this.pageSize = pageSize;
        }

        /** setPageNum */
        public void a(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** searchPOIAsyn */
    public void a() {
        final ArrayList<PoiItem> items = new ArrayList<>();
        if (query.keyword != null && !query.keyword.isEmpty() && query.pageNum <= 1 && query.pageSize > 0) {
            double lat = 0;
            double lon = 0;
            String location = System.getProperty("liferange.location");
            if (location != null && !location.trim().isEmpty()) {
                String[] parts = location.split(",");
                lat = Double.parseDouble(parts[0].trim());
                lon = Double.parseDouble(parts[1].trim());
            }
            items.add(new PoiItem(new LatLonPoint(lat, lon), query.keyword, query.city + query.keyword, "",
                    query.city, ""));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(query, items), 1000);
            }
        });
    }
}
