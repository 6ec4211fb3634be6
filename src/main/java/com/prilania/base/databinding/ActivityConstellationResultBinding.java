/*
 * Holds references to the seven text views of the activity_constellation_result layout so the
 * owning screen can set their text directly. The binding declares no variables, observes nothing
 * and runs no bind pass. setOnClickListener stores the listener without attaching it to any view.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fymykm.qx.R;

/**
 * Binding for layout activity_constellation_result: its views by id, as the databinding compiler
 * would generate it.
 */
public class ActivityConstellationResultBinding extends ViewDataBinding {
    @NonNull
    public final TextView manXz;

    @NonNull
    public final TextView tvAnalysis;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWeight;

    @NonNull
    public final TextView womanXz;

    /**
     * Written by setOnClickListener and read nowhere in this class.
     */
    protected View.OnClickListener mOnClickListener;

    public ActivityConstellationResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields, consistent with onFieldChange returning false.
        super(bindingComponent, root, 0);
        manXz = root.findViewById(R.id.man_xz);
        tvAnalysis = root.findViewById(R.id.tv_analysis);
        tvNotice = root.findViewById(R.id.tv_notice);
        tvScore = root.findViewById(R.id.tv_score);
        // tv_title is also an id in the add-diary layout; each binding resolves it only within its
        // own root.
        tvTitle = root.findViewById(R.id.tv_title);
        tvWeight = root.findViewById(R.id.tv_weight);
        womanXz = root.findViewById(R.id.woman_xz);
    }

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        // ConstellationResultActivity's onClickCallback handles no view, so the listener is only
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
        // Any variable id is refused, as no layout variable exists.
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
