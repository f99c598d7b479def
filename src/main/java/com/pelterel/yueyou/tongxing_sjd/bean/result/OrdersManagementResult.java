package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单管理 (tripOrder): the orders booked on one trip.
 */
public class OrdersManagementResult extends BaseResultEntity<ArrayList<OrdersManagementResult.Data>> {

    public static class Data implements Serializable {
        private String id;
        private String scheduleId;
        // "0" a transferred order; it is being transferred away when outScheduleId is this trip
        private String isValid;
        private String outScheduleId;
        // "5" the order is confirmed
        private String status;
        // the trip's state: "0"/"1" not started, "3" under way
        private String state;
        // the trip's seats and the seats booked on it
        private String passagerTotal;
        private String schedulePassagerCount;
        private String fee;
        // the price of a transfer already asked for, empty if none
        private String outFee;
        // the passenger: name, phone, photo, and the seats this order books
        private String userName;
        private String mobile;
        private String avartarPath;
        private String passagerCount;

        public String getId() {
            return id;
        }

        public String getScheduleId() {
            return scheduleId;
        }

        public String getIsValid() {
            return isValid;
        }

        public String getOutScheduleId() {
            return outScheduleId;
        }

        public String getStatus() {
            return status;
        }

        public String getState() {
            return state;
        }

        public String getPassagerTotal() {
            return passagerTotal;
        }

        public String getSchedulePassagerCount() {
            return schedulePassagerCount;
        }

        public String getFee() {
            return fee;
        }

        public String getOutFee() {
            return outFee;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvartarPath() {
            return avartarPath;
        }

        public String getPassagerCount() {
            return passagerCount;
        }
    }
}
