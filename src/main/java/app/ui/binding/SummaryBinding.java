/*
 * Binds a summary row with label, value and two further value texts, plus a nested IconRowBinding
 * built from a child view. bind checks children in declared order, reuses the root as
 * detailsLayout, and wraps the summaryItem child with IconRowBinding.bind. The first missing id
 * ends binding with a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView firstValueText;

  @NonNull
  public final TextView secondValueText;

  @NonNull
  public final IconRowBinding itemBinding;

  private SummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull LinearLayout detailsLayout,
      @NonNull TextView firstValueText, @NonNull TextView secondValueText,
      @NonNull IconRowBinding itemBinding) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.valueText = valueText;
    this.detailsLayout = detailsLayout;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
    this.itemBinding = itemBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // No lookup happens here: the root itself becomes detailsLayout, so id keeps the valueText
      // id and this step cannot take the break.
      LinearLayout detailsLayout = (LinearLayout) rootView;

      id = ViewIds.firstValueText;
      TextView firstValueText = ViewBindings.findChildViewById(rootView, id);
      if (firstValueText == null) {
        break missingId;
      }

      id = ViewIds.secondValueText;
      TextView secondValueText = ViewBindings.findChildViewById(rootView, id);
      if (secondValueText == null) {
        break missingId;
      }

      id = ViewIds.summaryItem;
      // Fetched as a plain View because only the nested binding, not the view, is stored in the
      // result.
      View itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }
      // The nested bind runs last, after all direct children have been found, so its own failures
      // surface only when every other id of this layout is present.
      IconRowBinding itemBinding = IconRowBinding.bind(itemView);

      return new SummaryBinding((LinearLayout) rootView, labelText, valueText, detailsLayout,
          firstValueText, secondValueText, itemBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
