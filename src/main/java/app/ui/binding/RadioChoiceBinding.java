package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the radio choice layout.
 */
public final class RadioChoiceBinding implements ViewBinding {
  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final RadioButton optionOne;

  @NonNull
  public final RadioButton optionThree;

  @NonNull
  public final RadioButton optionTwo;

  @NonNull
  private final LinearLayout root;

  /**
   * Private. bind is the only caller, and it guarantees all four views are non-null.
   */
  private RadioChoiceBinding(@NonNull LinearLayout root, @NonNull RadioButton optionOne,
      @NonNull RadioGroup optionGroup, @NonNull RadioButton optionTwo,
      @NonNull RadioButton optionThree) {
    this.root = root;
    this.optionOne = optionOne;
    this.optionGroup = optionGroup;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, which differs from optionGroup.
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
   * @return a newly created {@code RadioChoiceBinding}.
   */
  @NonNull
  public static RadioChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches explicitly. A null parent is allowed only when
    // attachToParent is false.
    View view = inflater.inflate(resources.Layouts.radioChoice, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds views within the specified layout.
   *
   * @param rootView the root view of the inflated layout.
   * @return a newly created {@code RadioChoiceBinding}.
   * @throws java.lang.NullPointerException if any expected views are not found.
   */
  @NonNull
  public static RadioChoiceBinding bind(@NonNull View rootView) {
    int id;

    missingIdError: {
      // Lookups run in a fixed order: optionOne, optionGroup, optionTwo, optionThree. When several
      // views are missing, only the first in this order is named in the exception.
      id = app.resources.ViewIds.optionOne;
      RadioButton optionOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.optionGroup;
      RadioGroup optionGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.optionTwo;
      RadioButton optionTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.optionThree;
      RadioButton optionThree = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingIdError;
      }

      // The arguments follow the constructor order, with optionGroup between optionOne and
      // optionTwo, not the field declaration order. Reordering the constructor parameters must be
      // matched here, because three of them share the RadioButton type and a swap would still
      // compile.
      return new RadioChoiceBinding((LinearLayout) rootView, optionOne, optionGroup, optionTwo,
          optionThree);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
