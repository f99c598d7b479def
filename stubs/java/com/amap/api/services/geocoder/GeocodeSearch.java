// Plain stand-in for AMap's geocoder, written from the app's callers. There is no server: a reverse search answers
// from the point alone (its coordinates as the address, the city from the system property standin.location.city);
// a search by name answers the point a setting gives the place (system property standin.geocode.<name><city>,
// "lat,lng"), else success with an empty list, as a name that matches nothing. Answers come on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "amap";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        String text = String.format(Locale.US, "%.5f,%.5f", point.getLatitude(), point.getLongitude());
        final RegeocodeResult result = new RegeocodeResult(query,
                new RegeocodeAddress(text, System.getProperty("standin.location.city")));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final List<GeocodeAddress> found = new ArrayList<>();
        String place = System.getProperty("standin.geocode." + query.getLocationName() + query.getCity());
        if (place != null) {
            String[] point = place.split(",");
            found.add(new GeocodeAddress(new LatLonPoint(Double.parseDouble(point[0]), Double.parseDouble(point[1]))));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(found), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
