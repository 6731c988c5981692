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

/**
 * View binding for the button layout.
 */
public final class ButtonLayoutBinding2 implements ViewBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  private final LinearLayout root;

  /**
   * Private. Only bind constructs instances, after every view has been found.
   */
  private ButtonLayoutBinding2(@NonNull LinearLayout root, @NonNull LinearLayout contentContainer,
      @NonNull Button actionButton) {
    this.root = root;
    this.contentContainer = contentContainer;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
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
   * @return a newly created {@code ButtonLayoutBinding2}.
   */
  @NonNull
  public static ButtonLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches explicitly when asked. A null parent with attachToParent
    // true throws on addView.
    View view = inflater.inflate(resources.Layouts.buttonLayout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds views within the specified layout.
   *
   * @param rootView the root view of the inflated layout.
   * @return a newly created {@code ButtonLayoutBinding2}.
   * @throws java.lang.NullPointerException if any expected views are not found.
   */
  @NonNull
  public static ButtonLayoutBinding2 bind(@NonNull View rootView) {
    int id;

    missingIdError: {
      // The root doubles as contentContainer, so both fields refer to the same view. The cast runs
      // before any lookup: a root of another type throws ClassCastException rather than the
      // missing-view NullPointerException.
      LinearLayout contentContainer = (LinearLayout) rootView;
      id = app.resources.ViewIds.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingIdError;
      }

      // Root and contentContainer are the same object, passed twice.
      return new ButtonLayoutBinding2((LinearLayout) rootView, contentContainer, actionButton);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
