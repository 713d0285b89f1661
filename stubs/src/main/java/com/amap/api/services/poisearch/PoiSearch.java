// Stand-in for the AMap search SDK (POI search is the vendor's web service, not reachable here). searchPOIAsyn answers on the
// main looper with code 1000: for a non-empty keyword, on the first page, the places listed by the system property
// "liferange.places" (see PoiItem.listed) whose name holds the keyword, at most a page of them.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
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

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> items = new ArrayList<>();
        if (query.keyword != null && !query.keyword.isEmpty() && query.pageNum <= 1) {
            for (PoiItem place : PoiItem.listed()) {
                if (place.getTitle().contains(query.keyword) && items.size() < query.pageSize) {
                    items.add(place);
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(query, items), 1000);
            }
        });
    }
}
