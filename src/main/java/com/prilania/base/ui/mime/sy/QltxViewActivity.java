/*
 * Shows one avatar image received in the launching Intent as a Serializable ImageItem, counts each
 * fresh opening in SharedPreferences, and saves the image to the device gallery on request.
 * onCreate keeps its Bundle so the no-argument initView can forward it to initView(Bundle), which
 * reads the item, loads it with Glide and counts a view only when that Bundle is null. A save tap
 * passes through PermissionUtil, then checkPermissionAndSave, the runtime permission launcher
 * below API 29, downloadAndSaveImage and finally saveBitmapToLocal. Saving and counting both read
 * currentAvatar, so they depend on initView(Bundle) having found the extra.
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.fymykm.qx.R;
import com.viterbi.basecore.PermissionUtil;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.base.entity.ImageItem;
import com.prilania.base.databinding.ActivityQltxViewBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class QltxViewActivity extends WrapperBaseActivity<ActivityQltxViewBinding, BasePresenter> {
    private static final String TAG = "QltxViewActivity";
    /**
     * Preferences file opened in initView(Bundle); each key is an image URL and each value that
     * image's view count.
     */
    private SharedPreferences sp;
    private String imgUrl;
    /**
     * Item read from the "avatar_entity" extra; every URL lookup in this class goes through it.
     */
    private ImageItem currentAvatar;

    /**
     * onCreate传入的Bundle，供initView判断是否为重建
     */
    private Bundle mSavedInstanceState;

    // 注册权限请求
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // Receives the result of the request started in checkPermissionAndSave; a field
                // initializer registers it before the activity is started, which
                // registerForActivityResult requires.
                if (isGranted) {
                    downloadAndSaveImage(); // 权限通过，执行保存
                } else {
                    ToastUtils.showShort("请授予存储权限以保存图片");
                }
            });

    /**
     * 检查权限并触发保存
     */
    private void checkPermissionAndSave() {
        // A null or empty URL stops here, before any permission prompt or download.
        String imgUrl = currentAvatar.getImgUrl();
        if (imgUrl == null || imgUrl.isEmpty()) {
            ToastUtils.showShort("图片URL无效，无法保存");
            return;
        }

        // Android 10（API 29）以上：分区存储，无需WRITE_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadAndSaveImage();
        } else {
            // Android 10以下：检查并申请WRITE_EXTERNAL_STORAGE
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                downloadAndSaveImage();
            } else {
                // On grant the callback above continues to downloadAndSaveImage; on denial the
                // user only sees a toast.
                requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * 下载图片并保存到本地（适配分区存储）
     */
    private void downloadAndSaveImage() {
        String url = currentAvatar.getImgUrl();
        // The bitmap arrives asynchronously, and saving happens in the CustomTarget below; the
        // listener only reports failures.
        Glide.with(this)
                .asBitmap()
                .load(url)
                // 设置加载失败监听
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        Log.e(TAG, "图片下载失败：" + e.getMessage());
                        ToastUtils.showShort("图片下载失败，请重试");
                        return false; // 返回false，让错误占位图生效
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide still deliver the bitmap to the target, where
                        // it is written out.
                        return false; // 加载成功，不影响后续操作
                    }
                })
                // 按原始尺寸加载Bitmap
                .into(new CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    // SIZE_ORIGINAL on both sides keeps the downloaded pixel size, so the saved
                    // JPEG is not scaled to fit any view.
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // 保存到本地
                        boolean success = saveBitmapToLocal(resource);
                        if (success) {
                            ToastUtils.showShort("图片已保存到相册");
                        } else {
                            ToastUtils.showShort("图片保存失败");
                        }
                    }

                    // Nothing to release, because the bitmap is used only inside onResourceReady.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    // 转换dp为px的工具方法
    public static int dp2px(Context context, float dpValue) {
        // Multiplies by screen density and adds 0.5 before the int cast to round to nearest; for
        // example 10dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 加载头像（带错误占位图与圆角）
     */
    private void loadAvatar(String imgUrl) {
        // With an empty URL the ImageView keeps whatever it showed, not even the placeholder.
        if (imgUrl == null || imgUrl.isEmpty()) {
            Log.e(TAG, "图片URL为空");
            return;
        }

        // One drawable serves as both loading placeholder and error image; CenterCrop runs first
        // so the 10dp corners are cut from the cropped image.
        Glide.with(this)
                .load(imgUrl)
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .transform(new CenterCrop(), new RoundedCorners(dp2px(this, 10)))
                .into(binding.ivAvatar);
    }

    /**
     * 保存Bitmap到本地（适配分区存储，Android 10+存MediaStore）
     */
    private boolean saveBitmapToLocal(Bitmap bitmap) {
        // 生成文件名
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        // The name has a resolution of one second, so two saves within the same second produce the
        // same display name.
        String fileName = "avatar_" + sdf.format(new Date()) + ".jpg";

        // The gallery entry inserted on API 29 and above, removed again when saving fails.
        Uri imageUri = null;
        try {
            OutputStream fos = null;
            // Android 10以上：用MediaStore（分区存储适配）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On API 29 and above a MediaStore row is inserted under a Pictures subfolder and
                // written through the content resolver, so no file path or storage permission is
                // used.
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/情侣头像");
                imageUri = getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                fos = getContentResolver().openOutputStream(imageUri);

            } else {
                // Android 10以下：传统方式
                String picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/情侣头像";
                // If the folder cannot be created, the FileOutputStream constructor throws and the
                // catch below turns that into a false result.
                File dir = new File(picDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File imageFile = new File(dir, fileName);
                try (FileOutputStream fileFos = new FileOutputStream(imageFile)) {
                    // Quality 100 is the highest JPEG setting; try-with-resources closes the file
                    // even when compress throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileFos);
                    fileFos.flush();
                }
                // 通知相册更新
                // After the file is written, a media scan broadcast registers it so it appears in
                // the gallery once.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
                // The legacy branch returns here, so the cleanup below only ever concerns a
                // MediaStore row.
                return true;
            }

            // 写入图片数据
            if (fos != null) {
                // The stream is closed whether or not compress throws.
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } finally {
                    fos.close();
                }
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "保存失败：" + e.getMessage());
        }
        // Reached after an exception or when no stream was opened; deleting the inserted row keeps
        // an empty entry out of the gallery.
        if (imageUri != null) {
            getContentResolver().delete(imageUri, null, null);
        }
        return false;
    }

    /**
     * 更新阅读量
     */
    private void updateReadCount() {
        // The URL is the key, so every opening of the same image adds to one shared count: a
        // stored 4 becomes 5, is set on currentAvatar and written with commit, which blocks until
        // the value is stored.
        String key = currentAvatar.getImgUrl();
        int oldCount = sp.getInt(key, 0);
        int newCount = oldCount + 1;
        currentAvatar.setCount(newCount);
        sp.edit().putInt(key, newCount).commit(); // commit同步写入

        Log.e(TAG, "阅读量更新：" + oldCount + "→" + newCount);
    }

    @Override
    public void bindEvent() {

        // PermissionUtil's cutPhotoPermission runs first, and only its success callback reaches
        // checkPermissionAndSave.
        binding.textSave.setOnClickListener(v -> {
            PermissionUtil.getInstance().cutPhotoPermission(this, new PermissionUtil.GetPermissionListener() {
                @Override
                public void success() {
                    checkPermissionAndSave();
                }
            });
        });
    }

    /**
     * Forwards the Bundle stored in onCreate, so the counting rule in initView(Bundle) can see
     * whether this is a recreation.
     */
    @Override
    public void initView() {
        // 调用重载方法，传入onCreate保存的Bundle（正常启动时为null）
        initView(mSavedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored Bundle is non-null only when the activity is recreated, for example after
        // rotation, which is how initView(Bundle) avoids counting that view twice.
        super.onCreate(savedInstanceState);
        // 保存Bundle引用到成员变量
        this.mSavedInstanceState = savedInstanceState;
        setDataBindingLayout(R.layout.activity_qltx_view);
        Log.e("QltxViewActivity", "QltxViewActivity 已创建（hashCode：" + hashCode() + "）");
    }

    /**
     * 带Bundle的初始化方法
     *
     * @param bundle 原onCreate传入的Bundle（正常启动为null）
     */
    public void initView(Bundle bundle) {
        // 获取include布局的根View
        View toolbarRoot = binding.include2.getRoot();

        // 从include布局中找返回按钮并设置
        // 找 ImageView（对应 XML 中的 android:id="@+id/iv_title_back"）
        ImageView ivTitleBack = toolbarRoot.findViewById(R.id.iv_title_back);
        // The back icon and title live in the included toolbar layout, so each lookup is
        // null-checked rather than read from binding.
        if (ivTitleBack != null) {
            ivTitleBack.setImageResource(R.mipmap.ic_back);
            ivTitleBack.setOnClickListener(v -> {
                // 处理点击逻辑
                onBackPressed();
            });
        } else {
            // 若找不到 ImageView，打印日志提示
            Log.e("test", "未找到 iv_title_back ImageView");
        }


        TextView textView = toolbarRoot.findViewById(R.id.tv_title);

        if (textView != null) {
            textView.setText("情侣头像"); // 设置标题文本
            textView.setTextColor(getResources().getColor(R.color.colorBlackFF0));
        }
        // 设置 Toolbar 背景
        View toolbar = toolbarRoot.findViewById(R.id.toolbar); // include布局中存在的Toolbar视图
        if (toolbar != null) {
            // 设置背景颜色
            toolbar.setBackgroundColor(getResources().getColor(R.color.tm));
        }


        // Opened before the extra is checked, so sp is ready for updateReadCount whenever an item
        // is present.
        sp = getSharedPreferences("AvatarReadCount", Context.MODE_PRIVATE);

        // 从Intent获取AvatarEntity
        currentAvatar = (ImageItem) getIntent().getSerializableExtra("avatar_entity");
        // Without the extra nothing is loaded or counted, and the activity stays on an empty
        // screen.
        if (currentAvatar == null) {
            Log.e(TAG, "未获取到AvatarEntity");
            return;
        }
        // 加载图片
        loadAvatar(currentAvatar.getImgUrl());

        // 只有首次创建时才更新阅读量
        if (bundle == null) {
            updateReadCount();
        } else {
            Log.e(TAG, "Activity重建，不重复计数");
        }
    }

    /**
     * Clicks are wired directly in bindEvent and initView, so this callback has nothing to handle.
     */
    @Override
    public void onClickCallback(View v) {

    }
}
