// Plain stand-in for AMap's BitmapDescriptor, written from the app's callers: it names an image resource; nothing is drawn.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
