/*
 * Declares the typed view holder for R.layout.activity_test_detail. It holds four TextViews, a
 * RecyclerView and the included toolbar binding, plus a bindable click listener. Each static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id, and fills in DataBindingUtil's default component when none is given. A subclass
 * supplies setOnClickListener and decides how the listener reaches the views.
 */
package com.prilania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fymykm.qx.R;
import com.viterbi.common.databinding.ViewToolbarBinding;

public abstract class ActivityTestDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView bg01;

  @NonNull
  public final TextView bg02;

  @NonNull
  public final ViewToolbarBinding include2;

  @NonNull
  public final TextView ivMore;

  @NonNull
  public final RecyclerView recyclerTestDetail;

  @NonNull
  public final TextView testDetailTitle;

  /**
   * The listener is read through getOnClickListener and written only by a subclass, through its
   * setOnClickListener.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * _localFieldCount is handed straight to ViewDataBinding as the number of observable field slots
   * the subclass will use. The views are stored exactly as received.
   */
  protected ActivityTestDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bg01, TextView bg02, ViewToolbarBinding include2, TextView ivMore,
      RecyclerView recyclerTestDetail, TextView testDetailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg01 = bg01;
    this.bg02 = bg02;
    this.include2 = include2;
    this.ivMore = ivMore;
    this.recyclerTestDetail = recyclerTestDetail;
    this.testDetailTitle = testDetailTitle;
  }

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @NonNull
  public static ActivityTestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and leaves the inflation to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the two-argument form passes a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestDetailBinding>inflateInternal(inflater, R.layout.activity_test_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTestDetailBinding>inflateInternal(inflater, R.layout.activity_test_detail, null, false, component);
  }

  public static ActivityTestDetailBinding bind(@NonNull View view) {
    // Supplies the default component for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view inflated from activity_test_detail through ViewDataBinding.bind
    // and casts it to this type.
    return (ActivityTestDetailBinding)bind(component, view, R.layout.activity_test_detail);
  }
}
