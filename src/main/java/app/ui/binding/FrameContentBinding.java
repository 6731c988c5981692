/*
 * Binds a FrameLayout whose single required child, found by ViewIds.content, is itself wrapped in
 * a ProgressTileBinding, so callers reach the nested tile's views through the content field.
 * inflate builds LayoutIds.frame_content and delegates to bind.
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

public final class FrameContentBinding implements ViewBinding {
  private final FrameLayout root;

  /**
   * A nested binding over the child view rather than a View; the tile's views are reached through
   * its own fields.
   */
  public final ProgressTileBinding content;

  private FrameContentBinding(FrameLayout root, ProgressTileBinding content) {
    this.root = root;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only contributes layout parameters here. Attaching happens in the
    // next step and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.frame_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Checking the child's own views is left to ProgressTileBinding.bind, so an error raised
      // from there concerns ids inside the tile rather than content.
      ProgressTileBinding binding_content = ProgressTileBinding.bind(content);

      return new FrameContentBinding((FrameLayout) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
