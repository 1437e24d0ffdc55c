/*
 * Wraps the activity_student_login layout, holding its root LinearLayout, a login Button, two
 * EditTexts with IDs loginid and password, and a TextView. Both inflate overloads end in bind.
 * bind looks up the four child views one after another and stops at the first that is absent. Only
 * when all four exist does it call the private constructor, so every instance has every field
 * non-null. A layout missing any of them yields a NullPointerException that names the first
 * missing ID in lookup order.
 */
package com.braranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braranex.R;

@SuppressWarnings("javadoc")
public final class ActivityStudentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button login;

  @NonNull
  public final EditText loginid;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView textView7;

  /**
   * Reached only from bind, after all four lookups returned views, so no field is ever null.
   */
  private ActivityStudentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button login,
      @NonNull EditText loginid, @NonNull EditText password, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.login = login;
    this.loginid = loginid;
    this.password = password;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root stands alone until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so the inflater can build layout params, but never lets the inflater
    // attach. The addView below attaches only when requested, keeping bind's input the layout root
    // itself.
    View root = inflater.inflate(R.layout.activity_student_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is login, loginid, password, textView7. If, say, loginid and textView7
      // are both missing, the message names R.id.loginid, because the break happens before
      // textView7 is searched.
      Button login = ViewBindings.findChildViewById(rootView, R.id.login);
      if (login == null) {
        id = R.id.login;
        break missingId;
      }
      EditText loginid = ViewBindings.findChildViewById(rootView, R.id.loginid);
      if (loginid == null) {
        id = R.id.loginid;
        break missingId;
      }
      // Typed as EditText here, unlike activity_stu_profile, where the same ID is bound as a
      // Button. Each class only checks its own layout.
      EditText password = ViewBindings.findChildViewById(rootView, R.id.password);
      if (password == null) {
        id = R.id.password;
        break missingId;
      }
      // The last lookup; reaching the return below means all four IDs resolved.
      TextView textView7 = ViewBindings.findChildViewById(rootView, R.id.textView7);
      if (textView7 == null) {
        id = R.id.textView7;
        break missingId;
      }
      // Casts to LinearLayout, the root type this layout must have; any other root element throws
      // ClassCastException.
      return new ActivityStudentLoginBinding((LinearLayout) rootView, login, loginid, password,
          textView7);
    }
    // Only reached through a break, so id always holds the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
