/*
 * Binds a toolbar whose root is a MappedResultsToolbarView, exposing its title text and icon
 * image. bind looks up the title, then the icon, below the root. It throws with the resource name
 * of whichever is found missing first. The class has no inflate method, so it needs an already
 * inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import com.seltazo.component.view.MappedResultsToolbarView;

public final class MappedResultsToolbarBinding implements ViewBinding {
  @NonNull
  private final MappedResultsToolbarView rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  private MappedResultsToolbarBinding(@NonNull MappedResultsToolbarView rootView,
      @NonNull TextView titleView, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public MappedResultsToolbarView getRoot() {
    return rootView;
  }

  @NonNull
  public static MappedResultsToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.mapped_results_title;
      // A missing title stops binding before the icon is searched.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.mapped_results_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The cast needs the root to be a MappedResultsToolbarView; a different view type throws
      // ClassCastException.
      return new MappedResultsToolbarBinding((MappedResultsToolbarView) rootView, titleView,
          iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
