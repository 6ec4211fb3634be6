/*
 * Creates a new diary entry or edits a stored one, depending on the optional "diary_id" intent
 * extra. onCreate binds the layout, gets the database and runs checkEditMode, which loads a stored
 * entry into the views and sets currentDiary. That field then decides whether saveDiary inserts or
 * updates, and whether deleteCurrentDiary acts. The image button asks for storage permission, lets
 * the user pick one gallery image, keeps its path in currentImgPath for showImagePreview and
 * saveDiary. The entity's fields are filled crosswise: the typed title goes to content, the body
 * to note, the time text to title and the image path to date.
 */
package com.prilania.base.ui.mime.fx;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fymykm.qx.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.viterbi.basecore.BaseCoreManager;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.XXPermissionManager;
import com.prilania.base.entity.DiaryEntity;
import com.prilania.base.databinding.ActivityAddDiaryBinding;
import com.prilania.base.ui.mime.dao.DatabaseManager;
import com.prilania.base.utils.GlideEngine2;
import com.prilania.base.utils.VTBStringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 添加日记页面
 */
public  class AddDiaryActivity extends WrapperBaseActivity<ActivityAddDiaryBinding, BasePresenter> {
    private TextView tvCurrentTime;
    private EditText etTitle;
    private EditText etContent;
    private ImageView ivAdd, ivPreview;
    private Button btnSave;
    private TextView tvDelete;
    private DatabaseManager db;
    private String imgPath;
    /**
     * Null in add mode; in edit mode it holds the loaded entry, which saveDiary updates and
     * deleteCurrentDiary deletes.
     */
    private DiaryEntity currentDiary;
    /**
     * Path of the chosen or loaded image; it stays null in add mode until an image is picked, and
     * saveDiary then stores an empty string instead.
     */
    private String currentImgPath;

