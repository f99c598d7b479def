/*
 * Carries the brand list as the data of a BaseResultEntity, one read-only Data per brand. Every
 * field, times and weight included, is held as a String, so any sorting or date handling has to
 * parse the text first.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

import java.util.ArrayList;

/**
 * 汽车品牌 (brandList): the brands, the hot ones first.
 */
public class ChooseCarBrandsResult extends BaseResultEntity<ArrayList<ChooseCarBrandsResult.Data>> {

    public static class Data {
        private String id;
        private String brandName;
        private String company;
        private String country;
        private String createTime;
        private String remark;
        // the brand's logo
        private String tags;
        private String updateTime;
        /**
         * weight is text, so comparing two weights as strings puts "10" before "9"; parse it to a
         * number before ordering brands by it.
         */
        private String weight;

        public String getId() {
            return id;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCompany() {
            return company;
        }

        public String getCountry() {
            return country;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getTags() {
            return tags;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getWeight() {
            return weight;
        }
    }
}
