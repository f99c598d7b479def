/*
 * Carries one page of saved routes through PageResultEntity, with Page as the row type. Page is
 * Serializable and holds only Strings, so a whole row can be passed on as one value, for example
 * in a Bundle. Any field added must itself be Serializable to keep that working.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.PageResultEntity;

import java.io.Serializable;

/**
 * 常用行程 (tripCommFind): one page of the driver's saved routes.
 */
public class CommonStrokeResult extends PageResultEntity<CommonStrokeResult.Page> {

    public static class Page implements Serializable {
        private String id;
        // the labels, "city" or "city-region"
        private String beginning;
        /**
         * terminal uses the same label form as beginning; the province, city and region fields
         * below hold the same two places split into their parts.
         */
        private String terminal;
        private String startProvince;
        private String startCity;
        private String startRegion;
        private String endProvince;
        private String endCity;
        private String endRegion;
        /**
         * passagerTotal, fee and the rest are texts, so parse passagerTotal before using it as a
         * seat count.
         */
        private String passagerTotal;
        private String plateNumber;
        private String fee;
        private String remark;

        public String getId() {
            return id;
        }

        public String getBeginning() {
            return beginning;
        }

        public String getTerminal() {
            return terminal;
        }

        public String getStartProvince() {
            return startProvince;
        }

        public String getStartCity() {
            return startCity;
        }

        public String getStartRegion() {
            return startRegion;
        }

        public String getEndProvince() {
            return endProvince;
        }

        public String getEndCity() {
            return endCity;
        }

        public String getEndRegion() {
            return endRegion;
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
    }
}
