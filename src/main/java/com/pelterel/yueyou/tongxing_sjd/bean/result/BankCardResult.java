/*
 * Parses the bank card answer. Data is one card object, so the inherited isEmpty is true only when
 * that object is absent.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

/**
 * 银行卡信息 (getByUserIdToCard): the driver's bank card; no data when none is saved yet.
 */
public class BankCardResult extends BaseResultEntity<BankCardResult.Data> {

    public static class Data {
        private String id;
        // the card holder
        private String realName;
        private String bankName;
        /**
         * Held as a String, so leading zeros and long digit runs come through intact.
         */
        private String cardNumber;
        // where the card was opened
        private String provinceName;
        /**
         * Province and city are each kept as a name and a code side by side, so either form can be
         * used without a second lookup.
         */
        private String provinceCode;
        private String cityName;
        private String cityId;

        public String getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCityId() {
            return cityId;
        }
    }
}
