/*
 * Wraps the activity_stu_notice layout, keeping its root ConstraintLayout and the WebView found
 * under it. Both inflate overloads hand the new view to bind, and the private constructor is only
 * called from there. This means any instance has both fields set, while a layout without
 * R.id.webview produces a NullPointerException that names that ID.
 */
package com.braranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braranex.R;

@SuppressWarnings("javadoc")
public final class ActivityStuNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webview;

  private ActivityStuNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStuNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller gets a free-standing root, for
    // example to pass to an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStuNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call; when attachToParent is true, the root is added
    // to parent by hand afterwards. Binding therefore always starts from the layout's own root
    // rather than from the parent.
    View root = inflater.inflate(R.layout.activity_stu_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStuNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null here means the layout has no view with this ID. Control leaves the labelled block
      // with id set, and the constructor is skipped.
      WebView webview = ViewBindings.findChildViewById(rootView, R.id.webview);
      if (webview == null) {
        id = R.id.webview;
        break missingId;
      }
      // Requires the root element to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException before any binding exists.
      return new ActivityStuNoticeBinding((ConstraintLayout) rootView, webview);
    }
    // Only reached after a break, so id always holds the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
