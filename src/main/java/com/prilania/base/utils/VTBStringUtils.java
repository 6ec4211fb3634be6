package com.prilania.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

public class VTBStringUtils {

    /** The text that tells the user why the storage permission is asked for. */
    public static String getPersmissionsPrompt(Context context) {
        // The context is not used. The text is fixed.
        return "存储权限：用于从相册中选择图片添加到日记中，拒绝后将无法为日记添加图片。";
    }

    /**
     * A file path of the picked item. From Android 10 on, LocalMedia's path is a content:// URI,
     * which the diary list cannot open as a File, so the sandbox copy or the real file path is
     * preferred and the path is the fallback.
     */
    public static String getPictureSelectorPath(Context context, LocalMedia media) {
        String path = media.getSandboxPath();
        // isEmpty treats null and "" alike, so an unset path falls through to the next source.
        if (TextUtils.isEmpty(path)) {
            path = media.getRealPath();
        }
        if (TextUtils.isEmpty(path)) {
            path = media.getPath();
        }
        // getPath is returned as is, even if it is empty too.
        return path;
    }
}
