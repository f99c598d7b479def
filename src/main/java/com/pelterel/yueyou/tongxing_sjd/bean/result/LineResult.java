/*
 * Carries the lines the carriers serve as the data of a BaseResultEntity. In each Data the begin
 * fields name one end and the end fields the other, three parts each, all as texts with getters
 * only.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

import java.util.ArrayList;

/**
 * 承运线路 (lineList): the lines the carriers serve, each from a region to a region.
 */
public class LineResult extends BaseResultEntity<ArrayList<LineResult.Data>> {

    public static class Data {
        private String beginProvince;
        private String beginCity;
        private String beginRegion;
        private String endProvince;
        private String endCity;
        private String endRegion;

        public String getBeginProvince() {
            return beginProvince;
        }

        public String getBeginCity() {
            return beginCity;
        }

        public String getBeginRegion() {
            return beginRegion;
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
    }
}
