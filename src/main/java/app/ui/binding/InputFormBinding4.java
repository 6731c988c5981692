/*
 * Binds a LinearLayout root that holds three InputTextView fields and two buttons, all required.
 * inflate creates the tree from LayoutIds.inputForm and hands it to bind. bind resolves the five
 * views in order and builds the binding, or throws a NullPointerException that names the first
 * view it could not find.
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

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.seltazo.component.view.InputTextView;

public final class InputFormBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputTextView inputHeading;

  @NonNull
  public final InputTextView inputFormInput;

  @NonNull
  public final InputTextView inputHint;

  @NonNull
  public final Button inputFormDone;

  @NonNull
  public final Button inputFormRemove;

  private InputFormBinding4(@NonNull LinearLayout rootView, @NonNull InputTextView inputHeading,
      @NonNull InputTextView inputFormInput, @NonNull InputTextView inputHint,
      @NonNull Button inputFormDone, @NonNull Button inputFormRemove) {
    this.rootView = rootView;
    this.inputHeading = inputHeading;
    this.inputFormInput = inputFormInput;
    this.inputHint = inputHint;
    this.inputFormDone = inputFormDone;
    this.inputFormRemove = inputFormRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFormBinding4 bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the throw after the block can still read
    // the id of the lookup that failed.
    int id;
    // Each missing view breaks out of missingId with id still set to that view's id. For example,
    // if inputHint is absent, id holds ViewIds.inputHint and the inputFormDone and inputFormRemove
    // lookups never run.
    missingId: {
      id = ViewIds.inputHeading;
      InputTextView inputHeading = ViewBindings.findChildViewById(rootView, id);
      if (inputHeading == null) {
        break missingId;
      }

      id = ViewIds.inputFormInput;
      InputTextView inputFormInput = ViewBindings.findChildViewById(rootView, id);
      if (inputFormInput == null) {
        break missingId;
      }

      id = ViewIds.inputHint;
      InputTextView inputHint = ViewBindings.findChildViewById(rootView, id);
      if (inputHint == null) {
        break missingId;
      }

      id = ViewIds.inputFormDone;
      Button inputFormDone = ViewBindings.findChildViewById(rootView, id);
      if (inputFormDone == null) {
        break missingId;
      }

      id = ViewIds.inputFormRemove;
      Button inputFormRemove = ViewBindings.findChildViewById(rootView, id);
      if (inputFormRemove == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast here is the first check on the root's
      // class and throws ClassCastException if the root is not a LinearLayout.
      return new InputFormBinding4((LinearLayout) rootView, inputHeading, inputFormInput, inputHint,
          inputFormDone, inputFormRemove);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static InputFormBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and, when attachToParent is true, added to parent by hand, so
    // that case needs a non-null parent.
    View root = inflater.inflate(LayoutIds.inputForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
