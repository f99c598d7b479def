/*
 * Carries a single published trip as the data of a BaseResultEntity. Data is Serializable and
 * holds only Strings, so it can be handed on whole; any field added must stay Serializable.
 * Counts, fee and state are all texts, so callers parse them or compare them as strings.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

import java.io.Serializable;

/**
 * 行程详情 (tripQu): one published trip.
 */
public class ItineraryDetailsResult extends BaseResultEntity<ItineraryDetailsResult.Data> {

    public static class Data implements Serializable {
        private String id;
        private String beginning;
        private String terminal;
        // "yyyy-MM-dd HH:mm:ss"
        private String startTime;
        private String startCity;
        // may be "不限"
        private String startRegion;
        private String endCity;
        private String endRegion;
        // the seats booked (an integer text) and the seats offered
        private String passagerCount;
        /**
         * The seats still free are passagerTotal minus passagerCount once both are parsed, for
         * example "4" and "1" leave 3.
         */
        private String passagerTotal;
        private String plateNumber;
        private String fee;
        private String remark;
        // the through areas
        private String channel;
        // "0"/"1" not started, "2" cancelled, "3" under way, "4" done
        private String state;

        public String getId() {
            return id;
        }

        public String getBeginning() {
            return beginning;
        }

        public String getTerminal() {
            return terminal;
        }

        public String getStartTime() {
            return startTime;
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

        public String getPassagerCount() {
            return passagerCount;
        }

        public String getPassagerTotal() {
            return passagerTotal;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getFee() {
            return fee;
        }

        public String getRemark() {
            return remark;
        }

        public String getChannel() {
            return channel;
        }

        public String getState() {
            return state;
        }
    }
}
