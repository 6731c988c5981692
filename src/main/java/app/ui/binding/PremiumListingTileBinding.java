/*
 * Binds a premium listing tile whose only tracked child is its content view, wrapped as a
 * DetailLayoutBinding, with the tile's own view class as root. bind throws a NullPointerException
 * naming the ID if that child is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.core.adapters.viewHolders.PremiumListingTileView;

import app.resources.ViewIds;

public final class PremiumListingTileBinding implements ViewBinding {
  @NonNull
  private final PremiumListingTileView rootView;

  @NonNull
  public final DetailLayoutBinding content;

  private PremiumListingTileBinding(@NonNull PremiumListingTileView rootView,
      @NonNull final DetailLayoutBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public PremiumListingTileView getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumListingTileBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = ViewIds.tile_content;
      final View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The content view gets its own binding; any exception from that call passes straight out of
      // this method.
      final DetailLayoutBinding content_ = DetailLayoutBinding.bind(content);

      // Throws ClassCastException if the root is not the premium tile view class.
      return new PremiumListingTileBinding((PremiumListingTileView) rootView, content_);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
