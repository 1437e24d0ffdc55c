/*
 * Wraps the activity_stu_pay_fee layout, holding its root ConstraintLayout, a ProgressBar and a
 * TextView. Both inflate overloads end in bind, which looks up the two child views in a fixed
 * order and calls the private constructor only when both exist. A missing view stops binding with
 * a NullPointerException that carries its resource name, so a returned binding never has a null
 * field.
 */
package com.braranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braranex.R;

@SuppressWarnings("javadoc")
public final class ActivityStuPayFeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView2;

  private ActivityStuPayFeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStuPayFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the root comes back detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStuPayFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but not attaching lets the parent supply layout params. The
    // conditional addView below then attaches the root, and only when the caller asked for it.
    View root = inflater.inflate(R.layout.activity_stu_pay_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStuPayFeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // progressBar is checked first: if both views are missing, the exception names
      // R.id.progressBar and the textView2 lookup never runs.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }
      // Reached only after progressBar was found; a missing textView2 stores its own ID and breaks
      // out in the same way.
      TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);
      if (textView2 == null) {
        id = R.id.textView2;
        break missingId;
      }
      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityStuPayFeeBinding((ConstraintLayout) rootView, progressBar, textView2);
    }
    // Turns whichever ID caused the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
