/*
 * Renders an article body as a vertical run of blocks. Each block is either an image loaded from
 * its body or a paragraph showing that body as text, chosen by the block's type.
 */
package com.prilania.base.ui.mime.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fymykm.qx.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.base.entity.ArticleContent;

import java.util.List;

public class SyAlDetailAdapter extends BaseRecylerAdapter<ArticleContent> {

    private Context context;

    public SyAlDetailAdapter(Context context, List<ArticleContent> data, int layoutResId) {
        super(context, data, layoutResId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ArticleContent item = mDatas.get(position);

        // A null block returns early. A recycled row then keeps the content and visibility from
        // its previous binding.
        if (item == null) {
            Log.d("SyalAdapter", "第" + position + "个item数据为null");
            return;
        }

        ImageView imageView = holder.getView(R.id.al_detail_img);
        TextView textView = holder.getView(R.id.al_detail_content);

        String type = item.getType();
        // Only type "1" is an image. Any other value falls through to text, including null,
        // because equals is called on the literal.
        if ("1".equals(type)) {
            // 显示图片
            imageView.setVisibility(View.VISIBLE);
            // Both visibilities are set on every bind because rows are recycled. A row that last
            // held text must hide its text view when reused for an image, and the reverse.
            textView.setVisibility(View.GONE);
            // In this branch the body is passed to Glide as the image source rather than shown as
            // words.
            Glide.with(context)
                    .load(item.getBody())
                    .into(imageView);
        } else {
            // 显示文本
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            textView.setText(item.getBody());
        }
    }

    /**
     * Swaps in the caller's list by reference and redraws all blocks.
     */
    public void setData(List<ArticleContent> data) {
        mDatas = data;
        notifyDataSetChanged();
    }


}
