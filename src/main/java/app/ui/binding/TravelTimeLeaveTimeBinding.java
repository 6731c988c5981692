/*
 * Binds a TravelTimeLeaveTimeView root holding two spinner-and-radio-button pairs, one for the
 * hour and one for the minute. bind is the only factory, so the view is inflated elsewhere. bind
 * checks hour spinner, hour radio, minute spinner and minute radio in that order and throws naming
 * the first absent one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.component.view.TravelTimeLeaveTimeView;

public final class TravelTimeLeaveTimeBinding implements ViewBinding {
  @NonNull private final TravelTimeLeaveTimeView rootView;

  @NonNull public final AppCompatSpinner leaveHourSpinner;

  @NonNull public final RadioButton leaveHourRadio;

  @NonNull public final AppCompatSpinner leaveMinuteSpinner;

  @NonNull public final RadioButton leaveMinuteRadio;

  private TravelTimeLeaveTimeBinding(@NonNull TravelTimeLeaveTimeView rootView,
      @NonNull AppCompatSpinner leaveHourSpinner, @NonNull RadioButton leaveHourRadio,
      @NonNull AppCompatSpinner leaveMinuteSpinner, @NonNull RadioButton leaveMinuteRadio) {
    this.rootView = rootView;
    this.leaveHourSpinner = leaveHourSpinner;
    this.leaveHourRadio = leaveHourRadio;
    this.leaveMinuteSpinner = leaveMinuteSpinner;
    this.leaveMinuteRadio = leaveMinuteRadio;
  }

  @Override
  @NonNull
  public TravelTimeLeaveTimeView getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelTimeLeaveTimeBinding bind(@NonNull View rootView) {
    int id;
    // For example, with the hour pair present and the minute spinner missing, the block exits with
    // id at leaveMinuteSpinner and the minute radio is never looked up.
    missingId: {
      id = app.resources.ViewIds.leaveHourSpinner;
      AppCompatSpinner leaveHourSpinner = ViewBindings.findChildViewById(rootView, id);
      if (leaveHourSpinner == null) {
        break missingId;
      }

      id = app.resources.ViewIds.leaveHourRadio;
      RadioButton leaveHourRadio = ViewBindings.findChildViewById(rootView, id);
      if (leaveHourRadio == null) {
        break missingId;
      }

      id = app.resources.ViewIds.leaveMinuteSpinner;
      AppCompatSpinner leaveMinuteSpinner = ViewBindings.findChildViewById(rootView, id);
      if (leaveMinuteSpinner == null) {
        break missingId;
      }

      id = app.resources.ViewIds.leaveMinuteRadio;
      RadioButton leaveMinuteRadio = ViewBindings.findChildViewById(rootView, id);
      if (leaveMinuteRadio == null) {
        break missingId;
      }

      // Spinners and radios alternate in the argument list to match the constructor. There are two
      // of each type, so a swapped pair would still compile.
      return new TravelTimeLeaveTimeBinding((TravelTimeLeaveTimeView) rootView, leaveHourSpinner,
          leaveHourRadio, leaveMinuteSpinner, leaveMinuteRadio);
    }
    // Looking up the name needs the root's Resources, and that happens only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
