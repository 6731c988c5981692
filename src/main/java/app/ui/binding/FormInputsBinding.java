/*
 * Binds the form inputs layout: a title, a label and three InputTextView fields under a
 * LinearLayout root. inflate builds the tree, optionally adds it to a parent, then calls bind.
 * bind can also be used directly on a root inflated elsewhere. All five children are required, and
 * bind stops at the first that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.component.view.InputTextView;

public final class FormInputsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView titleText;

  @NonNull public final AppCompatTextView labelText;

  @NonNull public final InputTextView firstInput;

  @NonNull public final InputTextView secondInput;

  @NonNull public final InputTextView thirdInput;

  private FormInputsBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull AppCompatTextView labelText, @NonNull InputTextView firstInput,
      @NonNull InputTextView secondInput, @NonNull InputTextView thirdInput) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.labelText = labelText;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormInputsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the form's root, which bind needs. The
    // parent only supplies layout params.
    View root = inflater.inflate(app.resources.LayoutIds.formInputs, parent, false);
    // When attachToParent is true, the root is added to parent after inflation, so parent must be
    // non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormInputsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run title, label, then the three inputs in order. The labeled block lets every null
    // check share one throw, with id recording which lookup failed.
    missingId: {
      id = app.resources.ViewIds.formTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.formLabel;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.formFirstInput;
      InputTextView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = app.resources.ViewIds.formSecondInput;
      InputTextView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = app.resources.ViewIds.formThirdInput;
      InputTextView thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new FormInputsBinding((LinearLayout) rootView, titleText, labelText, firstInput,
          secondInput, thirdInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
