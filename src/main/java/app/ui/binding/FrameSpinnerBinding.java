/*
 * Binds an existing FrameLayout root and its spinner child to typed fields; there is no inflate
 * method, so callers must already hold the inflated root. bind throws NullPointerException naming
 * the spinner ID if that child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class FrameSpinnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatSpinner spinner;

  private FrameSpinnerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.frame = frame;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameSpinnerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // frame is the root itself cast, so frame and getRoot return the same object; a
      // non-FrameLayout root throws ClassCastException here, before the spinner lookup.
      FrameLayout frame = (FrameLayout) rootView;

      id = ViewIds.spinnerId;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Only one lookup exists, so reaching the end of the block means the spinner was found.
      return new FrameSpinnerBinding((FrameLayout) rootView, frame, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
