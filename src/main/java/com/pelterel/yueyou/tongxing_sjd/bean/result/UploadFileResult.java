package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

/**
 * 上传文件 (uploadFile): where the uploaded photo is now kept.
 */
public class UploadFileResult extends BaseResultEntity<ImageListResult.Data> {
}
