/*
 * Base screen for viewing one wallpaper image. Subclasses supply the title, the image URL, and the
 * preferences file and key of a view counter; this class does the rest. On a fresh creation it
 * reads that counter, adds one and commits it, so any screen that reads the same file afterwards
 * sees the new value. The image is shown with Glide. The save button loads the image again as a
 * full-size bitmap and writes it as a JPEG through MediaStore, then reports the outcome in a
 * toast.
 */
package com.prilania.base.ui.mime;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.fymykm.qx.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.base.databinding.ActivityQltxViewBinding;

import java.io.OutputStream;

/**
 * Shows one wallpaper, adds one to its count in the preferences file that its list screen reads
 * (once per creation) and saves it to the gallery, as QltxViewActivity does for an avatar.
 */
public abstract class WallpaperViewActivity extends WrapperBaseActivity<ActivityQltxViewBinding, BasePresenter> {

    protected abstract String getTitleText();

    protected abstract String getImageUrl();

    /**
     * The count file and key name a SharedPreferences file and an int entry in it. onCreate calls
     * both twice, once to read and once to write, so each must return the same value on every
     * call.
     */
    protected abstract String getCountFile();

    protected abstract String getCountKey();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_qltx_view);
        // savedInstanceState is null only on a first creation, not after a rotation or a restore,
        // so each opening of the screen adds exactly one. A missing key reads as 0, so the first
        // view stores 1.
        if (savedInstanceState == null) {
            int count = getSharedPreferences(getCountFile(), MODE_PRIVATE).getInt(getCountKey(), 0);
            // commit() writes the file synchronously on the main thread and returns whether it
            // succeeded. That result is not checked here.
            getSharedPreferences(getCountFile(), MODE_PRIVATE).edit().putInt(getCountKey(), count + 1).commit();
        }
    }

    @Override
    public void initView() {
        binding.include2.tvTitle.setText(getTitleText());
        binding.include2.ivTitleBack.setOnClickListener(v -> finish());
        // The placeholder and the error slot use the same drawable, so a slow load and a failed
        // load look alike.
        Glide.with(this)
                .load(getImageUrl())
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .into(binding.ivAvatar);
    }

    @Override
    public void bindEvent() {
        // Saving loads the URL again as a Bitmap at SIZE_ORIGINAL instead of reading the
        // ImageView, so the file gets the source's full pixels rather than the scaled display
        // copy.
        binding.textSave.setOnClickListener(v -> Glide.with(this)
                .asBitmap()
                .load(getImageUrl())
                .into(new CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Glide calls onResourceReady on the main thread, so the compression and
                        // the write in saveToGallery also run there.
                        ToastUtils.showShort(saveToGallery(resource) ? "图片已保存到相册" : "图片保存失败");
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        ToastUtils.showShort("图片下载失败，请重试");
                    }

                    // Nothing keeps the bitmap after onResourceReady, so there is nothing to
                    // release when Glide clears the target.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                }));
    }

    /**
     * Returns true only when a MediaStore row was created and the whole bitmap was compressed into
     * it. In every other case it deletes any row it made and returns false.
     */
    private boolean saveToGallery(Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The millisecond timestamp gives saves made in different milliseconds different names.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "wallpaper_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android 10 (Q) on. Older versions insert the row without
        // a folder hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/壁纸");
        }
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return false;
        try (OutputStream os = getContentResolver().openOutputStream(uri)) {
            // 100 is the highest JPEG quality. A null stream, or a false from compress, falls
            // through to the delete.
            if (os != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)) return true;
        } catch (Exception e) {
            // the empty entry is removed below
        }
        // Deleting by the row's own URI with no selection removes just that one row.
        getContentResolver().delete(uri, null, null);
        return false;
    }

    @Override
    public void onClickCallback(View v) {
    }
}
