package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

import java.util.ArrayList;

/**
 * 银行列表 (bankList): the banks a withdrawal can go to.
 */
public class BankListResult extends BaseResultEntity<ArrayList<BankListResult.Data>> {

    public static class Data {
        private String bankName;

        public String getBankName() {
            return bankName;
        }

        /**
         * The picker shows an item by its text.
         */
        @Override
        public String toString() {
            return bankName;
        }
    }
}
