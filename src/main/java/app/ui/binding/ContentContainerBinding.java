/*
 * Wraps a layout whose root is a FrameLayout and which holds one required included view, bound
 * through MapDevelopmentTileViewBinding. inflate builds the tree from LayoutIds.contentContainer
 * and passes it to bind. bind finds the included view, binds it, casts the root, and builds the
 * instance, so callers reach the nested binding through its public field and the root through
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ContentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MapDevelopmentTileViewBinding mapDevelopmentTileViewId;

  private ContentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull MapDevelopmentTileViewBinding mapDevelopmentTileViewId) {
    this.rootView = rootView;
    this.mapDevelopmentTileViewId = mapDevelopmentTileViewId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentContainerBinding bind(@NonNull View rootView) {
    // findChildViewById searches only the descendants of rootView, never rootView itself, and
    // returns null when rootView is not a ViewGroup, so such a root fails here.
    int id = ViewIds.mapDevelopmentTileViewId;
    View mapDevelopmentTileViewId = ViewBindings.findChildViewById(rootView, id);
    if (mapDevelopmentTileViewId == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The nested bind runs before the root cast, so any exception it throws for its own missing
    // children leaves this method first.
    MapDevelopmentTileViewBinding binding_mapDevelopmentTileViewId = MapDevelopmentTileViewBinding.bind(mapDevelopmentTileViewId);

    // The FrameLayout cast is the only check on the root's class, and it throws ClassCastException
    // for any other root.
    return new ContentContainerBinding((FrameLayout) rootView, binding_mapDevelopmentTileViewId);
  }

  @NonNull
  public static ContentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params, with attach
    // set to false. attachToParent true therefore needs a non-null parent, since addView is then
    // called on it.
    View root = inflater.inflate(LayoutIds.contentContainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
