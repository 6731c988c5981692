/*
 * Gives typed access to a number-entry form inside a LinearLayout root: a submit Button, three
 * NumberTextInputEditText fields and a notes TextInputEditText. inflate builds
 * LayoutIds.number_input and hands the tree to bind. bind requires all five views and checks them
 * in the order submit, amount, notes, minimum, maximum. The binding neither reads input nor wires
 * the button; callers do that through the fields.
 */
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

import com.google.android.material.textfield.TextInputEditText;
import com.seltazo.component.view.NumberTextInputEditText;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class NumberInputBinding implements ViewBinding {
  private final LinearLayout root;

  public final Button submit;

  /**
   * amount, minimum and maximum share the NumberTextInputEditText type; notes is a plain
   * TextInputEditText.
   */
  public final NumberTextInputEditText amount;

  public final TextInputEditText notes;

  public final NumberTextInputEditText minimum;

  public final NumberTextInputEditText maximum;

  private NumberInputBinding(LinearLayout root, Button submit, NumberTextInputEditText amount,
      TextInputEditText notes, NumberTextInputEditText minimum, NumberTextInputEditText maximum) {
    this.root = root;
    this.submit = submit;
    this.amount = amount;
    this.notes = notes;
    this.minimum = minimum;
    this.maximum = maximum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only shapes the layout
    // parameters. The addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberInputBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the thrown message names the first absent view. For example, a
    // layout lacking both notes and maximum reports notes, because notes is checked earlier.
    int id;
    missingId: {
      id = ViewIds.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = ViewIds.amount;
      // findChildViewById is generic, so the result is assigned without a written cast. A view of
      // a different class under this id fails with ClassCastException at this assignment rather
      // than yielding null.
      NumberTextInputEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = ViewIds.notes;
      TextInputEditText notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = ViewIds.minimum;
      NumberTextInputEditText minimum = ViewBindings.findChildViewById(rootView, id);
      if (minimum == null) {
        break missingId;
      }

      id = ViewIds.maximum;
      NumberTextInputEditText maximum = ViewBindings.findChildViewById(rootView, id);
      if (maximum == null) {
        break missingId;
      }

      return new NumberInputBinding((LinearLayout) rootView, submit, amount, notes, minimum, maximum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
