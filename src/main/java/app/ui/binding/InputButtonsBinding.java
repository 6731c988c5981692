/*
 * Binds a LinearLayout form with a text input, a toolbar and two buttons. inflate creates the
 * layout under an optional parent, attaches it if asked, and passes its root to bind. bind finds
 * the four children in the order input, button1, toolbar, button2 and then returns the binding.
 * The constructor takes its arguments in that lookup order, which differs from the order in which
 * the fields are declared.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.seltazo.component.view.InputTextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final InputTextView input;

  @NonNull
  public final Toolbar toolbar;

  private InputButtonsBinding(@NonNull LinearLayout rootView, @NonNull InputTextView input,
      @NonNull Button button1, @NonNull Toolbar toolbar, @NonNull Button button2) {
    this.rootView = rootView;
    this.input = input;
    this.button1 = button1;
    this.toolbar = toolbar;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false returns the new layout root, which bind
    // needs, instead of the parent that attaching would return.
    View root = inflater.inflate(LayoutIds.inputButtons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.input;
      InputTextView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ViewIds.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      return new InputButtonsBinding((LinearLayout) rootView, input, button1, toolbar, button2);
    }
    // For example, if input and button1 exist but no toolbar does, id equals ViewIds.toolbar here
    // and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
