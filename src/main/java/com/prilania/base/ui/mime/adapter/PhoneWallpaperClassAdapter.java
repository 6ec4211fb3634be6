/*
 * Shows MediaItem categories as rows, each with a cover image rounded at 10 dp and the item's
 * description as its label. A tap on a row is forwarded to an optional click listener. setData
 * empties the adapter's own list and copies the new items into it before redrawing. getItemCount
 * logs and returns that list's size.
 */
package com.prilania.base.ui.mime.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.fymykm.qx.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.base.entity.MediaItem;

import java.util.List;

public class PhoneWallpaperClassAdapter extends BaseRecylerAdapter<MediaItem> {
    private Context context;
    private OnWallpaperClassClickListener onItemClickListener;

    public interface OnWallpaperClassClickListener {
        void onWallpaperClassClick(MediaItem item);
    }


    public PhoneWallpaperClassAdapter(Context context, List<MediaItem> mDatas, int mLayoutId) {
        super(context, mDatas, mLayoutId);
        this.context = context;


    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        MediaItem mediaItem = mDatas.get(position);

        // 从视图持有者中获取图片视图和文本视图
        ImageView iv_cover = holder.getView(R.id.iv_cover);
        // In this row layout the label TextView carries the iv_class ID.
        TextView tv_class = holder.getView(R.id.iv_class);

        // 将dp转换为px
        int cornerRadiusPx = dp2px(context, 10);

        // 使用Glide加载图片
        Glide.with(context)
                .load(mediaItem.getUrl())
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .transform(new RoundedCorners(cornerRadiusPx))
                .into(iv_cover);

        tv_class.setText(mediaItem.getDescription());

        // The listener field is read at click time, so a listener set after binding still gets
        // clicks. With none set, taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onWallpaperClassClick(mediaItem);
            }
        });
    }

    public void setOnItemClickListener(OnWallpaperClassClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Rounds density-scaled dp to the nearest pixel. For example, 10 dp at density 3.0 gives 30 +
     * 0.5, truncated to 30 px.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Copies the items rather than keeping newData. Later edits to the caller's list therefore do
     * not reach the adapter until setData runs again.
     */
    public void setData(List<MediaItem> newData) {
        Log.e("PhoneWallpaper", "setData：新数据大小=" + (newData != null ? newData.size() : 0));

        // 1. 先清空原有数据
        this.mDatas.clear();

        // 2. 非空校验后添加新数据
        if (newData != null && !newData.isEmpty()) {
            this.mDatas.addAll(newData);
        }

        // 3. 刷新所有视图
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = mDatas.size();
        Log.e("PhoneWallpaperClassAdapter", "getItemCount：" + count); // 跟踪列表长度
        return count;
    }
}
