/*
 * Binds a row whose root LinearLayout also serves as the checkbox container, and exposes that
 * container and the CheckBox found inside it by ID. bind throws a NullPointerException naming the
 * ID when the CheckBox is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class CheckBoxRowBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final CheckBox checkBox;

  private CheckBoxRowBinding2(@NonNull LinearLayout rootView,
      @NonNull final LinearLayout checkboxContainer, @NonNull final CheckBox checkBox) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxRowBinding2 bind(@NonNull final View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException rather than with the missing-ID exception.
    final LinearLayout checkboxContainer = (LinearLayout) rootView;
    int id;
    missingId: {
      id = ViewIds.check_box;
      final CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root is passed twice, so rootView and checkboxContainer are the same object.
      return new CheckBoxRowBinding2(checkboxContainer, checkboxContainer, checkBox);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
