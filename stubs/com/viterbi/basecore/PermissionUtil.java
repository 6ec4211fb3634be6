package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Plain stand-in for the com.viterbi.basecore ad layer (not served, not rebuilt): it shows no ad
 * and lets the guarded action run at once.
 */
public class PermissionUtil {
    private static final PermissionUtil INSTANCE = new PermissionUtil();

    public interface GetPermissionListener {
        void success();
    }

    public static PermissionUtil getInstance() {
        return INSTANCE;
    }

    public void showBannerAd(Activity activity, ViewGroup container) {
    }

    public void cutPhotoPermission(Activity activity, GetPermissionListener listener) {
        listener.success();
    }
}
