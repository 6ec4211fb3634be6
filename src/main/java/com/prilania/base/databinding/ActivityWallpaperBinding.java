/*
 * Binds the activity_wallpaper layout: three RecyclerViews and a button, all found by id when the
 * binding is built. setOnClickListener attaches the listener to the button alone and applies it at
 * once. The other binding hooks are empty because the layout declares no variables, include or
 * observable fields.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fymykm.qx.R;

/**
 * Binding for layout activity_wallpaper: its views by id, as the databinding compiler would
 * generate it.
 */
public class ActivityWallpaperBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerCategory;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final RecyclerView recyclerClass;

    @NonNull
    public final Button btnLover;

    /**
     * Stored alongside the direct assignment to btnLover; nothing in this class reads it back.
     */
    protected View.OnClickListener mOnClickListener;

    public ActivityWallpaperBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        recyclerCategory = root.findViewById(R.id.recycler_category);
        recyclerList = root.findViewById(R.id.recycler_list);
        recyclerClass = root.findViewById(R.id.recycler_class);
        btnLover = root.findViewById(R.id.btn_lover);
    }

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        // Only btn_lover receives the listener; the three RecyclerViews get none.
        btnLover.setOnClickListener(onClickListener);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false, as the layout has no variables.
        return false;
    }

    /**
     * Nothing to do, because the listener is applied directly in setOnClickListener.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
