package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the progress overlay layout.
 */
public final class ProgressOverlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  private final RelativeLayout root;

  /**
   * Private. Instances come only from bind, so all three views are non-null.
   */
  private ProgressOverlayBinding(@NonNull RelativeLayout root, @NonNull FrameLayout overlayFrame,
      @NonNull TextView messageText, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.overlayFrame = overlayFrame;
    this.messageText = messageText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates a new instance of this binding.
   *
   * @param inflater the layout inflater used to inflate the layout.
   * @return a newly created {@code ProgressOverlayBinding}.
   */
  @NonNull
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. With no parent, the layout params declared on
    // the root element are not applied, and the caller attaches and sizes the view.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this binding from the given {@code parent}.
   *
   * @param inflater the layout inflater used to inflate the layout.
   * @param parent the parent view whose {@linkplain ViewGroup.LayoutParams layout parameters} are
   *     used to create the new view's.
   * @param attachToParent whether to add the newly created view to {@code parent} via
   *     {@link ViewGroup#addView(View)}.
   * @return a newly created {@code ProgressOverlayBinding}.
   */
  @NonNull
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. Attaching happens below, only when requested, and then needs a non-null
    // parent.
    View view = inflater.inflate(resources.Layouts.progressOverlay, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds views within the specified layout.
   *
   * @param rootView the root view of the inflated layout.
   * @return a newly created {@code ProgressOverlayBinding}.
   * @throws java.lang.NullPointerException if any expected views are not found.
   */
  @NonNull
  public static ProgressOverlayBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the exception names the first missing view in the
    // order overlayFrame, overlayMessageText, progressBar.
    int id;

    missingIdError: {
      id = app.resources.ViewIds.overlayFrame;
      FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingIdError;
      }

      // The field is named messageText but is bound from the overlayMessageText id. Renaming
      // either requires changing this lookup.
      id = app.resources.ViewIds.overlayMessageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingIdError;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException. The
      // arguments follow the constructor order: overlayFrame, messageText, progressBar.
      return new ProgressOverlayBinding((RelativeLayout) rootView, overlayFrame, messageText,
          progressBar);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
