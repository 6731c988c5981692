package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the photo viewer layout.
 */
public final class PhotoViewBinding implements ViewBinding {
  @NonNull
  public final Button retryButton;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  private final RelativeLayout root;

  private PhotoViewBinding(@NonNull RelativeLayout root, @NonNull PhotoView photoView,
      @NonNull ProgressBar loadingBar, @NonNull Button retryButton) {
    this.root = root;
    this.photoView = photoView;
    this.loadingBar = loadingBar;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates a new instance of this binding from the given {@code parent}.
   *
   * @param inflater the layout inflater used to inflate the layout.
   * @param parent the parent view whose {@linkplain ViewGroup.LayoutParams layout parameters} are
   *     used to create the new view's.
   * @param attachToParent whether to add the newly created view to {@code parent} via
   *     {@link ViewGroup#addView(View)}.
   * @return a newly created {@code PhotoViewBinding}.
   */
  @NonNull
  public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent only provides layout params. Attaching happens below and
    // needs a non-null parent.
    View view = inflater.inflate(resources.Layouts.photoViewer, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds views within the specified layout.
   *
   * @param rootView the root view of the inflated layout.
   * @return a newly created {@code PhotoViewBinding}.
   * @throws java.lang.NullPointerException if any expected views are not found.
   */
  @NonNull
  public static PhotoViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the thrown message names the first missing view in the
    // order photoView, loadingBar, retryButton.
    int id;

    missingIdError: {
      id = app.resources.ViewIds.photoView;
      // The PhotoView type comes from the photoview library. A view with this id but another type
      // fails the cast with ClassCastException.
      PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.loadingBar;
      ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.retryButton;
      Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingIdError;
      }

      // The layout root must be a RelativeLayout. The arguments follow the constructor order:
      // photoView, loadingBar, retryButton.
      return new PhotoViewBinding((RelativeLayout) rootView, photoView, loadingBar, retryButton);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
