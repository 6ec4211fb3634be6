/*
 * Viewer for one wallpaper-list entry. It fills the base screen's hooks from a ListItem carried in
 * the intent under list_entity.
 */
package com.prilania.base.ui.mime.bz;

import com.prilania.base.entity.ListItem;
import com.prilania.base.ui.mime.WallpaperViewActivity;

/**
 * 壁纸列表查看：浏览量按图片地址记在WallpaperActivity读取的ListReadCount
 */
public class PhoneWallpaperListViewActivity extends WallpaperViewActivity {

    private ListItem wallpaper() {
        return (ListItem) getIntent().getSerializableExtra("list_entity");
    }

    @Override
    protected String getTitleText() {
        return wallpaper().getType();
    }

    @Override
    protected String getImageUrl() {
        return wallpaper().getImageUrl();
    }

    /**
     * Using WallpaperActivity's constant, not a copy of the string, keeps the writer here and the
     * reader there on the same file.
     */
    @Override
    protected String getCountFile() {
        return WallpaperActivity.LIST_READ_COUNT;
    }

    @Override
    protected String getCountKey() {
        return wallpaper().getImageUrl();
    }
}
