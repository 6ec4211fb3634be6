package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

/**
 * Stand-in for the databinding runtime's ViewDataBinding (databinding-runtime is not served):
 * maps a layout's views into slots and runs pending bindings at once, with no observers.
 */
public abstract class ViewDataBinding implements ViewBinding {
    private final View mRoot;
    private ViewDataBinding mContainingBinding;
    private boolean mExecuting;

    /**
     * This stub ignores the component and localFieldCount, while the library keeps the component
     * and sizes its field observers by that count.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) {
            binding.mContainingBinding = this;
        }
    }

    /**
     * This stub stores the binding in the view's plain tag, where the library stores it under its
     * own tag id and leaves the plain tag free.
     */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /** Runs the pending bindings at once, from the outermost containing binding. */
    protected void requestRebind() {
        // The library defers this to the next animation frame and skips it while the lifecycle
        // owner is not started, instead of running it at once.
        executePendingBindings();
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        // A rebind asked for while bindings are running is dropped here, while the library
        // schedules another rebind instead.
        if (mExecuting || !hasPendingBindings()) {
            return;
        }
        mExecuting = true;
        try {
            executeBindings();
        } finally {
            mExecuting = false;
        }
    }

    /** No binding here observes live data, so the owner is not needed. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    }

    /** Nothing observes a binding here, so there is no one to notify. */
    public void notifyPropertyChanged(int fieldId) {
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return (T) bind(bindingComponent, view, layoutId);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Fills the slots from the view tree: the root's "layout/<name>_0" tag is slot 0, a
     * "binding_<n>" tag is slot n, other views go by id through viewsWithIds; an included layout's
     * root (tag "layout/<include>_0") inside a slot with includes is bound into the include's slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String s = (String) tag;
            if (isRoot && s.startsWith("layout/") && s.endsWith("_0")) {
                index = 0;
            } else if (s.startsWith("binding_")) {
                index = Integer.parseInt(s.substring("binding_".length()));
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (index >= 0 && includes != null && includes.layouts[index] != null
                    && bindInclude(bindingComponent, child, bindings, includes, index)) {
                continue;
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    private static boolean bindInclude(DataBindingComponent bindingComponent, View child, Object[] bindings,
            IncludedLayouts includes, int index) {
        Object tag = child.getTag();
        if (!(tag instanceof String)) {
            return false;
        }
        String[] names = includes.layouts[index];
        for (int j = 0; j < names.length; j++) {
            if (tag.equals("layout/" + names[j] + "_0")) {
                int slot = includes.indexes[index][j];
                if (bindings[slot] == null) {
                    bindings[slot] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][j]);
                }
                return true;
            }
        }
        return false;
    }

    /** The layouts included in each slot, as the generated bindings declare them. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
