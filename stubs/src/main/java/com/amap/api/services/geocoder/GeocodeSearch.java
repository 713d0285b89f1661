// Stand-in for the AMap search SDK (reverse geocoding is the vendor's web service, not reachable here).
// getFromLocationAsyn answers on the main looper with code 1000 and the address of the place nearest to the query point among
// those listed by the system property "liferange.places" (see PoiItem.listed); with none listed, an empty address.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        PoiItem nearest = new PoiItem(query.point, "", "", "", "", "");
        float best = Float.MAX_VALUE;
        float[] distance = new float[1];
        for (PoiItem place : PoiItem.listed()) {
            Location.distanceBetween(query.point.getLatitude(), query.point.getLongitude(), place.getLatLonPoint().getLatitude(),
                    place.getLatLonPoint().getLongitude(), distance);
            if (distance[0] < best) {
                best = distance[0];
                nearest = place;
            }
        }
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(nearest));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, 1000);
            }
        });
    }
}
