/*
 * Binds ImageItem entries to rows of rounded thumbnails, each with a count below it. Tapping a
 * thumbnail opens QltxViewActivity through a result launcher supplied by the host screen. The rows
 * read from the base adapter's mDatas list. setData refills that list in place and then redraws
 * every row.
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
import com.prilania.base.entity.ImageItem;
import com.prilania.base.ui.mime.sy.QltxViewActivity;

import java.util.List;

public class SyAdapter extends BaseRecylerAdapter<ImageItem> {

    private Context context;
    /**
     * Supplied by the host screen. Whatever QltxViewActivity returns goes to the callback
     * registered with this launcher, not to the adapter.
     */
    private ActivityResultLauncher<Intent> launcher;

    public SyAdapter(Context context, List<ImageItem> data, int layoutResId, ActivityResultLauncher<Intent> launcher) {
        super(context, data, layoutResId);
        this.context = context;
        this.launcher = launcher;
        Log.e("SyAdapter", "适配器初始化，初始数据大小：" + (data != null ? data.size() : 0));
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest value. For example, 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.0, which casts to 28.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ImageItem item = mDatas.get(position);

        ImageView imageView = holder.getView(R.id.iv_avatar);
        TextView textView = holder.getView(R.id.tv_read_count);

        // The radius is recomputed on each bind, so the corners look the same size on any screen
        // density.
        int radius = dp2px(context, 10);

        // Glide applies the transformations in order. CenterCrop first fills the view, then the
        // corners are rounded on the cropped bitmap. The error drawable also serves as the
        // placeholder while loading.
        Glide.with(context)
                .load(item.getImgUrl())
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .into(imageView);

        textView.setText(String.valueOf(item.getCount()));

        imageView.setOnClickListener(null);
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(context, QltxViewActivity.class);
            // The whole item travels as an extra under "avatar_entity", so ImageItem must be
            // Serializable or Parcelable. The opened screen reads it back by that key.
            intent.putExtra("avatar_entity", item);
            launcher.launch(intent);
        });
    }

    @Override
    public int getItemCount() {
        int size = mDatas.size();
        Log.e("SyAdapter", "getItemCount：" + size);
        return size;
    }

    /**
     * Copies the new entries into the existing list instead of swapping the reference. A null or
     * empty argument leaves the adapter with zero rows. Every row is redrawn because no per-item
     * change is reported.
     */
    public void setData(List<ImageItem> data) {
        Log.e("SyAdapter", "setData：新数据大小=" + (data != null ? data.size() : 0));
        mDatas.clear();
        if (data != null && !data.isEmpty()) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }
}
