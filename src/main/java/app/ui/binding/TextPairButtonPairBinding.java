/*
 * Binds a LinearLayout-rooted layout with a title and value text pair and a left and right button.
 * inflate loads the layout and passes the root to bind, which requires all four views and fails on
 * the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class TextPairButtonPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private TextPairButtonPairBinding(@NonNull LinearLayout rootView, @NonNull Button leftButton,
      @NonNull Button rightButton, @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPairButtonPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, addView does it, so that case
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.textPairButtonPair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextPairButtonPairBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    // Lookup order is title, value, left button, right button, and the first null ends the block.
    // For example, a layout missing only the right button still passes three lookups before
    // failing with the right button ID.
    missingId: {
      id = ViewIds.pairTitleId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.pairValueId;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.leftButtonId;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = ViewIds.rightButtonId;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // Views are passed to the constructor in field order, not in lookup order, so each argument
      // must match its parameter name.
      return new TextPairButtonPairBinding((LinearLayout) rootView, leftButton, rightButton, titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the resource name resolved from the failing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
