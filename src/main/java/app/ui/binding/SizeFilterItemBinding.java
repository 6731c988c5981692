/*
 * Gives typed access to the hint label and the value label of a section whose root view the caller
 * already has. bind finds both labels by id, hint first, and creates the binding only when both
 * exist. Otherwise it throws an exception naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;

/**
 * Binding of the size spinner's included label section (layout size_filter_item): the small hint
 * label and the value label under it.
 */
public final class SizeFilterItemBinding implements ViewBinding {
  /**
   * The root is stored as a plain View with no cast, so any view type may be the section's root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final TextView valueLabel;

  private SizeFilterItemBinding(@NonNull View rootView, @NonNull TextView hintLabel,
      @NonNull TextView valueLabel) {
    this.rootView = rootView;
    this.hintLabel = hintLabel;
    this.valueLabel = valueLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SizeFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The hint label is looked up first. If both labels are missing, the message names this id.
      id = R.id.hintLabel;
      TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = R.id.valueLabel;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      return new SizeFilterItemBinding(rootView, hintLabel, valueLabel);
    }
    // Reached only by a break. Its message names the id of the label that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
