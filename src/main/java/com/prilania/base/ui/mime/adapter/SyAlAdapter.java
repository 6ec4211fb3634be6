/*
 * Lists ArticleEntity entries as rows with a title and a read count. A tapped row's entity is
 * handed to the single optional listener that the host registers.
 */
package com.prilania.base.ui.mime.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.fymykm.qx.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.base.entity.ArticleEntity;

import java.util.List;

public class SyAlAdapter extends BaseRecylerAdapter<ArticleEntity> {

    private Context context;

    private OnItemClickListener onItemClickListener;

    public SyAlAdapter(Context context, List<ArticleEntity> data, int layoutResId) {
        super(context, data, layoutResId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ArticleEntity item = mDatas.get(position);

        // A null entry is skipped. On a recycled row, this leaves the text from whatever entry was
        // bound there before.
        if (item == null) {
            Log.d("SyalAdapter", "第" + position + "个item数据为null");
            return;
        }

        TextView textView = holder.getView(R.id.al_title);
        textView.setText(item.getTitle());

        TextView readCountView = holder.getView(R.id.read_count);
        // A layout without read_count only logs an error. This lets the adapter bind item layouts
        // that leave the count out.
        if (readCountView != null) {
            readCountView.setText(String.valueOf(item.getReadCount()));
        } else {
            Log.e("SyalAdapter", "未找到 read_count 控件");
        }

        holder.itemView.setOnClickListener(v -> {
            // The listener is checked at click time, not at bind time. A listener set after the
            // rows are drawn still receives taps.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    /**
     * Assigns the caller's list as the backing data without copying it. Later edits to that list
     * show up after the next notify call.
     */
    public void setData(List<ArticleEntity> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(ArticleEntity item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
