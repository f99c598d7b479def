/*
 * Carries one page of the trips an order can be moved to, through PageResultEntity with Page as
 * the row type. Each row is another driver's trip with its through areas, price, seats, start time
 * and remark, all as texts.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.PageResultEntity;

/**
 * 系统转让 (tripTranPage): one page of the trips an order can be transferred to.
 */
public class SystemResaleOrderResult extends PageResultEntity<SystemResaleOrderResult.Page> {

    public static class Page {
        private String id;
        // the through areas
        private String channel;
        private String fee;
        private String passagerTotal;
        /**
         * Parse passagerTotal and passagerCount before doing arithmetic with them; the difference
         * is the free seats, for example "4" and "2" leave 2.
         */
        private String passagerCount;
        // "yyyy-MM-dd HH:mm:ss"
        private String startTime;
        // the driver's head photo and name
        private String avartarPath;
        private String realName;
        private String remark;

        public String getId() {
            return id;
        }

        public String getChannel() {
            return channel;
        }

        public String getFee() {
            return fee;
        }

        public String getPassagerTotal() {
            return passagerTotal;
        }

        public String getPassagerCount() {
            return passagerCount;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getAvartarPath() {
            return avartarPath;
        }

        public String getRealName() {
            return realName;
        }

        public String getRemark() {
            return remark;
        }
    }
}
