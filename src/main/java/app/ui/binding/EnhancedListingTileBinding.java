/*
 * Binds an EnhancedListingTileView root that contains two included sub-layouts. Each include is
 * wrapped in its own binding rather than exposed as a raw view. bind finds each include by id and
 * delegates to that child binding's bind. The outer binding is therefore built only when both
 * includes and all of their required children resolve.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.core.adapters.viewHolders.EnhancedListingTileView;

public final class EnhancedListingTileBinding implements ViewBinding {
  @NonNull private final EnhancedListingTileView rootView;

  @NonNull public final DetailLayoutBinding content;

  @NonNull
  public final ListingTileInfoBinding tileInfo;

  private EnhancedListingTileBinding(@NonNull EnhancedListingTileView rootView,
      @NonNull DetailLayoutBinding content,
    @NonNull ListingTileInfoBinding tileInfo) {
    this.rootView = rootView;
    this.content = content;
    this.tileInfo = tileInfo;
  }

  @Override
  @NonNull
  public EnhancedListingTileView getRoot() {
    return rootView;
  }

  @NonNull
  public static EnhancedListingTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = app.resources.ViewIds.listingTileContent;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs before the tileInfo lookup, so a view missing inside content throws
      // from DetailLayoutBinding before tileInfo is checked.
      DetailLayoutBinding binding_content = DetailLayoutBinding.bind(content);

      id = com.seltazo.R.id.listingTileInfo;
      View tileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tileInfo == null) {
        break missingId;
      }
      ListingTileInfoBinding binding_tileInfo = ListingTileInfoBinding.bind(tileInfo);

      // Reached only when both includes were found and both nested binds succeeded.
      return new EnhancedListingTileBinding((EnhancedListingTileView) rootView, binding_content, binding_tileInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
