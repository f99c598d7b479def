/*
 * Carries the photo list as the data of a BaseResultEntity. Each Data holds one column name with
 * its value, and UploadFileResult reuses this Data as its answer for a single upload.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

import java.util.ArrayList;

/**
 * 证件照 (carEnclosureList): the driver's photos, each under its column name.
 */
public class ImageListResult extends BaseResultEntity<ArrayList<ImageListResult.Data>> {

    public static class Data {
        private String columnName;
        private String columnValue;

        public String getColumnName() {
            return columnName;
        }

        public String getColumnValue() {
            return columnValue;
        }
    }
}
