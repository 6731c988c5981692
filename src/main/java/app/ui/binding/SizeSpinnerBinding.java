/*
 * Binds a SizeSpinner used as a layout root to a footer child and to the spinner itself. Only bind
 * exists, so the root must already be inflated. The footer is an included layout, bound through
 * SizeFilterItemBinding, and bind throws NullPointerException naming the footer ID if it is
 * absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.view.impl.SizeSpinner;

import app.resources.ViewIds;

public final class SizeSpinnerBinding implements ViewBinding {
  @NonNull
  private final SizeSpinner rootView;

  @NonNull
  public final SizeFilterItemBinding footer;

  @NonNull
  public final SizeSpinner spinner;

  private SizeSpinnerBinding(@NonNull SizeSpinner rootView, @NonNull SizeFilterItemBinding footer,
      @NonNull SizeSpinner spinner) {
    this.rootView = rootView;
    this.footer = footer;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public SizeSpinner getRoot() {
    return rootView;
  }

  @NonNull
  public static SizeSpinnerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // spinner is the root cast, so spinner and getRoot are one object; a wrong root type throws
      // ClassCastException before the footer lookup.
      SizeSpinner spinner = (SizeSpinner) rootView;

      id = ViewIds.spinnerFooterId;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer view is wrapped in its own binding, and any exception from that call propagates
      // out of bind.
      SizeFilterItemBinding binding_footer = SizeFilterItemBinding.bind(footer);

      return new SizeSpinnerBinding((SizeSpinner) rootView, binding_footer, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
