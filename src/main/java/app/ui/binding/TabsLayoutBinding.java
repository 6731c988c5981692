/*
 * Builds the holder for the tabs_layout tree. It finds the app bar and the tab layout directly. It
 * also finds two included sub-trees, toolbarLayout and listingContactBar, and wraps them in
 * TabsToolbarBinding and ContactBarBinding. inflate creates the tree and then calls bind. bind
 * checks the ids in a fixed order and stops at the first one missing, so after a success every
 * public field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.seltazo.R;

/**
 * Views of the saved screen (layout tabs_layout): app bar with toolbar and tabs, and the listing contact bar, in the form the view-binding compiler generates.
 */
public final class TabsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TabsToolbarBinding toolbarLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ContactBarBinding listingContactBar;

  private TabsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull TabsToolbarBinding toolbarLayout,
      @NonNull TabLayout tabLayout,
      @NonNull ContactBarBinding listingContactBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbarLayout = toolbarLayout;
    this.tabLayout = tabLayout;
    this.listingContactBar = listingContactBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so its return value is the tabs_layout root rather than
    // parent. Attaching happens below only when asked, and then parent cannot be null.
    View root = inflater.inflate(R.layout.tabs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: appBarLayout, toolbarLayout, tabLayout, listingContactBar. For
    // example, if both tabLayout and listingContactBar are absent, the exception names tabLayout,
    // because id is overwritten only as each step is reached.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbarLayout view is passed on as a root, so TabsToolbarBinding.bind casts it to
      // LinearLayout and searches it for toolbar and toolbarContent. A failure there throws from
      // that bind with its own id.
      TabsToolbarBinding binding_toolbarLayout = TabsToolbarBinding.bind(toolbarLayout);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.listingContactBar;
      View listingContactBar = ViewBindings.findChildViewById(rootView, id);
      if (listingContactBar == null) {
        break missingId;
      }
      // Bound last, after all the other lookups have succeeded. An exception thrown by
      // ContactBarBinding.bind comes out of this method unchanged.
      ContactBarBinding binding_listingContactBar = ContactBarBinding.bind(listingContactBar);

      // The root is cast to LinearLayout only after every child has been found and bound.
      return new TabsLayoutBinding((LinearLayout) rootView, appBarLayout, binding_toolbarLayout, tabLayout, binding_listingContactBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
