/*
 * Wraps an inflated five-label layout so callers reach its five TextViews and its LinearLayout
 * root through typed fields instead of repeated lookups. inflate builds the view tree from
 * LayoutIds.five_label and hands it to bind. bind looks up each label by id in a fixed order and
 * throws as soon as one is absent. Every field is final and set once, when bind succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FiveLabelBinding implements ViewBinding {
  private final LinearLayout root;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final TextView fourthLabel;

  public final TextView fifthLabel;

  /**
   * Refers to the same LinearLayout as root; bind passes rootView for both.
   */
  public final LinearLayout container;

  private FiveLabelBinding(LinearLayout root, TextView firstLabel, TextView secondLabel,
      TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, LinearLayout container) {
    this.root = root;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FiveLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. Attaching
    // is done by the addView below, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(LayoutIds.five_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiveLabelBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so when a lookup returns null and the block is left,
    // the message names exactly that id. For example, if first_label is found but second_label is
    // not, the error reports second_label.
    int id;
    missingId: {
      id = ViewIds.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ViewIds.fourth_label;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = ViewIds.fifth_label;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a LinearLayout, even when
      // all five labels exist.
      return new FiveLabelBinding((LinearLayout) rootView, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
