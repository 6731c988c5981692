/*
 * Binds a row layout whose LinearLayout root holds an inner button row and a button. bind runs two
 * ID lookups under the root and fails with the name of the first ID not found. content is not a
 * lookup but the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final Button button;

  private ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout buttonRow, @NonNull Button button) {
    this.rootView = rootView;
    this.content = content;
    this.buttonRow = buttonRow;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is the root cast to LinearLayout, so content and getRoot() return the same object.
      // The cast throws ClassCastException for any other root type.
      LinearLayout content = (LinearLayout) rootView;

      // findChildViewById searches below the root, so the root's own ID cannot satisfy this
      // lookup.
      id = ViewIds.button_row;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = ViewIds.button_row_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ButtonRowBinding((LinearLayout) rootView, content, buttonRow, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
