// Plain stand-in for AMap's driving route result, written from the app's callers.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Built with exactly one path, whereas AMap's result list may hold several alternative paths.
 */
public class DriveRouteResult {
    private final List<DrivePath> paths = new ArrayList<>();
    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;

    DriveRouteResult(DrivePath path, LatLonPoint startPos, LatLonPoint targetPos) {
        paths.add(path);
        this.startPos = startPos;
        this.targetPos = targetPos;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }
}
