package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

import java.util.ArrayList;

/**
 * 订单记录 (addressPage, as the screen's request is written): one page of past orders. The screen
 * never sends the request and reads no field of a row.
 */
public class OrdersRecordsResult extends BaseResultEntity<OrdersRecordsResult.Data> {

    /**
     * The list is inside data, so a page without rows is empty too (no more data).
     */
    @Override
    public boolean isEmpty() {
        return getData() == null || getData().getPage() == null || getData().getPage().isEmpty();
    }

    public static class Data {
        private ArrayList<Page> page;

        public ArrayList<Page> getPage() {
            return page;
        }
    }

    public static class Page {
    }
}
