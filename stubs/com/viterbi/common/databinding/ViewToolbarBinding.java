package com.viterbi.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fymykm.qx.R;

/**
 * Stand-in for the com.viterbi common library's binding of layout view_toolbar (not served):
 * the toolbar bar, its back image and its title; it has no variables to bind.
 */
public class ViewToolbarBinding extends ViewDataBinding {
    public final View toolbar;
    public final ImageView ivTitleBack;
    public final TextView tvTitle;

    public ViewToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        ivTitleBack = root.findViewById(R.id.iv_title_back);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    public static ViewToolbarBinding bind(View view) {
        return new ViewToolbarBinding(null, view);
    }

    public static ViewToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.view_toolbar, parent, false));
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
