/*
 * Concrete binding for the fra_main_01 layout, built the way the data-binding compiler builds
 * bindings that have a variable. The constructor walks the view tree once with mapBindings, which
 * fills a 26-entry array using the id-to-index table, and hands the typed views to the base class.
 * The single click listener is a layout variable. setOnClickListener or setVariable records it and
 * sets a dirty bit, and a later executeBindings pass clears the bits and attaches the listener to
 * twelve views. Every method here reads and writes mDirtyFlags under the object's lock.
 */
package com.prilania.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fymykm.qx.R;

/**
 * Extends FraMain01Binding, whose constructor receives the views in the order they are cast below.
 */
public class FraMain01BindingImpl extends FraMain01Binding {

    /**
     * Null because fra_main_01 includes no other layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; views whose ids are not listed are not
     * stored.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 26 slots: 0 the scroll root, 1 to 25 the id-mapped views; there is no include.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The indices must match the casts in the constructor.
        sViewsWithIds.put(R.id.constraintLayout01, 1);
        sViewsWithIds.put(R.id.container5, 2);
        sViewsWithIds.put(R.id.iv_al, 3);
        sViewsWithIds.put(R.id.iv_al_title, 4);
        sViewsWithIds.put(R.id.iv_banner, 5);
        sViewsWithIds.put(R.id.iv_ds, 6);
        sViewsWithIds.put(R.id.iv_ds_title, 7);
        sViewsWithIds.put(R.id.iv_icon, 8);
        sViewsWithIds.put(R.id.iv_icon02, 9);
        sViewsWithIds.put(R.id.iv_icon03, 10);
        sViewsWithIds.put(R.id.iv_icon04, 11);
        sViewsWithIds.put(R.id.iv_qh, 12);
        sViewsWithIds.put(R.id.iv_qh_title, 13);
        sViewsWithIds.put(R.id.iv_test, 14);
        sViewsWithIds.put(R.id.iv_test_title, 15);
        sViewsWithIds.put(R.id.more1, 16);
        sViewsWithIds.put(R.id.more2, 17);
        sViewsWithIds.put(R.id.more3, 18);
        sViewsWithIds.put(R.id.recycler_al, 19);
        sViewsWithIds.put(R.id.recycler_bqb, 20);
        sViewsWithIds.put(R.id.recycler_tx, 21);
        sViewsWithIds.put(R.id.tv_title01, 22);
        sViewsWithIds.put(R.id.tv_title02, 23);
        sViewsWithIds.put(R.id.tv_title03, 24);
        sViewsWithIds.put(R.id.tv_title04, 25);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * mapBindings scans the hierarchy under root once and returns an Object[26]. Slot 0 holds the
     * root, and slots 1 to 25 hold the views whose ids appear in sViewsWithIds; for example,
     * iv_banner lands in slot 5.
     */
    public FraMain01BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the widget type in the layout; a mismatch throws ClassCastException
     * while the binding is being built.
     */
    private FraMain01BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields: the layout has no include.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.prilania.base.widget.font.YouSheHaoShenTiFontView) bindings[22]
            , (com.prilania.base.widget.font.YouSheHaoShenTiFontView) bindings[23]
            , (com.prilania.base.widget.font.YouSheHaoShenTiFontView) bindings[24]
            , (com.prilania.base.widget.font.YouSheHaoShenTiFontView) bindings[25]
            );
        // Slot 0 is the layout root, kept privately as the NestedScrollView.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Removes the layout tag that identified the root to mapBindings; setRootTag then attaches
        // this binding to the root instead.
        this.mboundView0.setTag(null);
        // Stores this binding on root, so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Marks a full pass, so the first executeBindings applies the current listener, which is
        // null until one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full pass, which is in the 0x3 mask that executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it here; the pass happens on a later frame.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1 or 0x2, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the listener variable's id, the same id notifyPropertyChanged(1) uses below, and
        // every other id returns false. An object that is not a listener fails the cast.
        if (1 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // Written before the lock is taken; executeBindings reads the field after its own lock
        // block, so the most recent value is the one attached.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x1 marks the listener dirty; the rebind applies it to the clickable views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks for variable 1, the id that setVariable accepts.
        notifyPropertyChanged(1);
        // The rebind runs later, and because the bits are OR-ed, several calls made before it
        // merge into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because no observable fields exist, so no field id needs handling and false is
        // returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a listener set during this
        // pass starts a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are taken, so it is at least as new as the change that set them.
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // 0x3 is 0x1 (listener set) or 0x2 (full invalidate).
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so
            // the null listener is attached. A later setOnClickListener leaves 0x1, and 0x1 & 0x3
            // is nonzero, so the new listener is attached. A pass with flags 0 attaches nothing.
            this.more1.setOnClickListener(onClickListener);
            this.more2.setOnClickListener(onClickListener);
            this.more3.setOnClickListener(onClickListener);
            this.ivAl.setOnClickListener(onClickListener);
            this.ivTest.setOnClickListener(onClickListener);
            this.ivQh.setOnClickListener(onClickListener);
            this.ivDs.setOnClickListener(onClickListener);
            this.ivIcon.setOnClickListener(onClickListener);
            this.ivIcon02.setOnClickListener(onClickListener);
            this.ivIcon03.setOnClickListener(onClickListener);
            this.ivIcon04.setOnClickListener(onClickListener);
            this.ivBanner.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
