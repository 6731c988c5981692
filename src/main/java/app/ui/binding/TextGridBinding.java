/*
 * Binds a LinearLayout holding four required TextViews, looked up by the ids first_text through
 * fourth_text and exposed under price-related field names. bind checks them in order and reports
 * the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class TextGridBinding implements ViewBinding {
  private final LinearLayout root;

  /**
   * Field names do not match the ids: priceFrom comes from first_text, priceLabel from
   * second_text, priceSeparator from third_text and priceTo from fourth_text.
   */
  public final TextView priceFrom;

  public final TextView priceLabel;

  public final TextView priceSeparator;

  public final TextView priceTo;

  private TextGridBinding(LinearLayout root, TextView priceFrom, TextView priceLabel,
      TextView priceSeparator, TextView priceTo) {
    this.root = root;
    this.priceFrom = priceFrom;
    this.priceLabel = priceLabel;
    this.priceSeparator = priceSeparator;
    this.priceTo = priceTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextGridBinding bind(@NonNull View rootView) {
    // When third_text and fourth_text are both absent, id holds third_text at the break and the
    // message names it.
    int id;
    missingId: {
      id = ViewIds.first_text;
      TextView priceFrom = ViewBindings.findChildViewById(rootView, id);
      if (priceFrom == null) {
        break missingId;
      }

      id = ViewIds.second_text;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = ViewIds.third_text;
      TextView priceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (priceSeparator == null) {
        break missingId;
      }

      id = ViewIds.fourth_text;
      TextView priceTo = ViewBindings.findChildViewById(rootView, id);
      if (priceTo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all four
      // lookups have succeeded.
      return new TextGridBinding((LinearLayout) rootView, priceFrom, priceLabel, priceSeparator, priceTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
