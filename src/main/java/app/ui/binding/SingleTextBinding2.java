package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the single text layout.
 */
public final class SingleTextBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  private final LinearLayout root;

  /**
   * Private. Only bind creates instances, with messageText already checked for null.
   */
  private SingleTextBinding2(@NonNull LinearLayout root, @NonNull LinearLayout contentContainer,
      @NonNull TextView messageText) {
    this.root = root;
    this.contentContainer = contentContainer;
    this.messageText = messageText;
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
   * @return a newly created {@code SingleTextBinding2}.
   */
  @NonNull
  public static SingleTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches explicitly. addView throws if parent is null and
    // attachToParent is true.
    View view = inflater.inflate(resources.Layouts.singleText, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds views within the specified layout.
   *
   * @param rootView the root view of the inflated layout.
   * @return a newly created {@code SingleTextBinding2}.
   * @throws java.lang.NullPointerException if any expected views are not found.
   */
  @NonNull
  public static SingleTextBinding2 bind(@NonNull View rootView) {
    int id;

    missingIdError: {
      // The root serves as contentContainer, so both fields point to the same LinearLayout. A root
      // of another type throws ClassCastException before the messageText lookup.
      LinearLayout contentContainer = (LinearLayout) rootView;
      id = app.resources.ViewIds.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingIdError;
      }

      // Root and contentContainer are passed as the same object.
      return new SingleTextBinding2((LinearLayout) rootView, contentContainer, messageText);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
