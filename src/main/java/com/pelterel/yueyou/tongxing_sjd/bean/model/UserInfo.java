/*
 * Broadcasts app-wide update events through java.util.Observable. setChanged(String) marks the
 * object changed and passes one of the string key constants to every registered observer, and
 * observers pick their action from that key.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.model;

import java.util.Observable;

public class UserInfo extends Observable {
    public static final String UPDATE_USERINFO = "update_userinfo";
    public static final String UPDATE_VIEW_LINE = "update_view_line";
    public static final String UPDATE_MY_SCHEDULE = "update_my_schedule";
    public static final String UPDATE_HOME_MONEY = "owner_audit_apply";
    public static final String UPDATE_COMMON_STROKE = "update_common_stroke";
    public static final String LOGOUT_UPDATE = "logout_update";
    public static final String UPDATE_ORDERS_MANAGEMENT = "update_orders_management";
    public static final String UPDATE_VEHICLE_BINDINGS = "update_vehicle_bindings";
    public static final String UPDATE_ITINERARY_MANAGEMENT = "update_itinerary_management";
    public static final String UPDATE_LAST_ORDERS_MANAGEMENT = "update_last_orders_management";
    public static final String UPDATE_ITINERARY_DETAILS = "update_itinerary_details";
    public static final String UPDATE_APPLY_FOR_CASH = "update_apply_for_cash";
    public static final String FINISH_ORDER_RESALE = "finish_order_resale";
    public static final String OWNER_AUDIT_APPLY = "owner_audit_apply";

    /**
     * This overload takes the event key, while the inherited no-argument setChanged is protected.
     */
    public void setChanged(String data) {
        // The changed flag must be set first, since notifyObservers does nothing without it and
        // clears it afterwards. Observers run synchronously on the caller's thread.
        setChanged();
        notifyObservers(data);
    }
}
