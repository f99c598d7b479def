/*
 * Carries the province list as the data of a BaseResultEntity, one Data per province. shortName is
 * the one-character plate prefix, the same kind of value that AppConfig.PROVINCE_LISTS holds.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

import java.util.ArrayList;

/**
 * 省列表 (provinceList): name, code and the short name of plates.
 */
public class ProvinceResult extends BaseResultEntity<ArrayList<ProvinceResult.Data>> {

    public static class Data {
        private String provinceCode;
        private String provinceName;
        private String shortName;

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getShortName() {
            return shortName;
        }
    }
}
