/*
 * Carries the driver's latest trip and its orders as the data of a BaseResultEntity. Data holds
 * one Trip and a list of rows of the nested List class, which is not java.util.List. Trip and List
 * are Serializable and hold only Strings, so either can be passed on as one value. A Trip without
 * an id means no recent trip, so check the id before reading the orders.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 最近订单 (tripMinOrder): the driver's latest trip and the orders booked on it.
 */
public class LastOrdersManagementResult extends BaseResultEntity<LastOrdersManagementResult.Data> {

    public static class Data {
        // no id when the driver has published no trip lately
        private Trip trip;
        /**
         * Inside Data the simple name List means the nested order class, so any use of
         * java.util.List here must be written in full.
         */
        private ArrayList<List> list;

        public Trip getTrip() {
            return trip;
        }

        public ArrayList<List> getList() {
            return list;
        }

        /**
         * Trip holds the same trip data as ItineraryDetailsResult.Data. Its route labels, start
         * time and booked seats carry a schedule prefix in their field names.
         */
        public static class Trip implements Serializable {
            private String id;
            private String scheduleBeginning;
            private String scheduleTerminal;
            // "yyyy-MM-dd HH:mm:ss"
            private String scheduleStartTime;
            private String plateNumber;
            private String fee;
            private String passagerTotal;
            /**
             * schedulePassagerCount is the seats booked on the whole trip. With passagerTotal "4"
             * and schedulePassagerCount "3", one seat is left.
             */
            private String schedulePassagerCount;
            // "0"/"1" not started, "3" under way
            private String state;
            private String startCity;
            private String startRegion;
            private String endCity;
            private String endRegion;

            public String getId() {
                return id;
            }

            public String getScheduleBeginning() {
                return scheduleBeginning;
            }

            public String getScheduleTerminal() {
                return scheduleTerminal;
            }

            public String getScheduleStartTime() {
                return scheduleStartTime;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public String getFee() {
                return fee;
            }

            public String getPassagerTotal() {
                return passagerTotal;
            }

            public String getSchedulePassagerCount() {
                return schedulePassagerCount;
            }

            public String getState() {
                return state;
            }

            public String getStartCity() {
                return startCity;
            }

            public String getStartRegion() {
                return startRegion;
            }

            public String getEndCity() {
                return endCity;
            }

            public String getEndRegion() {
                return endRegion;
            }
        }

        /**
         * One order of the trip.
         */
        public static class List implements Serializable {
            private String id;
            private String scheduleId;
            // "0" a transferred order; it is being transferred away when outScheduleId is the trip
            private String isValid;
            /**
             * Whether an order is leaving needs both fields: isValid "0" together with an
             * outScheduleId equal to Trip.id marks it as being transferred away. The same
             * outScheduleId with an isValid other than "0" does not.
             */
            private String outScheduleId;
            // "5" the order is confirmed
            private String status;
            private String fee;
            /**
             * outFee is the price of a transfer already asked for, and empty when there is none,
             * as in OrdersManagementResult.Data.
             */
            private String outFee;
            // the passenger: name, phone, photo, and the seats this order books
            private String userName;
            private String mobile;
            private String avartarPath;
            /**
             * passagerCount is the seats this one order books, not the trip's total, which is
             * Trip.schedulePassagerCount.
             */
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
}
