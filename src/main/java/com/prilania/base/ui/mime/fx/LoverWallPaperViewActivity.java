/*
 * Viewer for one ClassInfo wallpaper. It fills the base screen's hooks from the extra lover_entity
 * in the intent.
 */
package com.prilania.base.ui.mime.fx;

import com.prilania.base.entity.ClassInfo;
import com.prilania.base.ui.mime.WallpaperViewActivity;

/**
 * 情侣壁纸查看：浏览量按壁纸id记在LoverReadCount
 */
public class LoverWallPaperViewActivity extends WallpaperViewActivity {

    private ClassInfo lover() {
        return (ClassInfo) getIntent().getSerializableExtra("lover_entity");
    }

    @Override
    protected String getTitleText() {
        return lover().getClassName();
    }

    @Override
    protected String getImageUrl() {
        return lover().getUrl();
    }

    @Override
    protected String getCountFile() {
        return "LoverReadCount";
    }

    @Override
    protected String getCountKey() {
        // The key is the class id turned into text; for example, id 12 is counted under the key
        // "12". The other viewers key by URL instead.
        return String.valueOf(lover().getClassId());
    }
}
