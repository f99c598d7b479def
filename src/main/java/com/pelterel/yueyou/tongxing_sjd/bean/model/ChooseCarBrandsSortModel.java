/*
 * Holds one car brand's fields as strings, plus the sort letter that groups the brand in the
 * letter list. ChooseCarBrandsSortAdapter reads getBrandName and getSortLetters. Besides those,
 * only id can be read back here; the remaining fields have setters alone.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.model;

/**
 * A car brand of the letter list of ChooseCarBrandsPopupWindows, with its sort letter ("A".."Z"
 * or "#").
 */
public class ChooseCarBrandsSortModel {
    private String id;
    private String brandName;
    private String company;
    private String country;
    private String createTime;
    private String remark;
    private String tags;
    private String updateTime;
    private String weight;
    /**
     * Must be non-empty: the adapter compares its first character to find each letter's first row,
     * and shows the whole string as the header.
     */
    private String sortLetters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
