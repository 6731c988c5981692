/*
 * Binds a LinearLayout root holding two spinners to typed fields. No inflate method exists, so
 * callers pass an already inflated root to bind. bind finds both spinners by ID, checking the
 * first spinner before the second, and builds the binding only when both exist. Otherwise it
 * throws NullPointerException naming the ID that was missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class SpinnerPairBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatSpinner firstSpinner;

  @NonNull
  public final AppCompatSpinner secondSpinner;

  private SpinnerPairBinding3(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull AppCompatSpinner firstSpinner, @NonNull AppCompatSpinner secondSpinner) {
    this.rootView = rootView;
    this.layout = layout;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerPairBinding3 bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // If both spinners are missing, only the first spinner's ID is reported, because the break
      // happens on the first null.
      id = ViewIds.firstSpinnerId;
      AppCompatSpinner firstSpinner = ViewBindings.findChildViewById(rootView, id);
      if (firstSpinner == null) {
        break missingId;
      }

      id = ViewIds.secondSpinnerId;
      AppCompatSpinner secondSpinner = ViewBindings.findChildViewById(rootView, id);
      if (secondSpinner == null) {
        break missingId;
      }

      // layout is the root itself cast, so layout and getRoot return the same object; this cast
      // runs only after both spinners were found.
      LinearLayout layout = (LinearLayout) rootView;

      return new SpinnerPairBinding3((LinearLayout) rootView, layout, firstSpinner, secondSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
