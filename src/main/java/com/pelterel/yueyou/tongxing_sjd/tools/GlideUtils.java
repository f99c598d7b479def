/*
 * Loads an image from whatever model Glide accepts into an ImageView through the application-wide
 * Glide instance, caching the original source data on disk; the four methods differ only in the
 * error image resource shown when loading fails.
 */
package com.pelterel.yueyou.tongxing_sjd.tools;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;

public class GlideUtils {

    public static void LoadImage(Object url, ImageView imageView) {
        // Using MyApplication.instance ties the request to the application rather than to an
        // activity, so leaving a screen does not pause or clear it.
        Glide.with(MyApplication.instance).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.mipmap.no_network_min_img).into(imageView);
    }

    public static void LoadBigImage(Object url, ImageView imageView) {
        Glide.with(MyApplication.instance).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.mipmap.no_network_big_img).into(imageView);
    }

    //    加载司机的头像
    public static void LoadHeadImage(Object url, ImageView imageView) {
        Glide.with(MyApplication.instance).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.mipmap.driver).into(imageView);
    }

    //    加载乘客的头像
    public static void LoadPassengerHeadImage(Object url, ImageView imageView) {
        Glide.with(MyApplication.instance).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.mipmap.passengers).into(imageView);
    }
}
