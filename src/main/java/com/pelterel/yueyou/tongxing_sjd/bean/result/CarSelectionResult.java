/*
 * Carries the car models of one brand as the data of a BaseResultEntity; each Data pairs a model's
 * id with its display name, read through getters only.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

import java.util.ArrayList;

/**
 * 车型 (modelList): the car models of a brand.
 */
public class CarSelectionResult extends BaseResultEntity<ArrayList<CarSelectionResult.Data>> {

    public static class Data {
        private String id;
        private String modelName;

        public String getId() {
            return id;
        }

        public String getModelName() {
            return modelName;
        }
    }
}
