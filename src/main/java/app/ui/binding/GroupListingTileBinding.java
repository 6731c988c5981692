package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of an included section that other bindings bind by its root view; it holds the root and
 * the group header bar (sponsored badge and grouped count).
 */
public final class GroupListingTileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GroupHeaderBinding headerBar;

  private GroupListingTileBinding(@NonNull View rootView, @NonNull GroupHeaderBinding headerBar) {
    this.rootView = rootView;
    this.headerBar = headerBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupListingTileBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id = com.seltazo.R.id.groupListingHeaderBar;
    View headerBar = ViewBindings.findChildViewById(rootView, id);
    if (headerBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new GroupListingTileBinding(rootView, GroupHeaderBinding.bind(headerBar));
  }
}
