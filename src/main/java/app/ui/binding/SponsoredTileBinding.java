/*
 * Binds a tile whose root is a SponsoredFeaturedListingTileView by finding two child views and
 * wrapping each in its own binding: the headerBar child in a FeaturedTileBinding and the detailBar
 * child in a SponsoredBadgeBinding. The class offers no inflate, so the caller must already hold
 * the inflated root. A lookup that fails here throws naming this file's missing id. A child that
 * exists but lacks its own inner views makes the nested bind throw instead.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;
import com.seltazo.core.adapters.viewHolders.SponsoredFeaturedListingTileView;

/**
 * Two nested bindings over a SponsoredFeaturedListingTileView root (layout tile_sponsored_featured_listing): the featured tile and the sponsored badge above it. Only bind creates it.
 */
public final class SponsoredTileBinding implements ViewBinding {
  @NonNull
  private final SponsoredFeaturedListingTileView rootView;

  @NonNull
  public final FeaturedTileBinding headerBar;

  @NonNull
  public final SponsoredBadgeBinding detailBar;

  private SponsoredTileBinding(@NonNull SponsoredFeaturedListingTileView rootView,
      @NonNull FeaturedTileBinding headerBar,
      @NonNull SponsoredBadgeBinding detailBar) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.detailBar = detailBar;
  }

  @Override
  @NonNull
  public SponsoredFeaturedListingTileView getRoot() {
    return rootView;
  }

  @NonNull
  public static SponsoredTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // headerBar is found and bound before detailBar is looked up. If both are missing, the
      // message names headerBar. If headerBar's inner views are missing, FeaturedTileBinding.bind
      // throws before detailBar is checked.
      id = R.id.headerBar;
      View headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }
      FeaturedTileBinding binding_headerBar = FeaturedTileBinding.bind(headerBar);

      id = R.id.detailBar;
      View detailBar = ViewBindings.findChildViewById(rootView, id);
      if (detailBar == null) {
        break missingId;
      }
      // The found view becomes the root handed to SponsoredBadgeBinding.bind, so it must itself be
      // a LinearLayout that contains a sponsoredBadge TextView.
      SponsoredBadgeBinding binding_detailBar = SponsoredBadgeBinding.bind(detailBar);

      // The root must be a SponsoredFeaturedListingTileView, or this cast throws
      // ClassCastException after both nested bindings were already built.
      return new SponsoredTileBinding((SponsoredFeaturedListingTileView) rootView, binding_headerBar, binding_detailBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
