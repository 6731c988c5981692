/*
 * Binds a LinearLayout holding a RadioGroup and two RadioButtons. inflate builds the layout from
 * LayoutIds.radioChoice. bind finds the two buttons before the group and returns a binding only
 * when all three exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioChoiceBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is filled from the view with id ViewIds.radioChoiceFirst, while buttonn1 is filled
   * from ViewIds.radioChoiceSecond. Code reading these fields has to go by the ids, not by the
   * numbers in the field names.
   */
  @NonNull
  public final RadioButton button2;

  @NonNull
  public final RadioButton buttonn1;

  @NonNull
  public final RadioGroup group;

  private RadioChoiceBinding2(@NonNull LinearLayout rootView, @NonNull RadioButton button2,
      @NonNull RadioButton buttonn1, @NonNull RadioGroup group) {
    this.rootView = rootView;
    this.button2 = button2;
    this.buttonn1 = buttonn1;
    this.group = group;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioChoiceBinding2 inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.radioChoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioChoiceBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.radioChoiceFirst;
      RadioButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = ViewIds.radioChoiceSecond;
      RadioButton buttonn1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonn1 == null) {
        break missingId;
      }

      id = ViewIds.radioChoiceGroup;
      // The buttons and the group are each found from the root, so nothing here checks that the
      // buttons actually sit inside the group.
      RadioGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      return new RadioChoiceBinding2((LinearLayout) rootView, button2, buttonn1, group);
    }
    // id names the first of radioChoiceFirst, radioChoiceSecond and radioChoiceGroup that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
