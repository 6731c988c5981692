/*
 * Binds a toolbar layout: a LinearLayout root containing a Toolbar, a FrameLayout, title and
 * subtitle TextViews and an ImageView. Two inflate overloads build LayoutIds.toolbar_image, the
 * shorter one for callers with no parent, and both end in bind. bind requires all five children
 * and checks title, toolbar_frame, subtitle, toolbar and image in that order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ToolbarImageBinding implements ViewBinding {
  private final LinearLayout root;

  public final TextView title;

  /**
   * Found by ViewIds.toolbar_frame, and distinct from the Toolbar itself.
   */
  public final FrameLayout frame;

  public final TextView subtitle;

  public final Toolbar toolbar;

  public final ImageView image;

  private ToolbarImageBinding(LinearLayout root, TextView title, FrameLayout frame,
      TextView subtitle, Toolbar toolbar, ImageView image) {
    this.root = root;
    this.title = title;
    this.frame = frame;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, addView is never reached, so the null parent causes no
    // failure. The layout's root attributes are not turned into layout parameters; that is left to
    // whoever later adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater never attaches the tree; only the explicit addView below does.
    View root = inflater.inflate(LayoutIds.toolbar_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarImageBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress. For example, if title is found but toolbar_frame is
    // not, the exception names toolbar_frame, and subtitle, toolbar and image are never searched.
    int id;
    missingId: {
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.toolbar_frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when rootView is not a LinearLayout.
      return new ToolbarImageBinding((LinearLayout) rootView, title, frame, subtitle, toolbar, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
