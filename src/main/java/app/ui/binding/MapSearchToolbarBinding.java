/*
 * Binds a MapSearchToolbarView root with a title, an action button and an icon. bind is the only
 * factory here, so the toolbar view is inflated elsewhere and passed in. bind resolves the three
 * children in order and throws on the first that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.component.view.MapSearchToolbarView;

public final class MapSearchToolbarBinding implements ViewBinding {
  @NonNull private final MapSearchToolbarView rootView;

  @NonNull public final TextView titleText;

  @NonNull public final Button actionButton;

  @NonNull public final ImageView iconView;

  private MapSearchToolbarBinding(@NonNull MapSearchToolbarView rootView,
      @NonNull TextView titleText, @NonNull Button actionButton, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public MapSearchToolbarView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSearchToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Title, action and icon are looked up in that order. The first null leaves id at that view's
    // resource for the message.
    missingId: {
      id = app.resources.ViewIds.mapSearchTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.mapSearchAction;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = app.resources.ViewIds.mapSearchIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root must be a MapSearchToolbarView, or this cast throws even after all children were
      // found.
      return new MapSearchToolbarBinding((MapSearchToolbarView) rootView, titleText, actionButton,
          iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
