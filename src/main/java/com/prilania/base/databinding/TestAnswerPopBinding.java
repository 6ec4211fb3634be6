/*
 * Binds the views of the test_answer_pop layout to typed fields. inflate builds the view tree,
 * optionally adds it to a parent, and passes the root to bind. bind looks up each required child
 * by ID and throws with the missing view's resource name if one is absent. The result exposes the
 * root ConstraintLayout, an inner ConstraintLayout, a cancel icon, an analysis text and a title
 * text as public final fields.
 */
package com.prilania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fymykm.qx.R;

public final class TestAnswerPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout01;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvAnalysis;

  @NonNull
  public final TextView tvTitle;

  private TestAnswerPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout01, @NonNull ImageView ivCancel,
      @NonNull TextView tvAnalysis, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constraintLayout01 = constraintLayout01;
    this.ivCancel = ivCancel;
    this.tvAnalysis = tvAnalysis;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestAnswerPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestAnswerPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterward, so bind receives the layout's own root
    // rather than the parent. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.test_answer_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestAnswerPopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming that view, which
    // skips construction and falls through to the exception below.
    missingId: {
      id = R.id.constraintLayout01;
      ConstraintLayout constraintLayout01 = rootView.findViewById(R.id.constraintLayout01);
      if (constraintLayout01 == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(R.id.iv_cancel);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_analysis;
      TextView tvAnalysis = rootView.findViewById(R.id.tv_analysis);
      if (tvAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new TestAnswerPopBinding((ConstraintLayout) rootView, constraintLayout01, ivCancel,
          tvAnalysis, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
