package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout whose root is an empty linear layout.
 */
public final class EmptyLinearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  private final LinearLayout root;

  private EmptyLinearBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentContainer) {
    this.root = root;
    this.contentContainer = contentContainer;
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
   * @return a newly created {@code EmptyLinearBinding}.
   */
  @NonNull
  public static EmptyLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches explicitly. A null parent is allowed only when attachToParent
    // is false.
    View view = inflater.inflate(resources.Layouts.emptyLinear, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds views within the specified layout.
   *
   * @param rootView the root view of the inflated layout.
   * @return a newly created {@code EmptyLinearBinding}.
   * @throws java.lang.NullPointerException if {@code rootView} is null.
   */
  @NonNull
  public static EmptyLinearBinding bind(@NonNull View rootView) {
    // No child lookup happens in this class, so the null check is explicit here. It gives a
    // NullPointerException with the message "rootView" instead of one from a later call.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view and doubles as contentContainer. A root of another type throws
    // ClassCastException.
    LinearLayout contentContainer = (LinearLayout) rootView;

    // Root and contentContainer are the same object.
    return new EmptyLinearBinding((LinearLayout) rootView, contentContainer);
  }
}
