/*
 * Shows category names as a single-choice list in which the item at selectedPosition is
 * highlighted. Tapping an item moves the selection, redraws every item and then passes the tapped
 * category string to the registered listener.
 */
package com.prilania.base.ui.mime.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fymykm.qx.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class WallpaperCategoryAdapter extends BaseRecylerAdapter<String> {
    private Context context;
    /**
     * This is an index into mDatas, not a value, so after setData the highlight stays on whichever
     * item now sits at this index.
     */
    private int selectedPosition = 0; // 默认选中第一个
    private OnCategoryClickListener onCategoryClickListener;

    public WallpaperCategoryAdapter(Context context, List<String> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        String category = mDatas.get(position);
        TextView tvCategory = holder.getView(R.id.tv_category);
        tvCategory.setText(category);
        
        // 设置选中状态样式
        if (position == selectedPosition) {
            tvCategory.setBackgroundResource(R.drawable.shape_btn_round);
            tvCategory.setTextColor(Color.WHITE);
        } else {
            tvCategory.setBackgroundResource(R.drawable.shape_unselected);
            tvCategory.setTextColor(Color.BLACK);
        }
        
        // 点击事件
        tvCategory.setOnClickListener(v -> {
            setSelectedPosition(position);
            notifyDataSetChanged(); // 刷新所有item
            if (onCategoryClickListener != null) {
                onCategoryClickListener.onCategoryClick(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setData(List<String> dataList) {
        mDatas.clear();
        // Null and empty input both leave the list empty before the refresh.
        if (dataList != null && !dataList.isEmpty()) {
            mDatas.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.onCategoryClickListener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(String category);
    }
}
