/*
 * Abstract base for the activity_sy_test layout binding. It fixes the public view fields and the
 * bindable listener, and offers static inflate and bind entry points. Every inflate overload ends
 * in inflateInternal for this layout id, and bind ends in the base class's lookup by layout id.
 * The concrete object returned is therefore whatever the registered mapper builds for
 * activity_sy_test, which in the shown mapper is ActivitySyTestBindingImpl.
 */
package com.prilania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fymykm.qx.R;
import com.viterbi.common.databinding.ViewToolbarBinding;

/**
 * Base type for the activity_sy_test layout; the generated subclass supplies setOnClickListener
 * and the binding logic.
 */
public abstract class ActivitySyTestBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ViewToolbarBinding include2;

  @NonNull
  public final RecyclerView recyclerTest;

  /**
   * Marked bindable so the listener can serve as a layout variable; subclasses write it in
   * setOnClickListener.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Subclasses look up the three views and pass them here, so the fields are fixed before any bind
   * pass.
   */
  protected ActivitySyTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ViewToolbarBinding include2, RecyclerView recyclerTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.include2 = include2;
    this.recyclerTest = recyclerTest;
  }

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @NonNull
  public static ActivitySyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySyTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding created for the inflated view.
    return ViewDataBinding.<ActivitySyTestBinding>inflateInternal(inflater, R.layout.activity_sy_test, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivitySyTestBinding>inflateInternal(inflater, R.layout.activity_sy_test, null, false, component);
  }

  public static ActivitySyTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySyTestBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id through the mapper; the cast narrows the base-typed
    // result.
    return (ActivitySyTestBinding)bind(component, view, R.layout.activity_sy_test);
  }
}
