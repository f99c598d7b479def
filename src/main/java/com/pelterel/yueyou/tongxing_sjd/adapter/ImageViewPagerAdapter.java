/*
 * Supplies a ViewPager with image pages and can present them as an effectively endless loop. In
 * loop mode with more than one image, the page count becomes Integer.MAX_VALUE, and each position
 * maps back to an image by taking the position modulo the list size. Successive blocks of that
 * size alternate between mImageViews and mImageCopy. instantiateItem and destroyItem compute the
 * same mapping, so the view removed for a position is the one that was added for it.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImageViewPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<ImageView> mImageViews;
    private ArrayList<ImageView> mImageCopy;
    private boolean isLoop;

    public ImageViewPagerAdapter(Context context, ArrayList<ImageView> mImageViews, ArrayList<ImageView> mImageCopy, boolean isLoop) {
        this.context = context;
        this.mImageViews = mImageViews;
        this.mImageCopy = mImageCopy;
        this.isLoop = isLoop;
    }

    @Override
    public int getCount() {
        // Loop mode with 3 images gives Integer.MAX_VALUE, loop mode with 1 image gives 1, and
        // without looping the count is the list size.
        return isLoop ? mImageViews.size() == 1 ? 1 : Integer.MAX_VALUE : mImageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A single image is always served from mImageViews whatever the position, matching the
        // count of 1 in loop mode.
        if (mImageViews.size() == 1) {
            container.addView(mImageViews.get(0));
            return mImageViews.get(0);
        }
        // The block number (position / size) picks the list. With 3 images, position 2 is in block
        // 0 and gives mImageViews.get(2), while position 4 is in block 1 and gives
        // mImageCopy.get(1).
        if ((position / mImageViews.size()) % 2 == 0) {
            //偶数
            int pos = position % mImageViews.size();
            container.addView(mImageViews.get(pos));
            return mImageViews.get(pos);
        } else {
            //奇数
            int pos = position % mImageViews.size();

            container.addView(mImageCopy.get(pos));
            return mImageCopy.get(pos);
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // This repeats the branch logic of instantiateItem so the removed view is the same
        // instance that was added for this position.
        if (mImageViews.size() == 1) {
            container.removeView(mImageViews.get(0));
        } else if ((position / mImageViews.size()) % 2 == 0) {
            //偶数
            int pos = position % mImageViews.size();
            container.removeView(mImageViews.get(pos));
        } else {
            //奇数
            int pos = position % mImageViews.size();
            container.removeView(mImageCopy.get(pos));
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and rebuild every page on notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }

}
