/*
 * Shows ContentEntity entries as two text lines per row. The first is the body, prefixed with a
 * topic label, and the second is the title.
 */
package com.prilania.base.ui.mime.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.fymykm.qx.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.base.entity.ContentEntity;

import java.util.List;

public class SyDsAdapter extends BaseRecylerAdapter<ContentEntity> {

    private Context context;

    public SyDsAdapter(Context context, List<ContentEntity> data, int layoutResId) {
        super(context, data, layoutResId);
        this.context = context;

    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ContentEntity item = mDatas.get(position);

        // A null entry returns early. The row then keeps the text of whatever entry was bound to
        // it before.
        if (item == null) {
            Log.d("SyDsAdapter", "第" + position + "个item数据为null");
            return;
        }

        // 拿到两个 TextView 控件
        TextView ds_content1 = holder.getView(R.id.ds_content1);
        TextView ds_content2 = holder.getView(R.id.ds_content2);

        // Two non-breaking spaces indent each line. Line wrapping never splits them apart.
        ds_content1.setText("\u00A0\u00A0互动话题：" + item.getBody());
        ds_content2.setText("\u00A0\u00A0"+ item.getTitle());

    }

    /**
     * Replaces the backing list reference with the caller's list, then redraws every row.
     */
    public void setData(List<ContentEntity> data) {
        mDatas = data;
        notifyDataSetChanged();
    }
}
