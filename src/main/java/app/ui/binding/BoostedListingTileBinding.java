/*
 * Binds an existing tile whose root is a BoostedListingTileView; it does not inflate one. bind
 * finds the single child with the content ID and wraps it in a DetailLayoutBinding, so callers
 * reach the inner views through contentSection.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import com.seltazo.core.adapters.viewHolders.BoostedListingTileView;

public final class BoostedListingTileBinding implements ViewBinding {
  @NonNull
  private final BoostedListingTileView rootView;

  @NonNull
  public final DetailLayoutBinding contentSection;

  private BoostedListingTileBinding(@NonNull BoostedListingTileView rootView,
      @NonNull DetailLayoutBinding contentSection) {
    this.rootView = rootView;
    this.contentSection = contentSection;
  }

  @Override
  @NonNull
  public BoostedListingTileView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoostedListingTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.boosted_listing_content;
      View contentSection = ViewBindings.findChildViewById(rootView, id);
      if (contentSection == null) {
        break missingId;
      }
      // The nested binding is built from the found child view, not from the tile root.
      DetailLayoutBinding binding_contentSection = DetailLayoutBinding.bind(contentSection);

      // The cast needs the given root to be a BoostedListingTileView; any other view type throws
      // ClassCastException.
      return new BoostedListingTileBinding((BoostedListingTileView) rootView, binding_contentSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
