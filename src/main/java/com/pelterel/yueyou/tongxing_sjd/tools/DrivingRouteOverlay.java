/*
 * The caller builds the overlay with a map, a path and its two end points. Any setters must be
 * called before addToMap, because it reads their values there. addToMap keeps the line and every
 * marker it adds in fields, so that removeFromMap can take them off again. zoomToSpan fits the
 * camera to the same points that addToMap draws.
 */
package com.pelterel.yueyou.tongxing_sjd.tools;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.pelterel.yueyou.tongxing_sjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层: draws a driving path on the map as one line through the points of all its steps,
 * with a start and an end marker and, when wanted, a marker at the start of each step.
 */
public class DrivingRouteOverlay {
    private Context context;
    private AMap aMap;
    private DrivePath drivePath;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    /**
     * When true, addToMap also places a marker at the first point of each step.
     */
    private boolean nodeIconVisible = true;
    private boolean isColorfulline = true;  // 只保存: 没有路况数据, 路线总是一种颜色
    private float routeWidth = 18f;
    /**
     * This is null before addToMap and after removeFromMap.
     */
    private Polyline polyline;
    /**
     * The list holds the start marker, then the end marker, then the step markers in step order. A
     * second addToMap without removeFromMap adds to this list and replaces the polyline reference.
     */
    private List<Marker> markers = new ArrayList<Marker>();

    /**
     * @param throughPointList 途经点; the app passes none, and the path's steps already pass them
     */
    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPointList) {
        this.context = context;
        this.aMap = aMap;
        this.drivePath = path;
        this.startPoint = start;
        this.endPoint = end;
    }

    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean isColorfulline) {
        this.isColorfulline = isColorfulline;
    }

    public void setRouteWidth(float routeWidth) {
        this.routeWidth = routeWidth;
    }

    /**
     * 添加路线、起终点和节点到地图
     */
    public void addToMap() {
        // The line runs through every step's points in step order and always uses the main_green
        // colour.
        polyline = aMap.addPolyline(new PolylineOptions()
                .addAll(getRoutePoints())
                .width(routeWidth)
                .color(context.getResources().getColor(R.color.main_green)));
        markers.add(aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(startPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.start_marker))));
        markers.add(aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(endPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.end_marker))));
        if (nodeIconVisible) {
            // Steps with no points get no marker, and step markers use the map's default icon.
            for (DriveStep step : drivePath.getSteps()) {
                if (step.getPolyline().size() > 0) {
                    markers.add(aMap.addMarker(new MarkerOptions()
                            .position(AMapUtil.convertToLatLng(step.getPolyline().get(0)))));
                }
            }
        }
    }

    /**
     * 去掉本图层添加的路线和标记
     */
    public void removeFromMap() {
        // removeFromMap does nothing before addToMap, and a second call finds nothing to remove.
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        // Clearing the list keeps markers that are already removed from being removed again later.
        markers.clear();
    }

    /**
     * 移动镜头, 显示整条路线及起终点
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The start and end are included even when the route's own points do not reach them.
        builder.include(AMapUtil.convertToLatLng(startPoint));
        builder.include(AMapUtil.convertToLatLng(endPoint));
        for (LatLng point : getRoutePoints()) {
            builder.include(point);
        }
        // The camera moves at once, without animation, and keeps 50 px of padding around the
        // bounds.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    /**
     * The list is rebuilt on each call, once for addToMap and once for zoomToSpan.
     */
    private List<LatLng> getRoutePoints() {
        List<LatLng> points = new ArrayList<LatLng>();
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                points.add(AMapUtil.convertToLatLng(point));
            }
        }
        return points;
    }
}
