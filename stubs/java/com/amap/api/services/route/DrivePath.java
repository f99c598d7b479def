// Plain stand-in for AMap's driving path, written from the app's callers: its steps, length (m) and duration (s).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DrivePath {
    private final List<DriveStep> steps = new ArrayList<>();
    private final float distance;
    private final long duration;

    DrivePath(DriveStep step, float distance, long duration) {
        steps.add(step);
        this.distance = distance;
        this.duration = duration;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
