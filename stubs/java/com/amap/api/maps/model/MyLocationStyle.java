// Plain stand-in for AMap's MyLocationStyle, written from the app's callers: it keeps how the own position would be shown.
package com.amap.api.maps.model;

/**
 * Each setter only stores its value and returns this style for chaining; unlike AMap's class, this
 * stub has no getters.
 */
public class MyLocationStyle {
    private boolean showMyLocation = true;
    private int strokeColor;
    private int radiusFillColor;
    private float strokeWidth;
    private BitmapDescriptor myLocationIcon;
    private int myLocationType;

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }
}
