/*
 * Shows ContentWrapper items one text per row, reading from the base adapter's mDatas list.
 * setData replaces that list with the caller's list and redraws all rows.
 */
package com.prilania.base.ui.mime.adapter;

import android.content.Context;

import com.fymykm.qx.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.base.entity.ContentWrapper;

import java.util.List;

public class FxJokeAdapter extends BaseRecylerAdapter<ContentWrapper> {
    private Context context;
    private List<ContentWrapper> jokeList;

    public FxJokeAdapter(Context context, List<ContentWrapper> mDatas, int mLayoutId) {
        super(context, mDatas, mLayoutId);
        this.context = context;
        this.jokeList = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // 从适配器的数据源中获取当前位置的数据
        ContentWrapper joke = mDatas.get(position);
        // 使用 getTextView 获取TextView并设置内容
        holder.getTextView(R.id.text_content).setText(joke.getContent());
    }


    /**
     * Assigns the caller's list by reference, so that list becomes the live data source for later
     * binds.
     */
    public void setData(List<ContentWrapper> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged(); // 通知适配器数据已更新，触发RecyclerView刷新
    }


}
