/*
 * Wraps the driver_dashboard layout, exposing its root LinearLayout and ten child views: seven
 * CardViews, two TextViews and one RelativeLayout. Both inflate overloads produce a view tree and
 * hand it to bind. bind searches for each child in a fixed order and breaks out at the first that
 * is missing. The private constructor runs only when all ten lookups succeed, so any instance has
 * every field set. A missing view ends binding with a NullPointerException that carries the
 * resource name of the first absent ID in that order.
 */
package com.braranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braranex.R;

@SuppressWarnings("javadoc")
public final class DriverDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dashboardAdminName;

  @NonNull
  public final CardView driverManager;

  @NonNull
  public final CardView feedback;

  @NonNull
  public final CardView history;

  @NonNull
  public final CardView logout;

  @NonNull
  public final TextView myDashboard;

  @NonNull
  public final CardView parkingManager;

  @NonNull
  public final CardView setting;

  @NonNull
  public final CardView support;

  @NonNull
  public final RelativeLayout topArea;

  /**
   * Private and called only by bind once every lookup has returned a view. Fields are final, so a
   * binding keeps pointing at the same views for its whole life.
   */
  private DriverDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dashboardAdminName, @NonNull CardView driverManager,
      @NonNull CardView feedback, @NonNull CardView history, @NonNull CardView logout,
      @NonNull TextView myDashboard, @NonNull CardView parkingManager, @NonNull CardView setting,
      @NonNull CardView support, @NonNull RelativeLayout topArea) {
    this.rootView = rootView;
    this.dashboardAdminName = dashboardAdminName;
    this.driverManager = driverManager;
    this.feedback = feedback;
    this.history = history;
    this.logout = logout;
    this.myDashboard = myDashboard;
    this.parkingManager = parkingManager;
    this.setting = setting;
    this.support = support;
    this.topArea = topArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and no attachment, so the dashboard root is returned detached, for a
    // caller to use for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call, so the inflater only borrows the parent for layout
    // params. The explicit addView below does any attaching, which means bind always receives the
    // LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.driver_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID uses an underscore, dashboard_adminName, while the field is the
      // camel-cased dashboardAdminName. Renaming the XML ID changes both names.
      TextView dashboardAdminName = ViewBindings.findChildViewById(rootView, R.id.dashboard_adminName);
      if (dashboardAdminName == null) {
        id = R.id.dashboard_adminName;
        break missingId;
      }
      // Each lookup runs only after the one before it succeeded. For example, if feedback and
      // support were both absent, the error would name R.id.feedback, and the later lookups would
      // be skipped.
      CardView driverManager = ViewBindings.findChildViewById(rootView, R.id.driverManager);
      if (driverManager == null) {
        id = R.id.driverManager;
        break missingId;
      }
      CardView feedback = ViewBindings.findChildViewById(rootView, R.id.feedback);
      if (feedback == null) {
        id = R.id.feedback;
        break missingId;
      }
      CardView history = ViewBindings.findChildViewById(rootView, R.id.history);
      if (history == null) {
        id = R.id.history;
        break missingId;
      }
      CardView logout = ViewBindings.findChildViewById(rootView, R.id.logout);
      if (logout == null) {
        id = R.id.logout;
        break missingId;
      }
      // myDashboard is bound as a TextView, unlike the CardViews around it. If the view with this
      // ID is not a TextView, a ClassCastException results rather than the missing-ID error.
      TextView myDashboard = ViewBindings.findChildViewById(rootView, R.id.myDashboard);
      if (myDashboard == null) {
        id = R.id.myDashboard;
        break missingId;
      }
      CardView parkingManager = ViewBindings.findChildViewById(rootView, R.id.parkingManager);
      if (parkingManager == null) {
        id = R.id.parkingManager;
        break missingId;
      }
      CardView setting = ViewBindings.findChildViewById(rootView, R.id.setting);
      if (setting == null) {
        id = R.id.setting;
        break missingId;
      }
      CardView support = ViewBindings.findChildViewById(rootView, R.id.support);
      if (support == null) {
        id = R.id.support;
        break missingId;
      }
      // topArea is the last check and the only RelativeLayout. Passing it means all ten IDs were
      // found under rootView.
      RelativeLayout topArea = ViewBindings.findChildViewById(rootView, R.id.topArea);
      if (topArea == null) {
        id = R.id.topArea;
        break missingId;
      }
      // Casts the root to LinearLayout; a layout whose top element is another type fails here with
      // ClassCastException.
      return new DriverDashboardBinding((LinearLayout) rootView, dashboardAdminName, driverManager,
          feedback, history, logout, myDashboard, parkingManager, setting, support, topArea);
    }
    // id holds whichever of the ten IDs was missing, and getResourceName makes it readable for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
