/*
 * Gives typed access to the alert controls of the saved_search_alerts layout: a container and
 * three toggle groups. inflate builds the view tree and then hands it to bind. bind finds each
 * required child by id, in the order the fields are declared, and creates the binding only when
 * all four exist. If any is missing, it throws an exception that names the first missing id, so
 * callers never receive a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.seltazo.R;

/**
 * Alert toggles of a saved search card (layout saved_search_alerts): push, email, and daily or instant, in the form the view-binding compiler generates.
 */
public final class SavedSearchAlertsBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts it to that type after all children are
   * found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertView;

  @NonNull
  public final MaterialButtonToggleGroup pushToggleGroup;

  @NonNull
  public final MaterialButtonToggleGroup emailToggleGroup;

  @NonNull
  public final MaterialButtonToggleGroup dailyInstantToggleGroup;

  private SavedSearchAlertsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertView,
      @NonNull MaterialButtonToggleGroup pushToggleGroup,
      @NonNull MaterialButtonToggleGroup emailToggleGroup,
      @NonNull MaterialButtonToggleGroup dailyInstantToggleGroup) {
    this.rootView = rootView;
    this.alertView = alertView;
    this.pushToggleGroup = pushToggleGroup;
    this.emailToggleGroup = emailToggleGroup;
    this.dailyInstantToggleGroup = dailyInstantToggleGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied and nothing is attached.
   */
  @NonNull
  public static SavedSearchAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedSearchAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout parameters. It is
    // added to parent only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.saved_search_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedSearchAlertsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup break out to one shared error path, with id left
    // at the id that failed.
    missingId: {
      id = R.id.alertView;
      LinearLayout alertView = ViewBindings.findChildViewById(rootView, id);
      if (alertView == null) {
        break missingId;
      }

      id = R.id.pushToggleGroup;
      MaterialButtonToggleGroup pushToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (pushToggleGroup == null) {
        break missingId;
      }

      id = R.id.emailToggleGroup;
      MaterialButtonToggleGroup emailToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailToggleGroup == null) {
        break missingId;
      }

      id = R.id.dailyInstantToggleGroup;
      MaterialButtonToggleGroup dailyInstantToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (dailyInstantToggleGroup == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a missing child is reported before a
      // wrong root type could raise ClassCastException.
      return new SavedSearchAlertsBinding((LinearLayout) rootView, alertView, pushToggleGroup, emailToggleGroup, dailyInstantToggleGroup);
    }
    // The message uses the resource name of the failing id rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
