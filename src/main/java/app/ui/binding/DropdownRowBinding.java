/*
 * Binds a LinearLayout root with one required spinner, exposing the spinner and the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class DropdownRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSpinner ddItems;

  @NonNull
  public final LinearLayout dropdownRow;

  private DropdownRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatSpinner ddItems,
      @NonNull LinearLayout dropdownRow) {
    this.rootView = rootView;
    this.ddItems = ddItems;
    this.dropdownRow = dropdownRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownRowBinding bind(@NonNull View rootView) {
    int id = ViewIds.ddItems;
    // The spinner is searched for among rootView's descendants. If it is absent, bind throws a
    // NullPointerException whose message carries the resource name of ViewIds.ddItems.
    AppCompatSpinner ddItems = ViewBindings.findChildViewById(rootView, id);
    if (ddItems == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // dropdownRow is the same object as rootView, so the field and getRoot return one view. The
    // cast throws ClassCastException if the root is not a LinearLayout, and it is reached only
    // after the spinner is found.
    LinearLayout dropdownRow = (LinearLayout) rootView;

    return new DropdownRowBinding((LinearLayout) rootView, ddItems, dropdownRow);
  }
}
