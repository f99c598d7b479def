package com.pelterel.yueyou.tongxing_sjd.tools;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 地图工具: turns a search point into a map point, and a route's duration and length into short
 * texts such as "1小时5分钟" and "12.5公里".
 */
public class AMapUtil {

    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * @param second 秒, e.g. 3900 gives "1小时5分钟", 3600 gives "1小时" and 1200 gives "20分钟"
     */
    public static String getFriendlyTime(int second) {
        int hour = second / 3600;
        int minute = second % 3600 / 60;
        if (hour > 0) {
            return minute > 0 ? hour + "小时" + minute + "分钟" : hour + "小时";
        }
        return minute + "分钟";
    }

    /**
     * @param lenMeter 米, e.g. 12500 gives "12.5公里", 12000 gives "12公里" and 800 gives "800米"
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter >= 1000) {
            int tenths = lenMeter / 100;
            return tenths % 10 == 0 ? tenths / 10 + "公里" : tenths / 10 + "." + tenths % 10 + "公里";
        }
        return lenMeter + "米";
    }
}
