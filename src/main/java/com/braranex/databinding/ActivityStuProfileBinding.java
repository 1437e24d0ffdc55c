/*
 * Wraps the activity_stu_profile layout, exposing the root ConstraintLayout, a Button with ID
 * password, and a WebView. The inflate overloads create the view tree and pass it to bind. bind
 * checks for the Button and then the WebView, building the binding only when both are present.
 * Because the constructor is private, every instance has all three fields non-null, and a missing
 * view is reported by its resource name in a NullPointerException.
 */
package com.braranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braranex.R;

@SuppressWarnings("javadoc")
public final class ActivityStuProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button password;

  @NonNull
  public final WebView webview;

  private ActivityStuProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Button password,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.password = password;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStuProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStuProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced false here, and the optional addView below performs the attachment. The
    // parent still lets the inflater create matching layout params.
    View root = inflater.inflate(R.layout.activity_stu_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStuProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The password Button is looked up first, so when both views are missing, only R.id.password
      // appears in the error.
      Button password = ViewBindings.findChildViewById(rootView, R.id.password);
      if (password == null) {
        id = R.id.password;
        break missingId;
      }
      // Runs only after the Button was found; a null WebView breaks out with R.id.webview stored
      // in id.
      WebView webview = ViewBindings.findChildViewById(rootView, R.id.webview);
      if (webview == null) {
        id = R.id.webview;
        break missingId;
      }
      // Requires a ConstraintLayout root element; any other root type throws ClassCastException in
      // this cast.
      return new ActivityStuProfileBinding((ConstraintLayout) rootView, password, webview);
    }
    // Converts the stored numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
