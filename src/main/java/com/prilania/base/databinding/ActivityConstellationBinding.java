/*
 * Binds the activity_constellation layout: two text views and a query button, all looked up by id
 * when the binding is built. Its only behaviour is setOnClickListener, which hands one listener to
 * all three views at once, so a single handler receives clicks from each of them. The other
 * binding hooks do nothing.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fymykm.qx.R;

/**
 * Binding for layout activity_constellation: its views by id, as the databinding compiler would
 * generate it.
 */
public class ActivityConstellationBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvMan;

    @NonNull
    public final TextView tvWoman;

    @NonNull
    public final Button btnQuery;

    protected View.OnClickListener mOnClickListener;

    public ActivityConstellationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        tvMan = root.findViewById(R.id.tv_man);
        tvWoman = root.findViewById(R.id.tv_woman);
        btnQuery = root.findViewById(R.id.btn_query);
    }

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        // Kept only as a record; the listener takes effect through the three direct calls below,
        // not through a bind pass.
        mOnClickListener = onClickListener;
        // Applied immediately. Passing null clears the listener on each of the three views.
        tvMan.setOnClickListener(onClickListener);
        tvWoman.setOnClickListener(onClickListener);
        btnQuery.setOnClickListener(onClickListener);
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
        return false;
    }

    /**
     * Empty because the listener is applied in setOnClickListener rather than deferred to a bind
     * pass.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
