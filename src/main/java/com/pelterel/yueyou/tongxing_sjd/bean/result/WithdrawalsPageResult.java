package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.PageResultEntity;

/**
 * 提现记录 (withdrawalsPage): one page of the driver's withdrawals, rows of PresentationDetailsResult.Page.
 */
public class WithdrawalsPageResult extends PageResultEntity<PresentationDetailsResult.Page> {
}
