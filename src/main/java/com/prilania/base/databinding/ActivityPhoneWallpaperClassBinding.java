/*
 * Exposes the single RecyclerView of the activity_phone_wallpaper_class layout, found by id when
 * the binding is built. setOnClickListener fills a listener field, but no view receives that
 * listener. The remaining hooks are empty because the layout has no variables, include or
 * observable fields.
 */
package com.prilania.base.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fymykm.qx.R;

/**
 * Binding for layout activity_phone_wallpaper_class: its views by id, as the databinding compiler
 * would generate it.
 */
public class ActivityPhoneWallpaperClassBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerBzClass;

    /**
     * Only written by setOnClickListener; no code here reads it.
     */
    protected View.OnClickListener mOnClickListener;

    public ActivityPhoneWallpaperClassBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Resolved once; the final field keeps this view for the binding's lifetime.
        recyclerBzClass = root.findViewById(R.id.recycler_bz_class);
    }

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        // PhoneWallpaperClassActivity's onClickCallback handles no view, so the listener is only
        // kept.
        this.mOnClickListener = onClickListener;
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
        // No layout variable exists, so every id returns false.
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
