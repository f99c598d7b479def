package com.pelterel.yueyou.tongxing_sjd.ui.activity.bean;

/**
 * The base of the plain screens: everything it offers is BaseFragmentActivity's.
 */
public class BaseActivity extends BaseFragmentActivity {
}
