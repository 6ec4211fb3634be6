/*
 * Shows a single love test: the "title" and "content" intent extras are wrapped in one Story and
 * handed to SyTestDetailAdapter in a one-column list.
 */
package com.prilania.base.ui.mime.sy;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fymykm.qx.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.prilania.base.databinding.ActivityTestDetailBinding;
import com.prilania.base.entity.Story;
import com.prilania.base.ui.mime.adapter.SyTestDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 恋爱测试答题页：一次一题，选项按箭头跳题
 */
public class SyTestDetailActivity extends WrapperBaseActivity<ActivityTestDetailBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_test_detail);
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        // The toolbar keeps a fixed heading, while the test's own title goes to testDetailTitle
        // below it.
        binding.include2.tvTitle.setText("恋爱测试");
        binding.include2.ivTitleBack.setOnClickListener(v -> finish());
        binding.testDetailTitle.setText(title);
        List<Story> tests = new ArrayList<>();
        // The list always holds exactly this one item; the Story's middle argument is left null.
        tests.add(new Story(title, null, getIntent().getStringExtra("content")));
        binding.recyclerTestDetail.setLayoutManager(new GridLayoutManager(mContext, 1));
        binding.recyclerTestDetail.setAdapter(new SyTestDetailAdapter(this, tests, R.layout.item_test_detail));
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        // iv_more closes the page just like the back arrow; clicks on any other bound view do
        // nothing.
        if (v.getId() == R.id.iv_more) {
            finish();
        }
    }
}
