/*
 * Exposes one permission name as a compile-time string constant, nested under a permission class.
 */
package com.pelterel.yueyou.tongxing_sjd;

public final class Manifest {

    public static final class permission {

        public static final String JPUSH_MESSAGE = "com.pelterel.yueyou.tongxing_sjd.permission.JPUSH_MESSAGE";
    }
}
