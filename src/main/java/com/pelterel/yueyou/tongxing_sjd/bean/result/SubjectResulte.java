package com.pelterel.yueyou.tongxing_sjd.bean.result;

/**
 * One video link of the video list.
 */
public class SubjectResulte {
}
