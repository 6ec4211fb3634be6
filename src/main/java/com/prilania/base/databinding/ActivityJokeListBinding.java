/*
 * Binds the activity_joke_list layout: copy and next buttons, a shared toolbar include and a
 * RecyclerView. It declares no listener and no variables. The buttons are exposed for the owning
 * screen to wire up, and each binding hook either forwards to the toolbar child or does nothing.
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
import com.viterbi.common.databinding.ViewToolbarBinding;

/**
 * Binding for layout activity_joke_list: its views by id, as the databinding compiler would
 * generate it.
 */
public class ActivityJokeListBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCopy;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final ViewToolbarBinding include2;

    @NonNull
    public final RecyclerView recyclerJoke;

    public ActivityJokeListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        btnCopy = root.findViewById(R.id.btn_copy);
        btnNext = root.findViewById(R.id.btn_next);
        // The include's root is wrapped as its own binding, and the toolbar's own views are
        // reached through include2.
        include2 = ViewToolbarBinding.bind(root.findViewById(R.id.include2));
        recyclerJoke = root.findViewById(R.id.recycler_joke);
        // Links the child so the base class treats it as part of this binding.
        setContainedBinding(include2);
    }

    @Override
    public void invalidateAll() {
        // Forwarded so that a full invalidation also refreshes the toolbar.
        include2.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        return include2.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Executes the child's pending bindings within this pass.
        executeBindingsOn(include2);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
