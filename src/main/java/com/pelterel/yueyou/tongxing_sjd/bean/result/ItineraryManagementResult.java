/*
 * Carries one page of the published trips through PageResultEntity, with Page as the row type.
 * Every field is a text, reached through getters only.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.PageResultEntity;

/**
 * 行程管理 (tripFind): one page of the trips the driver published.
 */
public class ItineraryManagementResult extends PageResultEntity<ItineraryManagementResult.Page> {

    public static class Page {
        private String id;
        private String scheduleNumber;
        // "0"/"1"/"3" under way, "2" cancelled, "4" done
        private String state;
        // "yyyy-MM-dd HH:mm:ss"
        private String startTime;
        private String beginning;
        private String terminal;
        private String plateNumber;
        /**
         * passagerTotal is the seats offered; taking away passagerCount after parsing both gives
         * the seats left, for example "4" and "3" leave 1.
         */
        private String passagerTotal;
        // the seats booked, an integer text
        private String passagerCount;
        private String fee;

        public String getId() {
            return id;
        }

        public String getScheduleNumber() {
            return scheduleNumber;
        }

        public String getState() {
            return state;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getBeginning() {
            return beginning;
        }

        public String getTerminal() {
            return terminal;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getPassagerTotal() {
            return passagerTotal;
        }

        public String getPassagerCount() {
            return passagerCount;
        }

        public String getFee() {
            return fee;
        }
    }
}
