package com.viterbi.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.viterbi.common.databinding.ViewToolbarBinding;

/**
 * Stand-in for the com.viterbi common library's base activity (not served): the screen's binding
 * below its own toolbar (layout view_toolbar), which stays hidden until initToolBar.
 */
public abstract class WrapperBaseActivity<V extends ViewDataBinding, P extends BasePresenter> extends AppCompatActivity {
    protected V binding;
    protected Context mContext;
    private ViewToolbarBinding toolbarBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /** Sets the layout's binding as the content below the toolbar, then calls initView and bindEvent. */
    public void setDataBindingLayout(int layoutId) {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        toolbarBinding = ViewToolbarBinding.inflate(getLayoutInflater(), content);
        toolbarBinding.getRoot().setVisibility(View.GONE);
        toolbarBinding.ivTitleBack.setOnClickListener(v -> finish());
        content.addView(toolbarBinding.getRoot(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding = DataBindingUtil.inflate(getLayoutInflater(), layoutId, content, false);
        content.addView(binding.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);
        binding.setLifecycleOwner(this);
        initView();
        bindEvent();
    }

    public void initToolBar(String title) {
        toolbarBinding.getRoot().setVisibility(View.VISIBLE);
        toolbarBinding.tvTitle.setText(title);
    }

    public ImageView getImageViewLeft() {
        return toolbarBinding.ivTitleBack;
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View v);
}
