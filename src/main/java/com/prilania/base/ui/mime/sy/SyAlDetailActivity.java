/*
 * Article detail screen. It shows the title from the intent, raises the article's readCount in
 * Room once per fresh opening, and lists the article's content rows in a single column.
 */
package com.prilania.base.ui.mime.sy;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fymykm.qx.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.prilania.base.databinding.ActivitySyAlBinding;
import com.prilania.base.ui.mime.adapter.SyAlDetailAdapter;
import com.prilania.base.ui.mime.dao.DatabaseManager;

/**
 * 情感案例详情：文章的文字与图片内容，打开一次阅读量加一
 */
public class SyAlDetailActivity extends WrapperBaseActivity<ActivitySyAlBinding, BasePresenter> {

    /**
     * initView takes no arguments, so the bundle is kept here for its recreation check.
     */
    private Bundle mSavedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        setDataBindingLayout(R.layout.activity_sy_al);
    }

    @Override
    public void initView() {
        binding.include2.tvTitle.setText(getIntent().getStringExtra("article_title"));
        binding.include2.ivTitleBack.setOnClickListener(v -> finish());
        // If the extra is missing, -1 is used. An id with no row makes the update a no-op and the
        // content query empty.
        long articleId = getIntent().getLongExtra("article_id", -1);
        DatabaseManager db = DatabaseManager.getInstance(this);
        // 重建时不重复计数；列表页的LiveData观察文章表，返回即显示新阅读量
        if (mSavedInstanceState == null) {
            db.getArticleDao().increaseReadCount(articleId);
        }
        binding.recyclerAl.setLayoutManager(new GridLayoutManager(mContext, 1));
        // Both queries run synchronously on the main thread, which allowMainThreadQueries permits.
        // The content list is read once and is not observed.
        binding.recyclerAl.setAdapter(new SyAlDetailAdapter(this, db.getArticleContentDao().getByArticleId(articleId), R.layout.item_al_detail));
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }
}
