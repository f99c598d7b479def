/*
 * Wraps a List of SubjectResulte as the data of a BaseResultEntity.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

import java.util.List;

public class RetrofitEntity extends BaseResultEntity<List<SubjectResulte>> {
}
