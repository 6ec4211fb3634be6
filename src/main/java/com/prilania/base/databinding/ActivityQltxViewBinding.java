/*
 * Binds the activity_qltx_view layout: a shared toolbar include, a save text and an avatar image.
 * The view fields are found by id when the binding is built. The binding hooks forward to the
 * toolbar child, so running this binding's pending bindings also runs the toolbar's.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fymykm.qx.R;
import com.viterbi.common.databinding.ViewToolbarBinding;

/**
 * Binding for layout activity_qltx_view: its views by id, as the databinding compiler would
 * generate it.
 */
public class ActivityQltxViewBinding extends ViewDataBinding {
    @NonNull
    public final ViewToolbarBinding include2;

    @NonNull
    public final TextView textSave;

    @NonNull
    public final ImageView ivAvatar;

    public ActivityQltxViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The include root is found under the id include2 and bound as its own child binding.
        include2 = ViewToolbarBinding.bind(root.findViewById(R.id.include2));
        textSave = root.findViewById(R.id.text_save);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        // Registers the toolbar as a child of this binding.
        setContainedBinding(include2);
    }

    @Override
    public void invalidateAll() {
        // Forwarded because this binding keeps no flags of its own to reset.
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
        // Brings the toolbar up to date during this binding's pass.
        executeBindingsOn(include2);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
