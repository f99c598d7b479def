// Plain stand-in for AMap's route search, written from the app's callers. There is no server: a driving route is the
// straight line between the two given points (great-circle length, 10 m/s), answered on the main looper; without
// both points it reports NO_RESULT. Bus, walk and ride searches are never started by the app.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * The query keeps its mode, waypoints, avoid areas and avoid road, but they never shape the
 * answer, unlike AMap, whose route honours them.
 */
public class RouteSearch {
    private static final int NO_RESULT = 1800;
    private static final double EARTH_RADIUS_METRES = 6371000;
    private static final double SPEED_METRES_PER_SECOND = 10;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedBy;
        private final List<List<LatLonPoint>> avoidPolygons;
        private final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedBy = passedBy;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final LatLonPoint from = query.fromAndTo.from;
        final LatLonPoint to = query.fromAndTo.to;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (from == null || to == null) {
                    listener.onDriveRouteSearched(null, NO_RESULT);
                    return;
                }
                float distance = (float) distance(from, to);
                // A fixed 10 m/s stands in for the road times AMap estimates: a 1500 m line gives
                // 150 s.
                long duration = Math.round(distance / SPEED_METRES_PER_SECOND);
                // This is one step holding only the two end points, where AMap gives many steps
                // along the roads.
                DriveStep step = new DriveStep(from, to, distance);
                DrivePath path = new DrivePath(step, distance, duration);
                listener.onDriveRouteSearched(new DriveRouteResult(path, from, to), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    // Great-circle (haversine) distance in metres.
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
