/*
 * Declares the typed view holder for R.layout.activity_wa_list. It holds two Buttons, an
 * ImageView, a plain View, a RecyclerView, a TextView and the included toolbar binding, plus a
 * bindable click listener. Each static inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and uses
 * DataBindingUtil's default component when none is passed. A subclass supplies setOnClickListener.
 */
package com.prilania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fymykm.qx.R;
import com.viterbi.common.databinding.ViewToolbarBinding;

public abstract class ActivityWaListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ViewToolbarBinding include2;

  @NonNull
  public final ImageView ivWa;

  @NonNull
  public final View ivXian;

  @NonNull
  public final RecyclerView recyclerWa;

  @NonNull
  public final TextView textWa;

  /**
   * Read through getOnClickListener and written only by a subclass's setOnClickListener.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views are stored as given, and ivXian
   * is typed as a plain View rather than an image view.
   */
  protected ActivityWaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCopy, Button btnNext, ViewToolbarBinding include2, ImageView ivWa, View ivXian,
      RecyclerView recyclerWa, TextView textWa) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.btnNext = btnNext;
    this.include2 = include2;
    this.ivWa = ivWa;
    this.ivXian = ivXian;
    this.recyclerWa = recyclerWa;
    this.textWa = textWa;
  }

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @NonNull
  public static ActivityWaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and leaves the inflation to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWaListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the two-argument form passes a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, so the cast type and the layout always match
    // here.
    return ViewDataBinding.<ActivityWaListBinding>inflateInternal(inflater, R.layout.activity_wa_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWaListBinding>inflateInternal(inflater, R.layout.activity_wa_list, null, false, component);
  }

  public static ActivityWaListBinding bind(@NonNull View view) {
    // Supplies the default component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWaListBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view inflated from activity_wa_list through ViewDataBinding.bind and
    // casts it to this type.
    return (ActivityWaListBinding)bind(component, view, R.layout.activity_wa_list);
  }
}
