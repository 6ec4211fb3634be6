/*
 * Wallpaper hub: it requests three JSON lists through MainPresenter, and queryJsonSuccess tells
 * the answers apart by tag. The category list is reduced to one cover per type for a two-column
 * grid; tapping a cover opens PhoneWallpaperClassActivity with the full list. The wallpaper list
 * supplies the type chips in the horizontal strip and the grid for the chosen type. The third list
 * is kept for the button that opens LoverWallPaperActivity. showType is the only place the grid
 * and its view counts are rebuilt: from the chip listener, from the first list answer, and on
 * every return through listLauncher.
 */
package com.prilania.base.ui.mime.bz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fymykm.qx.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.prilania.base.databinding.ActivityWallpaperBinding;
import com.prilania.base.entity.ClassInfo;
import com.prilania.base.entity.ListItem;
import com.prilania.base.entity.MediaItem;
import com.prilania.base.ui.mime.adapter.PhoneWallpaperClassAdapter;
import com.prilania.base.ui.mime.adapter.PhoneWallpaperListAdapter;
import com.prilania.base.ui.mime.adapter.WallpaperCategoryAdapter;
import com.prilania.base.ui.mime.fx.LoverWallPaperActivity;
import com.prilania.base.ui.mime.main.MainPresenter;
import com.prilania.base.ui.mime.main.MainView;

import java.util.ArrayList;
import java.util.List;

/**
 * 壁纸：按类型浏览的壁纸列表、手机壁纸分类入口和情侣壁纸入口
 */
public class WallpaperActivity extends WrapperBaseActivity<ActivityWallpaperBinding, BasePresenter> implements MainView {

    /** 壁纸列表的浏览量文件，PhoneWallpaperListViewActivity按图片地址写入 */
    public static final String LIST_READ_COUNT = "ListReadCount";
    /**
     * Each URL is also the tag that queryJsonSuccess compares against, so the three must stay
     * distinct.
     */
    private static final String CLASS_URL = "http://resource.example/data/getOssUrlByDataId?dataId=BZCLASSS1100000000000000006";
    private static final String LIST_URL = "http://resource.example/data/getOssUrlByDataId?dataId=BZLISTIT1100000000000000007";
    private static final String LOVER_URL = "http://resource.example/data/getOssUrlByDataId?dataId=LOVERBZS1100000000000000008";

    /**
     * These are final and are refilled in place on each answer. Clicks read them at tap time, so a
     * tap before an answer arrives sends an empty list.
     */
    private final ArrayList<MediaItem> allWallpapers = new ArrayList<>();
    private final List<ListItem> allListItems = new ArrayList<>();
    private final ArrayList<ClassInfo> allLovers = new ArrayList<>();
    /**
     * Null before the list answer arrives, or when that answer has no types; showType then shows
     * an empty grid.
     */
    private String currentType;
    private WallpaperCategoryAdapter categoryAdapter;
    private PhoneWallpaperListAdapter listAdapter;
    private PhoneWallpaperClassAdapter classAdapter;

