package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.PageResultEntity;

/**
 * 收入明细 (tripIncome): one page of the driver's income, a row a trip.
 */
public class IncomeDetailsResult extends PageResultEntity<IncomeDetailsResult.Page> {

    public static class Page {
        private String startCity;
        private String startRegion;
        private String endCity;
        private String endRegion;
        // "yyyy-MM-dd HH:mm:ss"
        private String startTime;
        // the price a seat and the seats sold
        private String fee;
        private String passagerCount;
        private String totalFee;
        // the activity subsidy and the refund of passengers who did not come, decimal texts
        private String subsidyFee;
        private String quFee;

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

        public String getStartTime() {
            return startTime;
        }

        public String getFee() {
            return fee;
        }

        public String getPassagerCount() {
            return passagerCount;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public String getSubsidyFee() {
            return subsidyFee;
        }

        public String getQuFee() {
            return quFee;
        }
    }
}
