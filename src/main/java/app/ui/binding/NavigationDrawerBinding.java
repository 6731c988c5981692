/*
 * Binds a navigation drawer laid out in a LinearLayout root. It exposes an expandable list, a
 * logout button, a material NavigationView, a header and a footer. Two inflate overloads both end
 * in bind. bind requires all five children and reports the first missing one by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.navigation.NavigationView;

public final class NavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView drawerList;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final FrameLayout footer;

  private NavigationDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView drawerList, @NonNull Button logoutButton,
      @NonNull NavigationView navigationView, @NonNull LinearLayout header,
      @NonNull FrameLayout footer) {
    this.rootView = rootView;
    this.drawerList = drawerList;
    this.logoutButton = logoutButton;
    this.navigationView = navigationView;
    this.header = header;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload inflates with no parent and no attaching. The root then gets no
    // layout parameters from a parent until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflating, so bind receives the layout root in both
    // cases.
    View root = inflater.inflate(LayoutIds.navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run list, logout button, navigation view, header, footer. That order decides which
      // ID is named when several are missing.
      id = ViewIds.drawer_list;
      ExpandableListView drawerList = ViewBindings.findChildViewById(rootView, id);
      if (drawerList == null) {
        break missingId;
      }

      id = ViewIds.drawer_logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = ViewIds.drawer_navigation_view;
      // The NavigationView is found as a descendant of the LinearLayout root, not as the root
      // itself.
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // header and footer are typed as LinearLayout and FrameLayout; findChildViewById returns the
      // found view as that type, so a view of another type under this ID fails with a
      // ClassCastException.
      id = ViewIds.drawer_header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.drawer_footer;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root is cast to LinearLayout here.
      return new NavigationDrawerBinding((LinearLayout) rootView, drawerList, logoutButton, navigationView, header, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
