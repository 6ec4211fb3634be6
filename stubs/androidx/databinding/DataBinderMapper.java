package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the databinding runtime's DataBinderMapper (databinding-runtime is not served):
 * maps a layout id to its binding class.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
}
