package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

/**
 * The answer of a request whose data the caller reads as it is.
 */
public class BaseUrlResult extends BaseResultEntity<String> {
}
