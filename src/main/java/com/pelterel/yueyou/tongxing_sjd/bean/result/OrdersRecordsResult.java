package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.PageResultEntity;

/**
 * 订单记录 (addressPage, as the screen's request is written): one page of past orders. The screen
 * never sends the request and reads no field of a row.
 */
public class OrdersRecordsResult extends PageResultEntity<OrdersRecordsResult.Page> {

    public static class Page {
    }
}
