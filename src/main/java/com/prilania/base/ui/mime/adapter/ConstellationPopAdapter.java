/*
 * Shows Constellation names with single selection. convert sets each row's name and chooses the
 * selected or unselected background. A click stores the row's position and redraws the whole list,
 * so only one row shows as selected. getSelectedConstellation reads that position back and returns
 * null until a row is clicked.
 */
package com.prilania.base.ui.mime.adapter;

import android.content.Context;

import com.fymykm.qx.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.base.entity.Constellation;

import java.util.List;

public class ConstellationPopAdapter extends BaseRecylerAdapter<Constellation> {
    /**
     * -1 means nothing is selected. The value is never reset when data changes, which is why the
     * getter checks it against the list size.
     */
    private int selectedPosition = -1;
    private Context context;

    public ConstellationPopAdapter(Context context, List<Constellation> mDatas, int mLayoutId) {
        super(context, mDatas, mLayoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // 设置名称
        holder.setText(R.id.xz_name, mDatas.get(position).getName());

        // 设置选中状态的背景
        if (selectedPosition == position) {
            holder.itemView.setBackgroundResource(R.drawable.shape_btn_round); // 选中状态的背景资源
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_unselected);   // 使用未选中状态的背景资源
        }

        // 点击事件处理
        holder.itemView.setOnClickListener(v -> {
            // Clicking the row that is already selected does nothing, which avoids a needless full
            // redraw.
            if (selectedPosition != position) {
                selectedPosition = position;
                notifyDataSetChanged(); // 刷新列表，以便更新背景
            }
        });
    }

    // 获取选中的星座
    public Constellation getSelectedConstellation() {
        if (selectedPosition != -1 && selectedPosition < mDatas.size()) {
            return mDatas.get(selectedPosition);
        }
        return null;
    }
}
