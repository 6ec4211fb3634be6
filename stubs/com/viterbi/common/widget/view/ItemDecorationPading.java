package com.viterbi.common.widget.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the com.viterbi common library's item spacing (not served): the given dp on every
 * side of each item.
 */
public class ItemDecorationPading extends RecyclerView.ItemDecoration {
    private final int dp;

    public ItemDecorationPading(int dp) {
        this.dp = dp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int px = (int) (dp * parent.getResources().getDisplayMetrics().density + 0.5f);
        outRect.set(px, px, px, px);
    }
}
