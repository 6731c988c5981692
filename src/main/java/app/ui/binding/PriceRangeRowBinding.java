/*
 * Binds a row holding two price spinners inside a LinearLayout root that is also exposed as
 * container. Each spinner view is found by ID and wrapped in its own PriceSpinnerBinding. bind
 * throws naming the first ID that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class PriceRangeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PriceSpinnerBinding first;

  @NonNull
  public final PriceSpinnerBinding second;

  private PriceRangeRowBinding(@NonNull LinearLayout rootView,
      @NonNull final LinearLayout container, @NonNull final PriceSpinnerBinding first,
      @NonNull final PriceSpinnerBinding second) {
    this.rootView = rootView;
    this.container = container;
    this.first = first;
    this.second = second;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceRangeRowBinding bind(@NonNull final View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // before any missing ID is reported.
    final LinearLayout container = (LinearLayout) rootView;
    int id;
    missingId: {
      id = ViewIds.price_range_first;
      final View first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }
      // The first spinner is fully bound before the second is looked up, so an exception from its
      // nested bind comes before any report of a missing second spinner.
      final PriceSpinnerBinding first_ = PriceSpinnerBinding.bind(first);

      id = ViewIds.price_range_second;
      final View second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }
      final PriceSpinnerBinding second_ = PriceSpinnerBinding.bind(second);

      // The root is passed twice, so rootView and container are the same LinearLayout.
      return new PriceRangeRowBinding(container, container, first_, second_);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
