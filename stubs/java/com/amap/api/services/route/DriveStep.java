// Plain stand-in for AMap's driving step, written from the app's callers: its line of points and its length (m).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveStep {
    private final List<LatLonPoint> polyline = new ArrayList<>();
    private final float distance;

    DriveStep(LatLonPoint from, LatLonPoint to, float distance) {
        polyline.add(from);
        polyline.add(to);
        this.distance = distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public float getDistance() {
        return distance;
    }
}
