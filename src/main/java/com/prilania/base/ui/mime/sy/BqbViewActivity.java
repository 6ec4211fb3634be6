/*
 * Shows one sticker passed as "bqb_entity" and increments its view count in the "bqbReadCount"
 * preferences, the same keys the list screen reads. It also lets the user save the image to
 * Pictures/表情包. Saving runs from the button through checkPermissionAndSave and, where needed, the
 * permission launcher. It then goes to downloadAndSaveImage, which fetches the bitmap with Glide,
 * and on to saveBitmapToLocal. Below Android 10 the file is written directly and announced by
 * broadcast; from Android 10 on it goes through MediaStore. onCreate keeps the saved-state bundle
 * so initView counts a view only on a first launch. currentBqb is set in initView, and the save
 * and count methods read its URL.
 */
package com.prilania.base.ui.mime.sy;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.fymykm.qx.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.base.entity.NavItem;
import com.prilania.base.databinding.ActivityBqbViewBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BqbViewActivity extends WrapperBaseActivity<ActivityBqbViewBinding, BasePresenter> {
    private static final String TAG = "BqbViewActivity";
    /**
     * Null on a first launch and non-null on recreation; initView uses this to decide whether to
     * count a view.
     */
    private Bundle mSavedInstanceState;
    private String Url;
    /**
     * Filled from the Intent in initView; both the save path and the count update use its URL.
     */
    private NavItem currentBqb;
    /**
     * Same preferences file the list screen reads, so a count written here shows there once that
     * screen refreshes.
     */
    private SharedPreferences sp;

    @Override
    public void bindEvent() {
        // 保存按钮：校验URL后保存图片
        binding.textSave.setOnClickListener(v -> {
            checkPermissionAndSave();
        });
    }

    @Override
    public void onClickCallback(View v) {

    }

    /**
     * Only API levels below 29 need the runtime write permission. If it is already granted, the
     * download starts at once; otherwise the launcher asks, and its callback continues the save.
     */
    private void checkPermissionAndSave() {
        // 1. 先校验URL是否有效（为空直接提示）
        String currentUrl = currentBqb.getUrl();
        if (currentUrl == null || currentUrl.isEmpty()) {
            ToastUtils.showShort("图片URL无效，无法保存");
            return;
        }

        // 2. 适配Android 10+：MediaStore插入无需WRITE_EXTERNAL_STORAGE权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+无需该权限，直接下载
            downloadAndSaveImage();
        } else {
            // Android 9.0及以下：检查WRITE_EXTERNAL_STORAGE权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                downloadAndSaveImage();
            } else {
                // 动态申请权限
                requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * Registered at construction, before the activity starts. A grant resumes the save without a
     * second tap; a denial only shows a hint and saves nothing.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    isGranted -> {
                        if (isGranted) {
                            downloadAndSaveImage();
                        } else {
                            ToastUtils.showShort("请授予存储权限以保存图片"); // 提升用户引导
                        }
                    }
            );

    /**
     * The CustomTarget asks for SIZE_ORIGINAL in both dimensions, so the saved file keeps the
     * source resolution instead of being scaled to a view.
     */
    private void downloadAndSaveImage() {
        // 从传递过来的Entity中获取正确的图片URL
        String imgUrl = currentBqb.getUrl(); // 这里使用getUrl()获取图片地址

        // 使用Glide下载图片Bitmap
        Glide.with(this)
                .asBitmap()
                .load(imgUrl)
                .listener(new RequestListener<Bitmap>() { // 加下载监听，定位失败原因
                    // Both listener methods return false, so Glide continues its normal delivery.
                    // On success the CustomTarget below receives the bitmap and performs the save;
                    // on failure the listener only logs and toasts.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        Log.e(TAG, "图片下载失败：" + e.getMessage());
                        ToastUtils.showShort("图片下载失败，请重试");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(new CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Saving runs inside the target callback, which Glide delivers on the main
                        // thread, so compression and writing happen there. The boolean result only
                        // chooses which toast appears.
                        boolean isSuccess = saveBitmapToLocal(resource);
                        if (isSuccess) {
                            ToastUtils.showShort("图片已保存到相册");
                        } else {
                            ToastUtils.showShort("图片保存失败");
                        }
                    }

                    // Nothing keeps the bitmap after onResourceReady, so there is nothing to
                    // release when Glide clears the target.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Worked example: at density 2.75, 10dp gives 10 × 2.75 + 0.5 = 28.0, which becomes 28px. At
     * density 1.5, 10dp gives 15.5, which truncates to 15. The added 0.5 rounds positive inputs to
     * the nearest integer.
     */
    public static int dp2px(Context context, float dpValue) {
        // 1. 获取手机屏幕的屏幕密度（每英寸像素数，不同手机不一样）
        float scale = context.getResources().getDisplayMetrics().density;
        // 2. 核心公式：dp值 * 屏幕密度 + 0.5f（四舍五入），转成整数px值
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The same drawable serves as placeholder and error image. CenterCrop runs before
     * RoundedCorners, so the corners are cut on the cropped frame. A null or empty URL leaves the
     * view untouched.
     */
    private void loadSticker(String imgUrl) {
        if (imgUrl == null || imgUrl.isEmpty()) {
            Log.e("bqbViewActivity", "图片URL为空");
            return;
        }

        // 把10dp转成px值
        int cornerRadiusPx = dp2px(this, 10.0f);

        // 加载图片到ivBqb，默认图使用ic_base_error
        Glide.with(this)
                .load(imgUrl)
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .transform(new CenterCrop(), new RoundedCorners(cornerRadiusPx))
                .into(binding.ivBqb);
    }

    private boolean saveBitmapToLocal(Bitmap bitmap) {
        // The name has second resolution, built from the default locale's pattern yyyyMMdd_HHmmss.
        String fileName = "bqb_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date()) + ".jpg";

        try {
            // RELATIVE_PATH exists only from API 29, so older versions write a plain file under
            // the public Pictures directory. Both branches target the same 表情包 subfolder.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Android 9.0 及以下：传统File方式
                String dirPath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES) + "/表情包";
                File dir = new File(dirPath);
                // Creates any missing parent folders before the file is opened.
                if (!dir.exists()) dir.mkdirs();

                File file = new File(dir, fileName);
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // Quality 100 is the highest JPEG setting. JPEG stores no alpha, so
                    // transparent areas do not survive.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                }

                // 通知相册更新（刷新相册显示）
                Uri uri = Uri.fromFile(file);
                // The broadcast asks the scanner to index the file written above.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                return true;
            } else {
                // Android 10+：MediaStore方式（无需额外权限）
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // Puts the entry in the same Pictures/表情包 folder that the file branch uses.
                values.put(MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/表情包");

                // 插入MediaStore
                Uri uri = getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                );

                // 写入图片（try-with-resources：无论成功/失败都关闭流）
                try (OutputStream os = getContentResolver().openOutputStream(uri)) {
                    // A null stream skips the write and falls through to the cleanup below.
                    if (os != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                        return true;
                    }
                } catch (Exception e) {
                    // A failed write leaves no empty entry in the gallery.
                    getContentResolver().delete(uri, null, null);
                    // Rethrown after the cleanup so the outer catch logs it and returns false.
                    throw e;
                }
                // Reached only when no stream could be opened; the empty entry is removed.
                getContentResolver().delete(uri, null, null);
                return false;
            }
        } catch (Exception e) {
            // Every exception from either branch ends here as false, which makes the caller show
            // the failure toast.
            Log.e(TAG, "保存失败：" + e.getMessage());
            return false;
        }
    }


    /**
     * Read-modify-write on the URL key. A stored 4 becomes 5 in both the entity and preferences.
     * apply() writes asynchronously, and the list screen reads this same key when its launcher
     * returns.
     */
    private void updateReadCount() {
        // 读取当前阅读量（默认0）
        int count = sp.getInt(currentBqb.getUrl(), 0);
        int newCount = count + 1; // 阅读量+1

        // 同步更新Entity和SP
        currentBqb.setCount(newCount);
        sp.edit().putInt(currentBqb.getUrl(), newCount).apply();

        // 日志：确认计数生效
        Log.e(TAG, "阅读量更新：" + count + "→" + newCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept because initView takes no arguments and the bundle is needed there to tell a first
        // launch from a recreation.
        this.mSavedInstanceState = savedInstanceState;
        setDataBindingLayout(R.layout.activity_bqb_view);
        Log.e(TAG, "BqbViewActivity 已创建（hashCode：" + this.hashCode() + "）");
    }

    @Override
    public void initView() {
        // Bridges the no-argument override to the version that can see the saved-state bundle.
        initView(mSavedInstanceState);
    }

    public void initView(Bundle savedInstanceState) {
        // 标题栏初始化
        View toolbar = binding.include2.getRoot();
        ImageView ivTitleBack = toolbar.findViewById(R.id.iv_title_back);
        if (ivTitleBack != null) {
            ivTitleBack.setImageResource(R.mipmap.ic_back);
            ivTitleBack.setOnClickListener(v -> onBackPressed());
        } else {
            Log.e("test", "未找到 iv_title_back ImageView");
        }

        TextView tvTitle = toolbar.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText("表情包");
            tvTitle.setTextColor(getResources().getColor(R.color.colorBlackFF0));
        }

        View toolbarLayout = toolbar.findViewById(R.id.toolbar);
        if (toolbarLayout != null) {
            toolbarLayout.setBackgroundColor(getResources().getColor(R.color.tm));
        }

        // 初始化sp，作为成员变量复用
        sp = getSharedPreferences("bqbReadCount", MODE_PRIVATE);

        // 获取传递过来的Entity
        Intent intent = getIntent();
        // A missing extra stops setup here, so no image is loaded and no view is counted.
        currentBqb = (NavItem) intent.getSerializableExtra("bqb_entity");

        if (currentBqb == null) {
            Log.e(TAG, "未获取到Entity");
            return;
        }

        // 加载图片
        String url = currentBqb.getUrl();
        // loadSticker handles a null or empty URL by logging and returning. The count below still
        // runs, keyed by that URL.
        loadSticker(url);

        if (savedInstanceState == null) {
            updateReadCount();
        } else {
            // 屏幕旋转等场景：不重复计数（避免重复+1）
            Log.e(TAG, "Activity重建，不重复计数");
        }
    }
}
