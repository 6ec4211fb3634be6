/*
 * Gives direct access to the single RecyclerView of the activity_lover_wallpaper_list layout,
 * looked up by id once when the binding is built. With no variables, listener or observable
 * fields, every binding hook is empty.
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
 * Binding for layout activity_lover_wallpaper_list: its views by id, as the databinding compiler
 * would generate it.
 */
public class ActivityLoverWallpaperListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerAllLover;

    public ActivityLoverWallpaperListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields and no include, so there is nothing to invalidate or execute.
        super(bindingComponent, root, 0);
        recyclerAllLover = root.findViewById(R.id.recycler_all_lover);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because no state can become dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused.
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
