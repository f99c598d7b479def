// Plain stand-in for AMap's location client, written from the app's callers. There is no device: startLocation()
// reads the position from the system properties standin.location.latitude / .longitude (with .city and .address)
// and reports it on the main looper, once or every interval until stopLocation(); without them it reports error 12.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final int ERROR_NO_LOCATION = 12;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private String latitude;
    private String longitude;
    private String city;
    private String address;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(makeLocation());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        latitude = System.getProperty("standin.location.latitude");
        longitude = System.getProperty("standin.location.longitude");
        city = System.getProperty("standin.location.city");
        address = System.getProperty("standin.location.address");
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation makeLocation() {
        if (latitude == null || longitude == null) {
            return new AMapLocation(0, 0, null, null, ERROR_NO_LOCATION, "定位失败");
        }
        return new AMapLocation(Double.parseDouble(latitude), Double.parseDouble(longitude), city, address, 0, "");
    }
}
