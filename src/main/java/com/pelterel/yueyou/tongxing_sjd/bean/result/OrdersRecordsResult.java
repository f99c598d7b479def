/*
 * Carries one page of past orders through PageResultEntity. Each Page row is one day: its date
 * label and that day's orders. Order is declared beside Page, not inside it, and is Serializable
 * so a single order can be passed on as one value. Every field is a text, counts and fees
 * included.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.PageResultEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单记录 (orderPage): one page of the driver's past orders, a row a day.
 */
public class OrdersRecordsResult extends PageResultEntity<OrdersRecordsResult.Page> {

    public static class Page {
        // the day, "MM月dd日"
        private String date;
        /**
         * The orders of this row's date, each an Order declared below.
         */
        private ArrayList<Order> orders;

        public String getDate() {
            return date;
        }

        public ArrayList<Order> getOrders() {
            return orders;
        }
    }

    public static class Order implements Serializable {
        private String avartarPath;
        private String userName;
        // "系统订单" or "转让订单"
        private String source;
        // the trip's state as text
        private String status;
        private String orderTime;
        private String orderNumber;
        private String beginning;
        private String terminal;
        private String mobile;
        private String passagerCount;
        private String totalFee;

        public String getAvartarPath() {
            return avartarPath;
        }

        public String getUserName() {
            return userName;
        }

        public String getSource() {
            return source;
        }

        public String getStatus() {
            return status;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getBeginning() {
            return beginning;
        }

        public String getTerminal() {
            return terminal;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPassagerCount() {
            return passagerCount;
        }

        public String getTotalFee() {
            return totalFee;
        }
    }
}
