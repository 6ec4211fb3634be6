/*
 * Shows Story entries as rows with a title, a rounded image and a score. Tapping a row raises the
 * score by one, saves it to the "test_read_counts" preferences file and opens SyTestDetailActivity
 * with the story's title and content. The class declares its own mDatas, which hides the base
 * adapter's field. convert, getItemCount and setData all work on the list given to the
 * constructor.
 */
package com.prilania.base.ui.mime.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.fymykm.qx.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.base.entity.Story;
import com.prilania.base.ui.mime.sy.SyTestDetailActivity;

import java.util.List;

public class SyTestAdapter extends BaseRecylerAdapter<Story> {

    private Context context;
    private List<Story> mDatas;
    /**
     * A private preferences file holding one int per story, keyed by title. Stories that share a
     * title overwrite each other's stored value.
     */
    private SharedPreferences sp;

    public SyTestAdapter(Context context, List<Story> items, int layoutId) {
        super(context, items, layoutId);
        this.context = context;
        this.mDatas = items;
        this.sp = context.getSharedPreferences("test_read_counts", Context.MODE_PRIVATE);
    }

    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // A null story returns early. A recycled row then keeps the previous entry's title, score
        // and image.
        Story story = mDatas.get(position);
        if (story == null) {
            return;
        }

        TextView title = holder.getView(R.id.test_title);
        title.setText(story.getTitle());

        TextView countView = holder.getView(R.id.read_count);
        countView.setText(String.valueOf(story.getScore()));

        ImageView imageView = holder.getView(R.id.test_img);
        Glide.with(context)
                .load(story.getImageUrl())
                .transform(new CenterCrop(), new RoundedCorners(dp2px(context, 10)))
                .into(imageView);

        // The raised score is written to the Story, the visible TextView and preferences before
        // the detail screen starts. For example, a score of 4 becomes 5 in all three places.
        // notifyItemChanged then rebinds the row at the position captured when it was bound.
        holder.itemView.setOnClickListener(v -> {
            int newCount = story.getScore() + 1;
            story.setScore(newCount);
            countView.setText(String.valueOf(newCount));
            sp.edit().putInt(story.getTitle(), newCount).apply();
            notifyItemChanged(position);

            Intent intent = new Intent(context, SyTestDetailActivity.class);
            intent.putExtra("title", story.getTitle());
            intent.putExtra("content", story.getContent());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        int count = (mDatas == null) ? 0 : mDatas.size();
        Log.d("SyTestAdapter", " getItemCount: " + count);
        return count;
    }

    /**
     * Clears and refills the constructor's list itself, so the caller's list changes too. A null
     * argument leaves it empty.
     */
    public void setData(List<Story> newData) {
        mDatas.clear();
        if (newData != null) {
            mDatas.addAll(newData);
        }
        notifyDataSetChanged();
    }

}
