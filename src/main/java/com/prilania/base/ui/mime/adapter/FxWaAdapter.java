/*
 * Shows SentenceItem rows, each with the sentence text and an image loaded from the item's URL.
 * Glide center-crops the image and rounds its corners at 10 dp. setData swaps in a new list by
 * reference and redraws every row.
 */
package com.prilania.base.ui.mime.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.fymykm.qx.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.base.entity.SentenceItem;

import java.util.List;

public class FxWaAdapter extends BaseRecylerAdapter<SentenceItem> {
    private Context context;
    private List<SentenceItem> writeList;

    public FxWaAdapter(Context context, List<SentenceItem> mDatas, int mLayoutId) {
        super(context, mDatas, mLayoutId);
        this.context = context;
        this.writeList = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // 从适配器的数据源中获取当前位置的数据
        SentenceItem sentence = mDatas.get(position);
        // 获取文本视图和图片视图
        TextView textView = holder.getTextView(R.id.text_content);
        // The image view is taken from the row holder each bind, alongside the text view.
        ImageView imageView = holder.getImageView(R.id.iv_img);

        // 设置文本内容
        textView.setText(sentence.getSentence());

        // 使用Glide加载图片
        int cornerRadiusDp = 10; // 圆角半径（单位：dp）
        // Glide's RoundedCorners takes pixels, so the dp radius is converted to pixels first.
        int cornerRadiusPx = dp2px(context, cornerRadiusDp);

        // The error drawable shows while the image loads and also stays if the URL fails.
        Glide.with(context)
                .load(sentence.getImageUrl()) // 图片URL从sentence对象获取
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .transform(new CenterCrop(), new RoundedCorners(cornerRadiusPx))
                .into(imageView); // 设置图片到ImageView

    }

    /**
     * Scales by screen density and adds 0.5 before truncating, to round to the nearest pixel. For
     * example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Replaces the list reference rather than copying the items into the existing list.
     */
    public void setData(List<SentenceItem> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged(); // 通知适配器数据已更新，触发RecyclerView刷新
    }


}
