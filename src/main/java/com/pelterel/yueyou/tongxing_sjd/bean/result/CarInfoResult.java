/*
 * Carries one car record, its id and plate number, as the data of a BaseResultEntity; the fields
 * have getters only and nothing in this class sets them.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

/**
 * 车辆信息 (getCarInfo): the car bound to the driver.
 */
public class CarInfoResult extends BaseResultEntity<CarInfoResult.Data> {

    public static class Data {
        private String id;
        private String plateNumber;

        public String getId() {
            return id;
        }

        public String getPlateNumber() {
            return plateNumber;
        }
    }
}
