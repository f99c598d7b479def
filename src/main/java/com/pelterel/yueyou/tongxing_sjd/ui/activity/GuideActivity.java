/*
 * Shows the first-run guide: a pager of full-screen images from AppConfig.GUIDE_IMAGES, with one
 * dot per image below it. onCreate sizes the dots from the screen width, builds the dots, then
 * builds the pages. It then starts a main-thread handler that advances one page every two seconds
 * and keeps polling once it reaches the last page. Page changes recolor the dots and reveal the
 * experience button only on the last image. Tapping that button stores "isguide" as false and
 * moves on to SplashActivity.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.adapter.ImageViewPagerAdapter;
import com.pelterel.yueyou.tongxing_sjd.config.AppConfig;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseActivity;
import com.pelterel.yueyou.tongxing_sjd.view.MyViewPager;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 导航页
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @InjectView(R.id.mvp_guide)
    MyViewPager mvp_guide;
    @InjectView(R.id.ll_guide_dot)
    LinearLayout ll_guide_dot;
    @InjectView(R.id.tv_guide_immediate_experience)
    TextView tv_guide_immediate_experience;
    private ImageViewPagerAdapter mViewPagerAdp;
    /**
     * Images currently paged. The handler and onPageSelected read its length, so both depend on
     * initViewPager having run first.
     */
    private int[] ads;
    private int[] images;
    private ArrayList<ImageView> mImageViews;
    /**
     * Second set of ImageViews built from the same resource ids as mImageViews; both lists are
     * handed to the adapter.
     */
    private ArrayList<ImageView> mImageCopy;
    private static final int AUTO = 0;            // 轮播广告
    /**
     * Interval in milliseconds between auto-advance checks.
     */
    private final long DELAY = 2 * 1000L;        // 延时
    private ArrayList<ImageView> mDots;          //小圆点
    /**
     * Dot margin and dot side length in pixels, scaled by onCreate from a 1080-pixel-wide
     * reference design.
     */
    private int padding;
    private int newWidth;
    private int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_guide);
        ButterKnife.inject(this);

        // Scales the design sizes of 17 px (dot) and 9 px (margin) to this screen. On a 720 px
        // screen, 720/1080 rounds to 0.666667, giving 11.33 → 11 px dots and 6.000003 → 6 px
        // margins.
        width = getResources().getDisplayMetrics().widthPixels;
        newWidth = (int) (divideWidth(width, 1080, 6) * 17);
        padding = (int) (divideWidth(width, 1080, 6) * 9);

        images = AppConfig.GUIDE_IMAGES;

        initView();
        getData();
    }

    private void initView() {
        mvp_guide.setOnPageChangeListener(this);
    }

    private void getData() {
        // The dot count equals the image count, which setCurrentDot relies on to detect the last
        // page.
        initDots(images.length);
        initViewPager(images);
    }

    @OnClick({R.id.tv_guide_immediate_experience})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_guide_immediate_experience:
                // Clears the guide flag in saved config, then finishes this screen before opening
                // the splash screen, so back does not return to the guide.
                MyApplication.instance.saveConfig("isguide", false);
                finish();
                startActivity(SplashActivity.class);
                break;
        }
    }

    /**
     * Fills both ImageView lists from the resource ids and creates the adapter on the first call
     * only; later calls just notify it. It then restarts the auto-advance timer. Removing pending
     * AUTO messages first stops repeated calls from running two timers at once.
     */
    private void initViewPager(int[] map) {
        ads = map;
        if (mImageViews == null) {
            mImageViews = new ArrayList<ImageView>();
        } else {
            mImageViews.clear();
        }

        for (int i = 0; i < map.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setBackgroundColor(getResources().getColor(R.color.main_color));
            iv.setImageResource(map[i]);
            mImageViews.add(iv);
        }

        if (mImageCopy == null) {
            mImageCopy = new ArrayList<ImageView>();
        } else {
            mImageCopy.clear();
        }

        for (int i = 0; i < map.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setBackgroundColor(getResources().getColor(R.color.main_color));
            iv.setImageResource(map[i]);
            mImageCopy.add(iv);
        }

        if (mViewPagerAdp == null) {
            mViewPagerAdp = new ImageViewPagerAdapter(this, mImageViews, mImageCopy, false);
            mvp_guide.setAdapter(mViewPagerAdp);
            mvp_guide.setOffscreenPageLimit(1);
        } else {
            mViewPagerAdp.notifyDataSetChanged();
        }

        mHandler.removeMessages(AUTO);
        mHandler.sendEmptyMessageDelayed(AUTO, DELAY);
    }

    /**
     * Rebuilds the dot row as size square ImageViews of newWidth with padding on every side. The
     * first dot is marked selected because the pager starts at page 0.
     */
    private void initDots(int size) {
        if (mDots == null) {
            mDots = new ArrayList<>();
        } else {
            mDots.clear();
        }
        ll_guide_dot.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView iv = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(newWidth, newWidth);
            lp.leftMargin = padding;
            lp.rightMargin = padding;
            lp.topMargin = padding;
            lp.bottomMargin = padding;

            iv.setLayoutParams(lp);
            if (i == 0) {
                iv.setImageResource(R.mipmap.dot_selected);
            } else {
                iv.setImageResource(R.mipmap.dot_normal);
            }

            ll_guide_dot.addView(iv);
            mDots.add(iv);
        }
    }

    /**
     * Bound to the main looper, so page changes run on the UI thread. Each AUTO message moves one
     * page forward and re-posts itself. On the last page it re-posts without moving, so the timer
     * runs until onDestroy removes it. With zero or one page nothing is re-posted and the timer
     * stops.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case AUTO:
                    if (mvp_guide != null && ads != null && ads.length > 1) {
                        int index = mvp_guide.getCurrentItem();
                        if(index == (ads.length - 1)){
                            // 停在最后一页，继续定时检查
                            mHandler.sendEmptyMessageDelayed(AUTO, DELAY);
                        }else{
                            mvp_guide.setCurrentItem(index + 1);
                            mHandler.sendEmptyMessageDelayed(AUTO, DELAY);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The modulo maps the pager position onto an image index; with 4 images, position 5 maps
        // to dot 1.
        setCurrentDot(position % ads.length);
    }

    /**
     * 设置当前点
     */
    private void setCurrentDot(int currentPosition) {
        for (int i = 0; i < mDots.size(); i++) {
            if (i == currentPosition) {
                mDots.get(i).setImageResource(R.mipmap.dot_selected);
            } else {
                mDots.get(i).setImageResource(R.mipmap.dot_normal);
            }
        }
        // The button appears only on the last dot, so leaving the last page hides it again.
        if (currentPosition == (mDots.size() - 1)) {
            tv_guide_immediate_experience.setVisibility(View.VISIBLE);
        } else {
            tv_guide_immediate_experience.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping pending AUTO messages stops the handler from moving the pager after the
            // activity is destroyed.
            mHandler.removeMessages(AUTO);
        }
    }

    //保留小数
    public double divideWidth(int v1, int v2, int scale) {
        // Going through Double.toString gives BigDecimal the short decimal form ("720.0") rather
        // than the exact binary double. The quotient is rounded half-up to scale decimal places,
        // so 1080/1080 gives 1.000000.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
