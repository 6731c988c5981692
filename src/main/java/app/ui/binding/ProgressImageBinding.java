/*
 * Gives typed access to the four required views of the progress_image layout, so callers don't
 * repeat id lookups. A caller either inflates the layout, which builds the view tree and then
 * binds it, or binds a tree it already has. bind looks up each child by id in a fixed order and
 * creates the binding only when all of them are found. The first missing child ends the call with
 * an exception naming its id, so a finished binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;

/**
 * Views of the custom image view: a large image in its frame, a small image and a progress indicator (layout progress_image), in the form the view-binding compiler generates.
 */
public final class ProgressImageBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the given view to FrameLayout, so the root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ProgressBar progress;

  private ProgressImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layout,
      @NonNull ImageView image1,
      @NonNull ImageView image2,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.layout = layout;
    this.image1 = image1;
    this.image2 = image2;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static ProgressImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters for that parent
    // without adding the view. Attaching is done separately below.
    View root = inflater.inflate(R.layout.progress_image, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ProgressImageBinding((FrameLayout) rootView, layout, image1, image2, progress);
    }
    // Reached only by a break. id then holds the first id that was not found, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
