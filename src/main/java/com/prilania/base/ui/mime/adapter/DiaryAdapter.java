/*
 * Lists DiaryEntity records as rows with a cover image, title and note. A row click reports that
 * entity to the listener given at construction, always with ACTION_EDIT. The list starts empty,
 * and setData swaps in the caller's list before redrawing every row. Each bind treats the entity's
 * date value as a local file path for the cover.
 */
package com.prilania.base.ui.mime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.fymykm.qx.R;
import com.prilania.base.entity.DiaryEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DiaryAdapter extends RecyclerView.Adapter<DiaryAdapter.ViewHolder> {
    /**
     * This is the only action code this adapter ever passes to the listener.
     */
    public static final int ACTION_EDIT = 1;
    private Context context;
    private List<DiaryEntity> diaryList;
    private OnDiaryClickListener listener;

    public interface OnDiaryClickListener {
        void onDiaryClick(DiaryEntity diary, int action);
    }

    public DiaryAdapter(Context context, OnDiaryClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.diaryList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return diaryList.size();
    }

    /**
     * Keeps the caller's list object itself, so later changes to it appear on the next redraw. A
     * null list makes getItemCount throw.
     */
    public void setData(List<DiaryEntity> mDatas) {
        this.diaryList = mDatas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_diary_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        DiaryEntity entry = diaryList.get(i);
        // The cover path comes from getDate, not from a dedicated image field.
        String imagePath = entry.getDate();
        // A non-empty path is loaded from storage with Glide, using the icon as placeholder and on
        // error. Both branches set an image, so a recycled row never keeps a previous entry's
        // cover.
        if (imagePath != null && !imagePath.isEmpty()) {
            // 显示图片
            Glide.with(context).load(new File(imagePath))
                .transform(
                    new CenterCrop(),
                    new RoundedCorners(8)
                )
                .placeholder(R.mipmap.al_icon)
                .error(R.mipmap.al_icon)
                .into(viewHolder.ivCover);
        } else {
            // 没有图片时显示默认图
            viewHolder.ivCover.setImageResource(R.mipmap.al_icon);
        }
        viewHolder.tvTitle.setText(entry.getTitle());
        viewHolder.tvContent.setText(entry.getNote());

        // 点击事件
        viewHolder.itemView.setOnClickListener(v -> listener.onDiaryClick(entry, ACTION_EDIT));
    }

    /**
     * Looks up the three child views once per holder, so binding does not search the row again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        ImageView ivCover; // 日记封面图片

        ViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.diary_cover);
            tvTitle = itemView.findViewById(R.id.diary_title);
            tvContent = itemView.findViewById(R.id.diary_content);
        }
    }
}
