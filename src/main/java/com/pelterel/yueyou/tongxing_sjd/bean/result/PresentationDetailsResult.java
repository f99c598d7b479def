package com.pelterel.yueyou.tongxing_sjd.bean.result;

/**
 * 提现明细 (withdrawalsPage): the driver's withdrawals. No screen of the app parses the answer;
 * only the rows are shown.
 */
public class PresentationDetailsResult {

    public static class Page {
        // "1"/"2" under review, "3" paid, "4" failed
        private String status;
        // "yyyy-MM-dd HH:mm:ss"
        private String createTime;
        private String fee;
        // why it failed
        private String remark;

        public String getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFee() {
            return fee;
        }

        public String getRemark() {
            return remark;
        }
    }
}
