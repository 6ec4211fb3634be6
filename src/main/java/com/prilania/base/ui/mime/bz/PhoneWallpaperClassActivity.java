/*
 * Shows the wallpapers of one category in a three-column grid. onCreate reads the category type,
 * the title label and the full wallpaper list from the Intent, keeps the items whose type equals
 * the category type, and then calls initView, which builds the adapter and loads read counts. The
 * adapter receives classLauncher. Whenever a screen started through it returns, the counts are
 * reread from the "ClassReadCount" preferences, keyed by each item's URL, and the grid is redrawn.
 */
package com.prilania.base.ui.mime.bz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fymykm.qx.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.prilania.base.entity.MediaItem;
import com.prilania.base.databinding.ActivityPhoneWallpaperClassBinding;
import com.prilania.base.ui.mime.adapter.PhoneWallpaperClassListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机壁纸分类
 */
public class PhoneWallpaperClassActivity extends WrapperBaseActivity<ActivityPhoneWallpaperClassBinding, BasePresenter> {

    private String categoryType;        // 分类类型
    private String categoryLabel;       // 分类标签，用于显示标题
    private List<MediaItem> allWallpapers; // 所有壁纸列表
    /**
     * Holds the same MediaItem objects as allWallpapers, so counts written through allWallpapers
     * appear in the grid.
     */
    private List<MediaItem> filteredList = new ArrayList<>(); // 过滤后的壁纸列表
    private PhoneWallpaperClassListAdapter adapter; // RecyclerView适配器
    private SharedPreferences sp;       // 用于读取阅读计数

    /**
     * Registered in a field initialiser, before the activity starts, which
     * registerForActivityResult requires; the returned result itself is ignored.
     */
    private final ActivityResultLauncher<Intent> classLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        refreshReadCount();
                    }
            );

    private void refreshReadCount() {
        // Needs adapter to exist, which holds once initView has run; without a wallpaper list
        // there is nothing to refresh. Items with no stored count get 0.
        if (allWallpapers == null) return;
        // 重新读取阅读计数并更新数据
        SharedPreferences sp = getSharedPreferences("ClassReadCount", MODE_PRIVATE);
        for (MediaItem item : allWallpapers) {
            item.setCount(
                    sp.getInt(item.getUrl(), 0)
            );
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 绑定点击事件
     */
    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {

        // Falls back to a default title when no label was passed.
        if (categoryLabel != null)
            initToolBar(categoryLabel);
        else
            initToolBar("壁纸分类");
        getImageViewLeft().setImageResource(R.mipmap.ic_back);

        // 设置3列网格布局
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,3, GridLayoutManager.VERTICAL, false);
        // 设置布局管理器
        binding.recyclerBzClass.setLayoutManager(layoutManager);
        // 初始化适配器
        adapter = new PhoneWallpaperClassListAdapter(
                this,           // Context
                filteredList,   // 过滤后的数据列表
                R.layout.item_phone_wallpaper,  // Item布局资源ID
                classLauncher   // ActivityResultLauncher
        );

        // 设置适配器
        binding.recyclerBzClass.setAdapter(adapter);

        // 初始化SharedPreferences
        sp = getSharedPreferences("ClassReadCount", MODE_PRIVATE);


        refreshReadCount();


    }

    /**
     * 点击事件回调处理
     * @param view 被点击的视图
     */
    @Override
    public void onClickCallback(View view) {
        view.getId();

    }

    /**
     * Activity创建时调用
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置布局文件
        setDataBindingLayout(R.layout.activity_phone_wallpaper_class);

        // 获取传递过来的数据
        categoryType = getIntent().getStringExtra("CATEGORY_TYPE");
        categoryLabel = getIntent().getStringExtra("CATEGORY_LABEL");
        // The extra must be a serializable list of MediaItem, because this cast is unchecked.
        allWallpapers = (List<MediaItem>) getIntent().getSerializableExtra("ALL_WALLPAPERS");

        // 根据分类类型过滤数据
        filteredList.clear();
        // Filtering runs before initView, so the adapter is built around an already filtered list.
        if (allWallpapers != null) {
            for (MediaItem item : allWallpapers) {
                // Calls equals on categoryType, so a wallpaper list passed without a CATEGORY_TYPE
                // extra throws here.
                if (categoryType.equals(item.getType())) {
                    filteredList.add(item);
                }
            }
        }

        // 初始化视图
        initView();
    }
}
