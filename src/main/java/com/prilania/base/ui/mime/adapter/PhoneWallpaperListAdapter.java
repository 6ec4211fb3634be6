/*
 * Shows ListItem entries as center-cropped images with 10 dp rounded corners and a count below
 * each. Tapping an image opens PhoneWallpaperListViewActivity through the caller's
 * ActivityResultLauncher, with the item as an extra, so the opened screen's result reaches the
 * caller. setData empties the adapter's list and copies the new entries in before redrawing.
 * getItemCount logs and returns the current size.
 */
package com.prilania.base.ui.mime.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.fymykm.qx.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.base.entity.ListItem;
import com.prilania.base.ui.mime.bz.PhoneWallpaperListViewActivity;

import java.util.List;

public class PhoneWallpaperListAdapter extends BaseRecylerAdapter<ListItem> {
    private Context context;
    private ActivityResultLauncher<Intent> launcher;

    public PhoneWallpaperListAdapter(Context context, List<ListItem> mDatas, int mLayoutId, ActivityResultLauncher<Intent> launcher) {
        super(context, mDatas, mLayoutId);
        this.context = context;
        this.launcher = launcher; // 赋值Launcher

    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ListItem item = mDatas.get(position);

        // 从视图持有者中获取图片视图和文本视图
        ImageView iv_list = holder.getView(R.id.iv_lover);
        // The row's image view uses the iv_lover ID in this layout, with the count text beside it.
        TextView tv_read_count = holder.getView(R.id.tv_read_count);

        // 将dp转换为px
        int cornerRadiusPx = dp2px(context, 10);

        // 使用Glide加载图片
        Glide.with(context)
                .load(item.getImageUrl())
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .transform(new CenterCrop(), new RoundedCorners(cornerRadiusPx))
                .into(iv_list);

        // Wrapping the count in String.valueOf keeps setText from reading the number as a resource
        // ID.
        tv_read_count.setText(String.valueOf(item.getCount()));


        iv_list.setOnClickListener(v -> {
            Intent intent = new Intent(context, PhoneWallpaperListViewActivity.class);
            // Passes the whole ListItem under the list_entity key, which the viewing screen must
            // read under that exact name.
            intent.putExtra("list_entity", item);
            launcher.launch(intent);
        });
    }

    /**
     * Adds 0.5 before truncating so the pixel value rounds. For example, 10 dp at density 1.5
     * gives 15.5, which becomes 15 px.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The parameter name shadows the field, so this.mDatas is the adapter's list and the bare
     * mDatas is the caller's.
     */
    public void setData(List<ListItem> mDatas) {
        Log.e("ListAdapter", "setData：新数据大小=" + (mDatas != null ? mDatas.size() : 0));

        // 1. 先清空原有数据
        this.mDatas.clear();

        // 2. 非空判断后添加数据
        if (mDatas != null && !mDatas.isEmpty()) {
            // Copies the caller's entries into the adapter's list. If the caller passed that same
            // list, the clear above has already emptied it and nothing is added.
            this.mDatas.addAll(mDatas);
        }

        // 3. 刷新列表
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = mDatas.size(); // 实时返回当前适配器数据长度
        Log.e("ListAdapter", "getItemCount：" + count);
        // Returns the size after logging it, so each layout pass writes one log line.
        return count;
    }
}
