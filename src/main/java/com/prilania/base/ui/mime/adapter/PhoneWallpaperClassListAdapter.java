/*
 * Shows MediaItem images in a list, center-cropped with 10 dp rounded corners, with each item's
 * count shown below. Every URL is logged as its row binds. Tapping an image starts
 * PhoneWallpaperClassViewActivity through the caller's ActivityResultLauncher, with the item as an
 * extra, so the result returns to the caller. setData clears the adapter's own list and copies the
 * new items in, and getItemCount logs and returns its size.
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
import com.prilania.base.entity.MediaItem;
import com.prilania.base.ui.mime.bz.PhoneWallpaperClassViewActivity;

import java.util.List;

public class PhoneWallpaperClassListAdapter extends BaseRecylerAdapter<MediaItem> {
    private Context context;
    private ActivityResultLauncher<Intent> launcher;

    public PhoneWallpaperClassListAdapter(Context context, List<MediaItem> mDatas, int mLayoutId, ActivityResultLauncher<Intent> launcher) {
        super(context, mDatas, mLayoutId);
        this.context = context;
        this.launcher = launcher; // 赋值Launcher

    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        MediaItem mediaItem = mDatas.get(position);

        // Logs each image URL on every bind, so the log repeats as rows scroll back into view.
        Log.e("wallpaperClass", "图片URL：" + mediaItem.getUrl());

        ImageView iv_class = holder.getView(R.id.iv_class);
        TextView tv_read_count = holder.getView(R.id.tv_read_count);

        int cornerRadiusPx = dp2px(context, 10);

        Glide.with(context)
                .load(mediaItem.getUrl())
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .transform(new CenterCrop(), new RoundedCorners(cornerRadiusPx))
                .into(iv_class);

        // The count is converted to a string, so setText does not take the number as a resource
        // ID.
        tv_read_count.setText(String.valueOf(mediaItem.getCount()));

        iv_class.setOnClickListener(v -> {
            Intent intent = new Intent(context, PhoneWallpaperClassViewActivity.class);
            // The item travels under the class_entity key, which the opened screen must read with
            // the same name.
            intent.putExtra("class_entity", mediaItem);
            launcher.launch(intent);
        });
    }

    /**
     * For example, 10 dp at density 2.0 gives 20 + 0.5, truncated to 20 px.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Fills the existing list in place instead of reassigning it. Passing the adapter's own list
     * would clear it before the copy. Null or empty input yields an empty list.
     */
    public void setData(List<MediaItem> newData) {
        Log.e("1", "setData：新数据大小=" + (newData != null ? newData.size() : 0));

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
        // Reflects the list that setData maintains in place.
        int count = mDatas.size();
        Log.e("1", "getItemCount：" + count);
        return count;
    }
}
