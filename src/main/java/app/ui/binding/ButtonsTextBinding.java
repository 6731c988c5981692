/*
 * Binds an accordion-style LinearLayout with a button, a detail text and two toggle buttons. The
 * single inflate method takes a parent and an attach flag and hands the new root to bind. bind
 * fetches the four children in a fixed order and stops at the first one that is absent. No
 * parentless inflate overload exists here, so a caller without a parent passes null and false.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonsTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button accordionButton;

  @NonNull
  public final TextView accordionDetail;

  /**
   * This field is filled from the view with id ViewIds.toggleButton, and accordionTogglerText from
   * ViewIds.toggleButtonText, so the field names and the id names differ.
   */
  @NonNull
  public final Button accordionToggler;

  @NonNull
  public final Button accordionTogglerText;

  private ButtonsTextBinding(@NonNull LinearLayout rootView, @NonNull Button accordionButton,
      @NonNull TextView accordionDetail, @NonNull Button accordionToggler,
      @NonNull Button accordionTogglerText) {
    this.rootView = rootView;
    this.accordionButton = accordionButton;
    this.accordionDetail = accordionDetail;
    this.accordionToggler = accordionToggler;
    this.accordionTogglerText = accordionTogglerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsTextBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.buttonsText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.accordionButton;
      Button accordionButton = ViewBindings.findChildViewById(rootView, id);
      if (accordionButton == null) {
        break missingId;
      }

      id = ViewIds.accordionDetail;
      TextView accordionDetail = ViewBindings.findChildViewById(rootView, id);
      if (accordionDetail == null) {
        break missingId;
      }

      id = ViewIds.toggleButton;
      // The declared type of the variable is the cast target. A view with this id that is not a
      // Button throws ClassCastException instead of producing the missing-id message.
      Button accordionToggler = ViewBindings.findChildViewById(rootView, id);
      if (accordionToggler == null) {
        break missingId;
      }

      id = ViewIds.toggleButtonText;
      Button accordionTogglerText = ViewBindings.findChildViewById(rootView, id);
      if (accordionTogglerText == null) {
        break missingId;
      }

      return new ButtonsTextBinding((LinearLayout) rootView, accordionButton, accordionDetail,
          accordionToggler, accordionTogglerText);
    }
    // id holds whichever of the four ids was searched last. For example, it holds
    // ViewIds.accordionDetail when the button was found but the detail text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
