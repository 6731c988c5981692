/*
 * Binds a profile form under a LinearLayout root. It holds two input fields with labels, a button,
 * a further label, a divider, a nested section bound through SupportButtonTextBinding, and a
 * toolbar. inflate expands the profile form layout and calls bind. bind resolves nine children in
 * a fixed order and throws with the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.seltazo.component.view.InputTextView;

public final class ProfileFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputTextView firstInput;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final InputTextView secondInput;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView label;

  @NonNull
  public final View divider;

  @NonNull
  public final SupportButtonTextBinding inputSection;

  @NonNull
  public final Toolbar toolbar;

  private ProfileFormBinding(@NonNull LinearLayout rootView, @NonNull InputTextView firstInput,
      @NonNull TextView firstLabel, @NonNull InputTextView secondInput,
      @NonNull TextView secondLabel, @NonNull Button button, @NonNull TextView label,
      @NonNull View divider, @NonNull SupportButtonTextBinding inputSection,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.firstLabel = firstLabel;
    this.secondInput = secondInput;
    this.secondLabel = secondLabel;
    this.button = button;
    this.label = label;
    this.divider = divider;
    this.inputSection = inputSection;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and only added to parent when asked. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.profile_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first input, submit button and toolbar reuse ID names also found in other forms.
      // Lookup is scoped to this root, so only views inside it match.
      id = ViewIds.first_input;
      InputTextView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = ViewIds.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      // The second input uses its own ID name, distinct from the one the other form uses for its
      // second input.
      id = ViewIds.profile_second_input;
      InputTextView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = ViewIds.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // The field called button is found by the submit button ID.
      id = ViewIds.submit_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.profile_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // divider is kept as a plain View, so any view type with this ID is accepted.
      id = ViewIds.profile_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The input section is located as a plain View first; only after the null check is it
      // wrapped by the nested binding, so the nested binding is never given null.
      id = ViewIds.profile_input_section;
      View inputSection = ViewBindings.findChildViewById(rootView, id);
      if (inputSection == null) {
        break missingId;
      }
      SupportButtonTextBinding binding_inputSection = SupportButtonTextBinding.bind(inputSection);

      // The toolbar is checked last, so it is reported missing only when the eight views before it
      // were all found.
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ProfileFormBinding((LinearLayout) rootView, firstInput, firstLabel, secondInput,
          secondLabel, button, label, divider, binding_inputSection, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
