/*
 * Declares the typed view holder for R.layout.fra_main_01. It holds a ConstraintLayout, a
 * FrameLayout, image and text views, three RecyclerViews and four title views of type
 * YouSheHaoShenTiFontView, plus a bindable click listener. The constructor only assigns the views
 * it receives and passes _localFieldCount on to ViewDataBinding. Each static inflate and bind
 * overload resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * fra_main_01 layout id, and uses DataBindingUtil's default component when none is passed. A
 * subclass supplies setOnClickListener.
 */
package com.prilania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fymykm.qx.R;
import com.prilania.base.widget.font.YouSheHaoShenTiFontView;

public abstract class FraMain01Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout01;

  @NonNull
  public final FrameLayout container5;

  @NonNull
  public final ImageView ivAl;

  @NonNull
  public final TextView ivAlTitle;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivDs;

  @NonNull
  public final TextView ivDsTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIcon02;

  @NonNull
  public final ImageView ivIcon03;

  @NonNull
  public final ImageView ivIcon04;

  @NonNull
  public final ImageView ivQh;

  @NonNull
  public final TextView ivQhTitle;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final TextView ivTestTitle;

  @NonNull
  public final TextView more1;

  @NonNull
  public final TextView more2;

  @NonNull
  public final TextView more3;

  /**
   * Three RecyclerViews are exposed for their adapters and layout managers to be set by the code
   * that owns this binding.
   */
  @NonNull
  public final RecyclerView recyclerAl;

  @NonNull
  public final RecyclerView recyclerBqb;

  @NonNull
  public final RecyclerView recyclerTx;

  /**
   * The four titles use the YouSheHaoShenTiFontView widget instead of a plain TextView, so code
   * that reads them sees that type.
   */
  @NonNull
  public final YouSheHaoShenTiFontView tvTitle01;

  @NonNull
  public final YouSheHaoShenTiFontView tvTitle02;

  @NonNull
  public final YouSheHaoShenTiFontView tvTitle03;

  @NonNull
  public final YouSheHaoShenTiFontView tvTitle04;

  /**
   * The listener is read through getOnClickListener and written only by a subclass's
   * setOnClickListener.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Parameters follow the alphabetical order of the fields, and each is stored unchanged.
   * _localFieldCount tells ViewDataBinding how many observable field slots the subclass will use.
   */
  protected FraMain01Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout01, FrameLayout container5, ImageView ivAl,
      TextView ivAlTitle, ImageView ivBanner, ImageView ivDs, TextView ivDsTitle, ImageView ivIcon,
      ImageView ivIcon02, ImageView ivIcon03, ImageView ivIcon04, ImageView ivQh,
      TextView ivQhTitle, ImageView ivTest, TextView ivTestTitle, TextView more1, TextView more2,
      TextView more3, RecyclerView recyclerAl, RecyclerView recyclerBqb, RecyclerView recyclerTx,
      YouSheHaoShenTiFontView tvTitle01, YouSheHaoShenTiFontView tvTitle02,
      YouSheHaoShenTiFontView tvTitle03, YouSheHaoShenTiFontView tvTitle04) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout01 = constraintLayout01;
    this.container5 = container5;
    this.ivAl = ivAl;
    this.ivAlTitle = ivAlTitle;
    this.ivBanner = ivBanner;
    this.ivDs = ivDs;
    this.ivDsTitle = ivDsTitle;
    this.ivIcon = ivIcon;
    this.ivIcon02 = ivIcon02;
    this.ivIcon03 = ivIcon03;
    this.ivIcon04 = ivIcon04;
    this.ivQh = ivQh;
    this.ivQhTitle = ivQhTitle;
    this.ivTest = ivTest;
    this.ivTestTitle = ivTestTitle;
    this.more1 = more1;
    this.more2 = more2;
    this.more3 = more3;
    this.recyclerAl = recyclerAl;
    this.recyclerBqb = recyclerBqb;
    this.recyclerTx = recyclerTx;
    this.tvTitle01 = tvTitle01;
    this.tvTitle02 = tvTitle02;
    this.tvTitle03 = tvTitle03;
    this.tvTitle04 = tvTitle04;
  }

  /**
   * Returns the last listener stored by the subclass setter, or null before one has been set.
   */
  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @NonNull
  public static FraMain01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and leaves the inflation to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FraMain01Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the two-argument form passes a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FraMain01Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fra_main_01 through ViewDataBinding.inflateInternal, which attaches the result to
    // root only when attachToRoot is true.
    return ViewDataBinding.<FraMain01Binding>inflateInternal(inflater, R.layout.fra_main_01, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FraMain01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument form with no parent, so the caller must add the root view to
    // a hierarchy.
    return ViewDataBinding.<FraMain01Binding>inflateInternal(inflater, R.layout.fra_main_01, null, false, component);
  }

  public static FraMain01Binding bind(@NonNull View view) {
    // Supplies the default component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraMain01Binding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view inflated from fra_main_01 through ViewDataBinding.bind and casts
    // it to this type.
    return (FraMain01Binding)bind(component, view, R.layout.fra_main_01);
  }
}