    /**
     * Registered as a field initialiser, so it exists before the activity starts, as
     * registerForActivityResult requires. On any return, whatever the result code, it rebuilds the
     * grid to pick up counts the viewer wrote.
     */
    private final ActivityResultLauncher<Intent> listLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> showType(currentType));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_wallpaper);
    }

    @Override
    public void initView() {
        initToolBar("壁纸");
        getImageViewLeft().setImageResource(R.mipmap.ic_back);

        categoryAdapter = new WallpaperCategoryAdapter(this, new ArrayList<>(), R.layout.item_wallpaper_category);
        categoryAdapter.setOnCategoryClickListener(this::showType);
        // A one-row horizontal grid lets the chips scroll sideways.
        binding.recyclerCategory.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
        binding.recyclerCategory.setAdapter(categoryAdapter);

        // The adapter receives listLauncher, whose callback re-runs showType for currentType.
        listAdapter = new PhoneWallpaperListAdapter(this, new ArrayList<>(), R.layout.item_lover_wallpaper, listLauncher);
        binding.recyclerList.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.recyclerList.setAdapter(listAdapter);

        classAdapter = new PhoneWallpaperClassAdapter(this, new ArrayList<>(), R.layout.item_phone_wallpaper_class);
        classAdapter.setOnItemClickListener(item -> {
            Intent intent = new Intent(this, PhoneWallpaperClassActivity.class);
            intent.putExtra("CATEGORY_TYPE", item.getType());
            intent.putExtra("CATEGORY_LABEL", item.getDescription());
            // The whole category list is sent, not only this type's items.
            intent.putExtra("ALL_WALLPAPERS", allWallpapers);
            startActivity(intent);
        });
        binding.recyclerClass.setLayoutManager(new GridLayoutManager(mContext, 2));
        binding.recyclerClass.setAdapter(classAdapter);

        // Each answer is handled by its own branch of queryJsonSuccess, and each branch touches
        // only its own list and adapter, so the order in which the answers arrive does not matter.
        MainPresenter presenter = new MainPresenter(this);
        presenter.requestData(CLASS_URL);
        presenter.requestData(LIST_URL);
        presenter.requestData(LOVER_URL);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        // Until the third answer arrives allLovers is empty, and that empty list is what gets
        // sent.
        if (v.getId() == R.id.btn_lover) {
            startActivity(new Intent(this, LoverWallPaperActivity.class).putExtra("all_lover", allLovers));
        }
    }

    @Override
    public void queryJsonSuccess(Object object, String tag) {
        Gson gson = new Gson();
        // The presenter's object is serialised back to JSON and parsed again with a TypeToken,
        // which turns it into a typed list of entities.
        String json = gson.toJson(object);
        if (CLASS_URL.equals(tag)) {
            allWallpapers.clear();
            allWallpapers.addAll(gson.fromJson(json, new TypeToken<List<MediaItem>>() {}.getType()));
            // 每个类型一张封面，类型名即其标签
            List<MediaItem> covers = new ArrayList<>();
            List<String> types = new ArrayList<>();
            // Items are walked in the order received, so the first item of each type becomes its
            // cover: items A1, B1, A2, C1 yield the covers A1, B1 and C1.
            for (MediaItem item : allWallpapers) {
                if (!types.contains(item.getType())) {
                    types.add(item.getType());
                    // The description is set on the same object that stays in allWallpapers. The
                    // click listener later passes this description as CATEGORY_LABEL.
                    item.setDescription(item.getType());
                    covers.add(item);
                }
            }
            classAdapter.setData(covers);
        } else if (LIST_URL.equals(tag)) {
            allListItems.clear();
            allListItems.addAll(gson.fromJson(json, new TypeToken<List<ListItem>>() {}.getType()));
            List<String> types = new ArrayList<>();
            for (ListItem item : allListItems) {
                // Types keep first-seen order, so the chip strip and the first type shown follow
                // the order of the answer.
                if (!types.contains(item.getType())) types.add(item.getType());
            }
            categoryAdapter.setData(types);
            // With no items, null is passed and showType clears the grid.
            showType(types.isEmpty() ? null : types.get(0));
        } else if (LOVER_URL.equals(tag)) {
            allLovers.clear();
            allLovers.addAll(gson.fromJson(json, new TypeToken<List<ClassInfo>>() {}.getType()));
        }
    }

    // 显示一个类型的壁纸及其浏览量
    private void showType(String type) {
        // Stored so that listLauncher's callback redraws the same type.
        currentType = type;
        // This is the file PhoneWallpaperListViewActivity writes, keyed by image URL. A wallpaper
        // never viewed reads 0.
        SharedPreferences sp = getSharedPreferences(LIST_READ_COUNT, MODE_PRIVATE);
        List<ListItem> items = new ArrayList<>();
        for (ListItem item : allListItems) {
            if (item.getType().equals(type)) {
                // setCount changes the shared ListItem in allListItems, so the value stays on the
                // object until showType runs again.
                item.setCount(sp.getInt(item.getImageUrl(), 0));
                items.add(item);
            }
        }
        listAdapter.setData(items);
    }

    @Override
    public void hideLoading() {
    }
}