    private static final int REQUEST_SELECT_IMAGE = 100;
    private static final int REQUEST_STORAGE_PERMISSION = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_add_diary);
        db = DatabaseManager.getInstance(this);
        // This writes into etTitle, tvCurrentTime and the other view fields, so those must already
        // be assigned by initView when it runs.
        checkEditMode();
    }


    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        initToolBar("心情日记");
        getImageViewLeft().setImageResource(R.mipmap.ic_back);
        tvCurrentTime = binding.tvCurrentTime;
        etTitle = binding.tvTitle;
        etContent = binding.tvContent;
        btnSave = binding.btnConfirm;
        tvDelete = binding.tvDelete;
        ivAdd = binding.tvAdd;
        ivPreview = binding.ivPreview;

        // The current time is written with year, month and day unit marks and a 24-hour clock. In
        // add mode this text is what saveDiary stores, and in edit mode checkEditMode replaces it
        // with the stored entry's text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA);
        String currentTime = sdf.format(new Date());
        tvCurrentTime.setText(currentTime);

        // saveDiary runs only from the completion callback of BaseCoreManager.checkAndRun, not
        // straight from the click.
        btnSave.setOnClickListener(v -> BaseCoreManager.getInstance().checkAndRun(this, new BaseCoreManager.OnCompleteListener() {
            @Override
            public void onComplete() {
                saveDiary();
            }
        }));
        tvDelete.setOnClickListener(v -> deleteCurrentDiary());

        ivAdd.setOnClickListener(view -> {
            applyPermission();
        });
    }

    private void applyPermission() {
        // The permission popup comes first; the gallery opens only when requestResult reports
        // true, and a refusal leaves the screen unchanged.
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(mContext,
                true, true, "",
                "当前功能需要使用存储权限,点击确定获取", true,
                VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean result) {
                        if (result) {
                            //打开相册选择图片
                            PictureSelector.create(mContext)
                                    .openGallery(SelectMimeType.ofImage()) // 设置选择类型为图片
                                    .setMaxSelectNum(1)
                                    .isDisplayCamera(false)
                                    .setImageEngine(GlideEngine2.createGlideEngine())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            // Selection is limited to one image. Its resolved path
                                            // replaces any earlier image, while a cancel keeps the
                                            // earlier path.
                                            if (result != null && !result.isEmpty()) {
                                                LocalMedia media = result.get(0);
                                                currentImgPath = VTBStringUtils.getPictureSelectorPath(mContext, media);
                                                showImagePreview(currentImgPath);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                            Log.d("PictureSelector", "取消选择图片");
                                        }
                                    });
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    private void checkEditMode() {
        // -1 marks a missing extra. Any other id is looked up, and if the lookup gives null the
        // screen stays in add mode because currentDiary stays null.
        long diaryId = getIntent().getLongExtra("diary_id", -1);
        if (diaryId != -1) {
            currentDiary = db.getDiaryDao().getDiaryById(diaryId);
            if (currentDiary != null) {
                etTitle.setText(currentDiary.getContent());
                etContent.setText(currentDiary.getNote());
                tvCurrentTime.setText(currentDiary.getTitle());
                btnSave.setText("更新日记");
                // The delete view is shown only when editing a stored diary.
                tvDelete.setVisibility(View.VISIBLE);

                // The stored image path is kept in the date field; an empty one makes
                // showImagePreview show the add icon instead.
                currentImgPath = currentDiary.getDate();
                showImagePreview(currentImgPath);
            }
        } else {
            currentDiary = null;
        }
    }


    private void deleteCurrentDiary() {
        // Add mode has nothing stored to delete, so only a toast is shown and the screen stays
        // open.
        if (currentDiary == null) {
            Toast.makeText(this, "当前是添加操作，无法删除！", Toast.LENGTH_SHORT).show();
            return;
        }

        // The screen closes right after deleting; FxDiaryActivity reloads its list in onResume.
        db.getDiaryDao().delete(currentDiary);
        Toast.makeText(this, "日记已删除", Toast.LENGTH_SHORT).show();
        finish();
    }

    // 保存或更新日记
    private void saveDiary() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        String time = tvCurrentTime.getText().toString().trim();

        // Only the title is required, and a title of spaces alone counts as empty after trim. An
        // empty body is saved as an empty string.
        if (title.isEmpty()) {
            Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }

        if (currentDiary == null) {
            // 新增
            DiaryEntity newDiary = new DiaryEntity();
            newDiary.setContent(title);
            newDiary.setNote(content);
            newDiary.setTitle(time);

            // A null path is stored as an empty string, so a new entry never holds null there.
            String currentPath = (currentImgPath != null) ? currentImgPath : "";
            newDiary.setDate(currentPath);

            db.getDiaryDao().insert(newDiary);
            Toast.makeText(this, "日记保存成功", Toast.LENGTH_SHORT).show();
        } else {
            // 更新
            String oldImgPath = currentDiary.getDate();
            // The date field is rewritten only when the path changed. The time text is not copied
            // back, so an update keeps the entry's original time.
            if (!currentImgPath.equals(oldImgPath)) {
                String newPath = (currentImgPath != null) ? currentImgPath : "";
                currentDiary.setDate(newPath);
                Log.d("AddDiary", "图片路径已更新：" + currentImgPath);
            }
            currentDiary.setContent(title);
            currentDiary.setNote(content);

            db.getDiaryDao().update(currentDiary);
            Toast.makeText(this, "日记更新成功", Toast.LENGTH_SHORT).show();
        }
        finish();
    }



    private void showImagePreview(String path) {
        // A null or empty path hides the preview and shows the add button so an image can be
        // picked. Otherwise the add button is hidden, and Glide shows ic_add while loading and
        // when loading fails.
        if (path != null && !path.isEmpty()) {
            ivPreview.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);

            Glide.with(this)
                    .load(path)
                    .error(R.mipmap.ic_add)// 加载失败显示
                    .placeholder(R.mipmap.ic_add)// 加载中显示
                    .into(ivPreview);
        } else {
            ivPreview.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {

        }
    }
}
