/*
 * Carries the cities of one province as the data of a BaseResultEntity; each Data pairs a city's
 * id with its name, read through getters only.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

import java.util.ArrayList;

/**
 * 市列表 (regionList): the cities of a province.
 */
public class RegionResult extends BaseResultEntity<ArrayList<RegionResult.Data>> {

    public static class Data {
        private String id;
        private String regionName;

        public String getId() {
            return id;
        }

        public String getRegionName() {
            return regionName;
        }
    }
}
