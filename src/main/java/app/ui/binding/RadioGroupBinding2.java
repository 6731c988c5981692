/*
 * Binds a LinearLayout holding a RadioGroup and six RadioButtons. inflate creates the layout,
 * optionally attaches it to a parent and passes its root to bind. bind resolves the group first,
 * then options one through six, and throws on the first absent view. The buttons are found by id
 * from the root, so this binding does not check that they belong to the group.
 */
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

public final class RadioGroupBinding2 implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final RadioGroup radioGroup;

  @NonNull public final RadioButton optionOne;

  @NonNull public final RadioButton optionTwo;

  @NonNull public final RadioButton optionThree;

  @NonNull public final RadioButton optionFour;

  @NonNull public final RadioButton optionFive;

  @NonNull public final RadioButton optionSix;

  private RadioGroupBinding2(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton optionOne, @NonNull RadioButton optionTwo,
      @NonNull RadioButton optionThree, @NonNull RadioButton optionFour,
      @NonNull RadioButton optionFive, @NonNull RadioButton optionSix) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.optionSix = optionSix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioGroupBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the options layout root itself, which bind then
    // casts to LinearLayout.
    View root = inflater.inflate(app.resources.LayoutIds.radioOptions, parent, false);
    // Adding here, after inflation, requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioGroupBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The group is checked before its options, so a layout missing both the group and a button
      // reports optionsGroup.
      id = app.resources.ViewIds.optionsGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = app.resources.ViewIds.optionOne;
      RadioButton optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = app.resources.ViewIds.optionTwo;
      RadioButton optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = app.resources.ViewIds.optionThree;
      RadioButton optionThree = ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      id = app.resources.ViewIds.optionFour;
      RadioButton optionFour = ViewBindings.findChildViewById(rootView, id);
      if (optionFour == null) {
        break missingId;
      }

      id = app.resources.ViewIds.optionFive;
      RadioButton optionFive = ViewBindings.findChildViewById(rootView, id);
      if (optionFive == null) {
        break missingId;
      }

      // optionSix is the last check; reaching it means the group and the other five buttons
      // already exist.
      id = app.resources.ViewIds.optionSix;
      RadioButton optionSix = ViewBindings.findChildViewById(rootView, id);
      if (optionSix == null) {
        break missingId;
      }

      // Six RadioButton arguments share one type, so their order must match the constructor
      // exactly. A swap would compile and attach buttons to the wrong fields.
      return new RadioGroupBinding2((LinearLayout) rootView, radioGroup, optionOne, optionTwo,
          optionThree, optionFour, optionFive, optionSix);
    }
    // id here is whichever of the seven ids failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
