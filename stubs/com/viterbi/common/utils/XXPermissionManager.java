package com.viterbi.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * Stand-in for the com.viterbi common library's permission prompt over XXPermissions (neither is
 * served): a confirm dialog, then the system request through the activity's result registry.
 */
public class XXPermissionManager {
    private static int requestCount;

    public interface PermissionListener {
        void requestResult(boolean result);
    }

    /** The two leading flags, the blank title and the last flag are not used here. */
    public static void requestPersmissionsOnConfirmPopupPrompt(Context context, boolean flag1, boolean flag2,
            String title, String message, boolean flag3, String prompt, PermissionListener listener,
            String... permissions) {
        boolean allHeld = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allHeld = false;
            }
        }
        if (allHeld) {
            listener.requestResult(true);
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message + "\n" + prompt)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> request((ComponentActivity) context, listener, permissions))
                .setNegativeButton("取消", (dialog, which) -> listener.requestResult(false))
                .show();
    }

    @SuppressWarnings("unchecked")
    private static void request(ComponentActivity activity, PermissionListener listener, String[] permissions) {
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("XXPermissionManager#" + requestCount++,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    listener.requestResult(!result.isEmpty() && !result.containsValue(false));
                });
        launcher[0].launch(permissions);
    }
}
