/*
 * Binds NavItem entries to rounded thumbnails, each with a count beneath. Tapping a thumbnail
 * opens BqbViewActivity through a launcher owned by the host screen, which receives any result.
 * The rows come from the base adapter's mDatas. setData clears and refills that same list, then
 * redraws all rows.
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
import com.prilania.base.entity.NavItem;
import com.prilania.base.ui.mime.sy.BqbViewActivity;

import java.util.List;

public class SyBqbAdapter extends BaseRecylerAdapter<NavItem> {

    private Context context;
    /**
     * The host registers this launcher, so the result of BqbViewActivity returns to the host's
     * callback rather than to this adapter.
     */
    private ActivityResultLauncher<Intent> launcher;

    public SyBqbAdapter(Context context, List<NavItem> data, int layoutResId, ActivityResultLauncher<Intent> launcher) {
        super(context, data, layoutResId);
        this.context = context;
        this.launcher = launcher;
        Log.e("SyBqbAdapter", "适配器初始化，初始数据大小：" + (data != null ? data.size() : 0));
    }

    /**
     * Rounds dp to the nearest pixel. For example, 10 dp at density 3.0 gives 30.0 + 0.5 = 30.5,
     * which truncates to 30.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        NavItem item = mDatas.get(position);

        ImageView imageView = holder.getView(R.id.iv_avatar);
        TextView textView = holder.getView(R.id.tv_read_count);

        int radius = dp2px(context, 10);

        // The URL is loaded with CenterCrop applied before RoundedCorners, so the corners are cut
        // from the already-cropped image. Loading failures show the same drawable as the
        // placeholder.
        Glide.with(context)
                .load(item.getUrl())
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .into(imageView);

        // The count is converted to a string explicitly. An int passed straight to setText would
        // be taken as a resource id.
        textView.setText(String.valueOf(item.getCount()));

        imageView.setOnClickListener(null);
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(context, BqbViewActivity.class);
            // The item is attached whole under "bqb_entity", which requires NavItem to be
            // Serializable or Parcelable. BqbViewActivity must read it with that key.
            intent.putExtra("bqb_entity", item);
            launcher.launch(intent);
        });
    }

    @Override
    public int getItemCount() {
        int size = mDatas.size();
        Log.e("SyBqbAdapter", "getItemCount：" + size);
        return size;
    }

    /**
     * Refills the existing list rather than replacing it. A null or empty argument ends with zero
     * rows.
     */
    public void setData(List<NavItem> data) {
        Log.e("SyBqbAdapter", "setData：新数据大小=" + (data != null ? data.size() : 0));
        mDatas.clear();
        if (data != null && !data.isEmpty()) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }
}
