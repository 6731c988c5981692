/*
 * Wraps a layout rooted in a LinearLayout that holds a button and a nested section, and gives
 * typed access to both. The inflate overloads build the view tree and pass its root to bind. bind
 * finds each child by ID, wraps the section in its own ToolbarContainerBinding, and throws if a
 * required view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ButtonContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ToolbarContainerBinding section;

  private ButtonContainerBinding(@NonNull LinearLayout rootView, @NonNull final Button button,
      @NonNull final ToolbarContainerBinding section) {
    this.rootView = rootView;
    this.button = button;
    this.section = section;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonContainerBinding inflate(@NonNull final LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonContainerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflated root, not the parent, is what
    // bind receives; a given parent still supplies layout params for it.
    final View root = inflater.inflate(LayoutIds.toolbar_container_layout1, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonContainerBinding bind(@NonNull final View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found,
    // so the exception below names exactly that view.
    missingId: {
      id = ViewIds.container_button;
      final Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.container_section;
      final View section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }
      // The section view gets its own binding, and any exception from that call passes straight
      // out of this method.
      final ToolbarContainerBinding section_ = ToolbarContainerBinding.bind(section);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ButtonContainerBinding((LinearLayout) rootView, button, section_);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
