package com.pelterel.yueyou.tongxing_sjd.ui.fragment.bean;

import android.support.v4.app.Fragment;

/**
 * The base of the pager pages: keeps whether the page is the one on screen and calls lazyLoad when
 * it becomes so. The pages call lazyLoad themselves too, once their view is made.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * True while the page is the pager's current one.
     */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * Loads the page's data; called each time the page becomes visible.
     */
    protected abstract void lazyLoad();
}
