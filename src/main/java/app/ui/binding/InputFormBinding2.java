/*
 * Binds a form with two InputTextView fields, submit and cancel buttons, and an androidx Toolbar,
 * all under a LinearLayout root. inflate expands the form layout and hands the root to bind. bind
 * resolves the five required children in a fixed order and throws, naming the first absent ID, if
 * any one cannot be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.seltazo.component.view.InputTextView;

public final class InputFormBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputTextView firstInput;

  @NonNull
  public final InputTextView secondInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button cancelButton;

  private InputFormBinding2(@NonNull LinearLayout rootView, @NonNull InputTextView firstInput,
      @NonNull InputTextView secondInput, @NonNull Button submitButton, @NonNull Toolbar toolbar,
      @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent's layout parameters apply to the inflated
    // root without adding it yet.
    View root = inflater.inflate(LayoutIds.input_form, parent, false);
    // A true attachToParent with a null parent would fail at addView, so callers that attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFormBinding2 bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that a break leaves the failing ID in it for the message.
    // For example, if second_input and toolbar are both missing, the message names second_input,
    // because it is checked first.
    missingId: {
      id = ViewIds.first_input;
      InputTextView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = ViewIds.second_input;
      InputTextView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = ViewIds.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The toolbar is looked up by a shared ID name. The search only covers this root's
      // descendants, so another layout using the same ID does not interfere.
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new InputFormBinding2((LinearLayout) rootView, firstInput, secondInput, submitButton,
          toolbar, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
