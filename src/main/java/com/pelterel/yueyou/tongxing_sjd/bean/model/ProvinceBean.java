/*
 * Mirrors a three-level tree: each province lists its cities, and each city lists its area names
 * as plain strings, the form CityAreaDataAdapter shows.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.model;

import java.util.ArrayList;

/**
 * 省市区 (province.json): a province, its cities and the districts of each.
 */
public class ProvinceBean {
    private String name;
    private ArrayList<City> city;

    public String getName() {
        return name;
    }

    public ArrayList<City> getCity() {
        return city;
    }

    public static class City {
        private String name;
        private ArrayList<String> area;

        public String getName() {
            return name;
        }

        public ArrayList<String> getArea() {
            return area;
        }
    }
}
