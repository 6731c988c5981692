/*
 * Binds a filter panel with a title, two AppCompatSpinners, a MultiSelectionSpinner and three
 * LinearLayouts, one of which is the root itself. bind checks each required child by id in
 * declared order and throws a NullPointerException with the resource name of the first missing
 * one. There is no inflate method, so callers supply an already inflated tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.component.view.MultiSelectionSpinner;

public final class MultiSelectFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatSpinner primarySpinner;

  @NonNull
  public final AppCompatSpinner secondarySpinner;

  /**
   * Assigned the root view by bind, so it is the same LinearLayout that getRoot() returns, not a
   * separate child.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout selectionLayout;

  @NonNull
  public final MultiSelectionSpinner multiSelectSpinner;

  @NonNull
  public final LinearLayout footerLayout;

  private MultiSelectFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull AppCompatSpinner primarySpinner, @NonNull AppCompatSpinner secondarySpinner,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout selectionLayout,
      @NonNull MultiSelectionSpinner multiSelectSpinner, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.primarySpinner = primarySpinner;
    this.secondarySpinner = secondarySpinner;
    this.containerLayout = containerLayout;
    this.selectionLayout = selectionLayout;
    this.multiSelectSpinner = multiSelectSpinner;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSelectFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.filterTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.primarySpinner;
      AppCompatSpinner primarySpinner = ViewBindings.findChildViewById(rootView, id);
      if (primarySpinner == null) {
        break missingId;
      }

      id = ViewIds.secondarySpinner;
      AppCompatSpinner secondarySpinner = ViewBindings.findChildViewById(rootView, id);
      if (secondarySpinner == null) {
        break missingId;
      }

      // No id is looked up here, so id still holds the secondary spinner's id; this step cannot
      // break out, and the cast fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = ViewIds.selectionLayout;
      LinearLayout selectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
        break missingId;
      }

      // The generic lookup is typed by its assignment target, so a view of a different class under
      // this id fails with ClassCastException rather than returning null.
      id = ViewIds.multiSelectSpinner;
      MultiSelectionSpinner multiSelectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectSpinner == null) {
        break missingId;
      }

      id = ViewIds.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // containerLayout and the root argument are the same object, so the binding holds the root
      // twice under different names.
      return new MultiSelectFilterBinding((LinearLayout) rootView, titleText, primarySpinner,
          secondarySpinner, containerLayout, selectionLayout, multiSelectSpinner, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
