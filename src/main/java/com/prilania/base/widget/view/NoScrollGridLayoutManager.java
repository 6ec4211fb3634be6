/*
 * RecyclerView grid layout manager that keeps the default vertical scrolling but refuses
 * horizontal scrolling.
 */
package com.prilania.base.widget.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 不可横向滚动的GridLayoutManager
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        //纵向滚动保持默认行为
        return super.canScrollVertically();
    }

    /**
     * Returning false means a horizontally oriented grid cannot be scrolled sideways by the user.
     */
    @Override
    public boolean canScrollHorizontally() {
        //禁止横向滚动
        return false;
    }
}
