/*
 * Carries the driver's profile as the data of a BaseResultEntity: photo, name, phone, the audit
 * state with its refusal note, and the balance, all as texts.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

/**
 * 用户信息 (userQuDriver): the driver's profile, audit state and balance.
 */
public class UserInfoResult extends BaseResultEntity<UserInfoResult.Data> {

    public static class Data {
        private String avartarPath;
        private String userName;
        private String mobile;
        // "0" under review, "1" passed, "2" refused, "3" not applied
        private String authentication;
        // why it was refused
        private String opinion;
        /**
         * blance is the balance as text. Parse it with BigDecimal rather than double so that
         * amounts such as "0.10" stay exact.
         */
        private String blance;

        public String getAvartarPath() {
            return avartarPath;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAuthentication() {
            return authentication;
        }

        public String getOpinion() {
            return opinion;
        }

        public String getBlance() {
            return blance;
        }
    }
}
