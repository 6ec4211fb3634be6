/*
 * Shows ClassInfo items as center-cropped images with 10 dp rounded corners, each with a progress
 * count below it. Tapping an image opens LoverWallPaperViewActivity through the
 * ActivityResultLauncher the caller supplies, so that screen's result returns to the caller.
 * setData refills the adapter's existing list instead of replacing it. getItemCount reports that
 * list's size, and both methods log their sizes.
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
import com.prilania.base.entity.ClassInfo;
import com.prilania.base.ui.mime.fx.LoverWallPaperViewActivity;

import java.util.List;

public class LoverWallpaperAdapter extends BaseRecylerAdapter<ClassInfo> {
    private Context context;
    private ActivityResultLauncher<Intent> launcher;

    public LoverWallpaperAdapter(Context context, List<ClassInfo> mDatas, int mLayoutId, ActivityResultLauncher<Intent> launcher) {
        super(context, mDatas, mLayoutId);
        this.context = context;
        this.launcher = launcher; // 赋值Launcher
        Log.e("LoverWallpaperAdapter", "适配器初始化，初始数据大小：" + (mDatas != null ? mDatas.size() : 0));
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ClassInfo lover = mDatas.get(position);

        // The image and count views are fetched from the holder by ID each time a row binds.
        ImageView iv_lover = holder.getView(R.id.iv_lover);
        TextView tv_read_count = holder.getView(R.id.tv_read_count);

        int cornerRadiusPx = dp2px(context, 10);

        Glide.with(context)
                .load(lover.getClassUrl())
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .transform(new CenterCrop(), new RoundedCorners(cornerRadiusPx))
                .into(iv_lover);

        // The progress value is converted to text, so setText never reads the number as a string
        // resource ID.
        tv_read_count.setText(String.valueOf(lover.getProgress()));

        // 使用传入的Launcher启动
        iv_lover.setOnClickListener(v -> {
            Intent intent = new Intent(context, LoverWallPaperViewActivity.class);
            // Sends the whole ClassInfo under the lover_entity key, so the key must match what the
            // opened screen reads.
            intent.putExtra("lover_entity", lover);
            // Launching through the caller's launcher routes the result back to the screen that
            // registered it.
            launcher.launch(intent);
        });
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setData(List<ClassInfo> mDatas) {
        Log.e("LoverWallpaperAdapter", "setData：新数据大小=" + (mDatas != null ? mDatas.size() : 0));
        // Clears and refills the same list object rather than reassigning it. Passing in that same
        // list would empty it before the copy, leaving no items. Null or empty input leaves the
        // list empty.
        this.mDatas.clear();
        if (mDatas != null && !mDatas.isEmpty()) {
            this.mDatas.addAll(mDatas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own list, which setData keeps filled in place.
        int count = mDatas.size();
        Log.e("LoverWallpaperAdapter", "getItemCount：" + count);
        return count;
    }
}
