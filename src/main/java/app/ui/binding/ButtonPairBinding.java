/*
 * Wraps an already inflated LinearLayout that holds two buttons and a button container, giving
 * typed access to each. There is no inflate here, so the caller inflates the layout and passes its
 * root to bind, and that root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonPairBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button primaryButton;

  @NonNull public final LinearLayout buttonContainer;

  @NonNull public final Button secondaryButton;

  private ButtonPairBinding(@NonNull LinearLayout rootView, @NonNull Button primaryButton,
      @NonNull LinearLayout buttonContainer, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.buttonContainer = buttonContainer;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPairBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run primary button, then container, then secondary button. If the first two exist
    // but the secondary is absent, id ends at secondaryButton and the exception names that
    // resource.
    missingId: {
      id = app.resources.ViewIds.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = app.resources.ViewIds.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = app.resources.ViewIds.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all three
      // children were found.
      return new ButtonPairBinding((LinearLayout) rootView, primaryButton, buttonContainer,
          secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
