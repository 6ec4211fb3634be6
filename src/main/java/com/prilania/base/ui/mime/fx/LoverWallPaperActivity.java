/*
 * Shows a two-column grid of wallpaper entries passed in through the launching Intent and overlays
 * a stored read count on each one. onCreate binds the layout, reads the list from the all_lover
 * extra, then sets up the grid. refreshReadCount copies counts from the LoverReadCount preferences
 * onto the items and redraws, once during setup and again whenever a screen started through
 * loverLauncher returns. The adapter receives that launcher together with the same list object
 * that refreshReadCount updates.
 */
package com.prilania.base.ui.mime.fx;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fymykm.qx.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.base.entity.ClassInfo;
import com.prilania.base.databinding.ActivityLoverWallpaperListBinding;
import com.prilania.base.ui.mime.adapter.LoverWallpaperAdapter;

import java.util.ArrayList;
import java.util.List;

public class LoverWallPaperActivity extends WrapperBaseActivity<ActivityLoverWallpaperListBinding, BasePresenter> {

    private LoverWallpaperAdapter adapter;
    private SharedPreferences sp;
    private List<ClassInfo> allLoversWallpaperList = new ArrayList<>();

    /**
     * Created as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; the result contents are ignored and only the counts are
     * reloaded.
     */
    private final ActivityResultLauncher<Intent> loverLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {

                refreshReadCount();
            });

    private void initData() {

        // Replaces the empty default list; it becomes null if the extra is absent, and the cast
        // assumes the sender put an ArrayList of ClassInfo.
        allLoversWallpaperList = (ArrayList<ClassInfo>) getIntent().getSerializableExtra("all_lover");

        Log.e("LoverActivity", "接收后的allAvatarList大小：" + (allLoversWallpaperList != null ? allLoversWallpaperList.size() : 0));
    }

    private void refreshReadCount() {

        // A missing extra leaves the list null, so this returns before the loop and adapter
        // refresh.
        if (allLoversWallpaperList == null) return;

        SharedPreferences sp = getSharedPreferences("LoverReadCount", MODE_PRIVATE);

        for (ClassInfo wallpaper : allLoversWallpaperList) {

            // Counts are keyed by the class id as a string; an id never stored reads as 0.
            int count = sp.getInt(String.valueOf(wallpaper.getClassId()), 0);

            // Items are changed in place, so the grid only shows the new values after the
            // notifyDataSetChanged call below.
            wallpaper.setProgress(count);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        initToolBar("情侣壁纸");
        getImageViewLeft().setImageResource(R.mipmap.ic_back);

        // Two columns, vertical scrolling, in normal item order.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        binding.recyclerAllLover.setLayoutManager(manager);
        binding.recyclerAllLover.addItemDecoration(new ItemDecorationPading(8));
        // The adapter holds the same list object that refreshReadCount later updates in place.
        adapter = new LoverWallpaperAdapter(this, allLoversWallpaperList, R.layout.item_lover_wallpaper, loverLauncher);
        binding.recyclerAllLover.setAdapter(adapter);

        sp = getSharedPreferences("LoverReadCount", MODE_PRIVATE);
        refreshReadCount();
    }

    @Override
    public void bindEvent() {
    }

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setDataBindingLayout(R.layout.activity_lover_wallpaper_list);
        // initData runs after the layout is bound and before initView builds the adapter from
        // allLoversWallpaperList.
        initData();
        initView();
    }

    @Override
    public void onClickCallback(View v) {
    }
}
