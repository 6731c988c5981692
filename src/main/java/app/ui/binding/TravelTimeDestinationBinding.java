/*
 * Binds a TravelTimeDestinationView root with an icon, an autocomplete text input and a clear
 * button. inflate builds the view from its layout and optionally attaches it, then bind resolves
 * the three children in order and throws on the first missing one. The root appears twice: as the
 * private root and as the public destinationView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.component.view.TravelTimeDestinationView;

public final class TravelTimeDestinationBinding implements ViewBinding {
  @NonNull private final TravelTimeDestinationView rootView;

  /**
   * The same object as the root returned by getRoot().
   */
  @NonNull public final TravelTimeDestinationView destinationView;

  @NonNull public final ImageView iconView;

  @NonNull public final AutoCompleteTextView textInput;

  @NonNull public final ImageButton clearButton;

  private TravelTimeDestinationBinding(@NonNull TravelTimeDestinationView rootView,
      @NonNull TravelTimeDestinationView destinationView, @NonNull ImageView iconView,
      @NonNull AutoCompleteTextView textInput, @NonNull ImageButton clearButton) {
    this.rootView = rootView;
    this.destinationView = destinationView;
    this.iconView = iconView;
    this.textInput = textInput;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public TravelTimeDestinationView getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelTimeDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the destination root rather than the parent, and
    // bind casts that root.
    View root = inflater.inflate(app.resources.LayoutIds.travelTimeDestination, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelTimeDestinationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup and outside any null check, so a root of another type
      // throws ClassCastException rather than the missing-view exception.
      TravelTimeDestinationView destinationView = (TravelTimeDestinationView) rootView;

      id = app.resources.ViewIds.destinationIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = app.resources.ViewIds.destinationInput;
      AutoCompleteTextView textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // The clear button is the last check; if only it is absent, the message names
      // destinationClearButton.
      id = app.resources.ViewIds.destinationClearButton;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      return new TravelTimeDestinationBinding((TravelTimeDestinationView) rootView,
          destinationView, iconView, textInput, clearButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
