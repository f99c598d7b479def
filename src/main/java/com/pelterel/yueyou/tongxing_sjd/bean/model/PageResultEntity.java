package com.pelterel.yueyou.tongxing_sjd.bean.model;

import java.util.ArrayList;

/**
 * An answer whose data is one page of rows ({"page": [...]}). The list is inside data, so a page
 * without rows is empty too (no more data).
 */
public class PageResultEntity<P> extends BaseResultEntity<PageResultEntity.Data<P>> {

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData().getPage() == null || getData().getPage().isEmpty();
    }

    public static class Data<P> {
        private ArrayList<P> page;

        public ArrayList<P> getPage() {
            return page;
        }
    }
}
