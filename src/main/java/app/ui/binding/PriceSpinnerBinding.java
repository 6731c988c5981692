/*
 * Binds a view that is itself a PriceSpinner, exposing it both as root and as spinner, together
 * with one child wrapped as a TextIconItemBinding. bind throws naming the ID if that child is
 * missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.view.impl.PriceSpinner;

import app.resources.ViewIds;

public final class PriceSpinnerBinding implements ViewBinding {
  @NonNull
  private final PriceSpinner rootView;

  @NonNull
  public final TextIconItemBinding content;

  @NonNull
  public final PriceSpinner spinner;

  private PriceSpinnerBinding(@NonNull PriceSpinner rootView,
      @NonNull final TextIconItemBinding content, @NonNull final PriceSpinner spinner) {
    this.rootView = rootView;
    this.content = content;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public PriceSpinner getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceSpinnerBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = ViewIds.price_spinner_content;
      final View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The child gets its own binding; any exception from that call passes straight out.
      final TextIconItemBinding content_ = TextIconItemBinding.bind(content);

      // The root is cast twice, so rootView and spinner are one object; the casts run after the
      // lookup, so a missing child is reported before any type mismatch.
      return new PriceSpinnerBinding((PriceSpinner) rootView, content_, (PriceSpinner) rootView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
