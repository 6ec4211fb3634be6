/*
 * Holds direct references to the seven child views of the activity_add_diary layout, each looked
 * up by id once when the binding is built. The binding declares no layout variables and no
 * observable fields, so every binding hook is a no-op and the owning screen works on the view
 * fields directly.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fymykm.qx.R;

/**
 * Binding for layout activity_add_diary: its views by id, as the databinding compiler would
 * generate it.
 */
public class ActivityAddDiaryBinding extends ViewDataBinding {
    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final ImageView tvAdd;

    @NonNull
    public final EditText tvContent;

    @NonNull
    public final TextView tvCurrentTime;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final EditText tvTitle;

    /**
     * Last listener passed to setOnClickListener; nothing in this class reads it.
     */
    protected View.OnClickListener mOnClickListener;

    public ActivityAddDiaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A local field count of zero means the binding observes no fields, which is why
        // onFieldChange always reports no change.
        super(bindingComponent, root, 0);
        // Each lookup searches root and its descendants once; the fields are final, so a view
        // swapped in later is not picked up.
        btnConfirm = root.findViewById(R.id.btn_confirm);
        ivPreview = root.findViewById(R.id.iv_preview);
        tvAdd = root.findViewById(R.id.tv_add);
        tvContent = root.findViewById(R.id.tv_content);
        tvCurrentTime = root.findViewById(R.id.tv_current_time);
        tvDelete = root.findViewById(R.id.tv_delete);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        // AddDiaryActivity's onClickCallback handles no view, so the listener is only kept.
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
        // Rejects every variable id, since the layout declares no variables.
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
