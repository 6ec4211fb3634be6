/*
 * Viewer for one category wallpaper. It fills the base screen's four hooks from a MediaItem
 * carried in the intent.
 */
package com.prilania.base.ui.mime.bz;

import com.prilania.base.entity.MediaItem;
import com.prilania.base.ui.mime.WallpaperViewActivity;

/**
 * 分类壁纸查看：浏览量按图片地址记在ClassReadCount
 */
public class PhoneWallpaperClassViewActivity extends WallpaperViewActivity {

    /**
     * Reads the extra again on every call. If the intent has no class_entity extra this returns
     * null, and each getter then throws.
     */
    private MediaItem wallpaper() {
        return (MediaItem) getIntent().getSerializableExtra("class_entity");
    }

    @Override
    protected String getTitleText() {
        return wallpaper().getType();
    }

    @Override
    protected String getImageUrl() {
        return wallpaper().getUrl();
    }

    @Override
    protected String getCountFile() {
        return "ClassReadCount";
    }

    @Override
    protected String getCountKey() {
        return wallpaper().getUrl();
    }
}
