/*
 * Binds a layout holding a Toolbar and two Buttons inside a LinearLayout root. inflate builds the
 * view tree from its layout resource and passes the root to bind. bind finds the first button, the
 * toolbar and the second button by ID, in that order, and throws naming the first one that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ToolbarButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button button2;

  private ToolbarButtonsBinding(@NonNull LinearLayout rootView, @NonNull final Button button,
      @NonNull final Toolbar toolbar, @NonNull final Button button2) {
    this.rootView = rootView;
    this.button = button;
    this.toolbar = toolbar;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarButtonsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false so the inflated root itself reaches bind; any attaching to parent
    // happens afterwards.
    final View root = inflater.inflate(LayoutIds.toolbar_buttons, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarButtonsBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar_first_button;
      final Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // ToolbarLayoutBinding2 looks up this same toolbar ID, so each of those layouts must hold a
      // Toolbar under it for its own binding.
      id = ViewIds.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbar_second_button;
      final Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, which is checked only once
      // all three views are found.
      return new ToolbarButtonsBinding((LinearLayout) rootView, button, toolbar, button2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
