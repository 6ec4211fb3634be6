/*
 * Binds the activity_fx_diary layout: a shared toolbar include, an add image, a warning text and a
 * RecyclerView. Setting the click listener attaches it straight to the add image. Binding passes,
 * invalidation and pending checks are forwarded to the toolbar child, which is the only part with
 * binding state.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fymykm.qx.R;
import com.viterbi.common.databinding.ViewToolbarBinding;

/**
 * Binding for layout activity_fx_diary: its views by id, as the databinding compiler would
 * generate it.
 */
public class ActivityFxDiaryBinding extends ViewDataBinding {
    @NonNull
    public final ViewToolbarBinding include2;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final TextView ivWarn;

    @NonNull
    public final RecyclerView recycler;

    protected View.OnClickListener mOnClickListener;

    public ActivityFxDiaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        include2 = ViewToolbarBinding.bind(root.findViewById(R.id.include2));
        ivAdd = root.findViewById(R.id.iv_add);
        ivWarn = root.findViewById(R.id.iv_warn);
        recycler = root.findViewById(R.id.recycler);
        // Makes the toolbar binding a child of this one, so the base class handles the two
        // together.
        setContainedBinding(include2);
    }

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        // FxDiaryActivity's onClickCallback handles iv_add.
        this.mOnClickListener = onClickListener;
        // Applied at once; a later call replaces it, and null removes it from iv_add.
        ivAdd.setOnClickListener(onClickListener);
    }

    @Override
    public void invalidateAll() {
        include2.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports only the toolbar's state, as this binding itself never has pending work.
        return include2.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Without this call, the toolbar's pending bindings would not run when this binding
        // executes.
        executeBindingsOn(include2);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
