package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

import java.util.ArrayList;

/**
 * 提现记录 (withdrawalsPage): one page of the driver's withdrawals, rows of PresentationDetailsResult.Page.
 */
public class WithdrawalsPageResult extends BaseResultEntity<WithdrawalsPageResult.Data> {

    /**
     * The list is inside data, so a page without rows is empty too (no more data).
     */
    @Override
    public boolean isEmpty() {
        return getData() == null || getData().getPage() == null || getData().getPage().isEmpty();
    }

    public static class Data {
        private ArrayList<PresentationDetailsResult.Page> page;

        public ArrayList<PresentationDetailsResult.Page> getPage() {
            return page;
        }
    }
}
