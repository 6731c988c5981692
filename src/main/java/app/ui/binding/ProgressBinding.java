/*
 * Binds a LinearLayout that contains a ProgressBar, a content LinearLayout and a FrameLayout,
 * exposing each of them plus the root. bind checks progress, content_layout and progress_frame in
 * that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class ProgressBinding implements ViewBinding {
  private final LinearLayout root;

  public final ProgressBar progress;

  public final LinearLayout contentLayout;

  /**
   * The same object as root; bind passes one cast of rootView into both parameters.
   */
  public final LinearLayout parent;

  public final FrameLayout frame;

  private ProgressBinding(LinearLayout root, ProgressBar progress, LinearLayout contentLayout,
      LinearLayout parent, FrameLayout frame) {
    this.root = root;
    this.progress = progress;
    this.contentLayout = contentLayout;
    this.parent = parent;
    this.frame = frame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This cast runs before the progress_frame lookup, so a root that is not a LinearLayout
      // throws ClassCastException even when progress_frame is also missing.
      LinearLayout parent = (LinearLayout) rootView;

      id = ViewIds.progress_frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      return new ProgressBinding(parent, progress, contentLayout, parent, frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
