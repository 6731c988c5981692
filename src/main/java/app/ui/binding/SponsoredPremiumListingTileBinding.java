/*
 * Binds a SponsoredPremiumListingTileView whose two children are wrapped in nested bindings: a
 * PremiumListingTileBinding found by content_layout and a SponsoredLabelBinding found by details.
 * bind resolves them in that order, so a tile missing both reports content_layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import com.seltazo.core.adapters.viewHolders.SponsoredPremiumListingTileView;

public final class SponsoredPremiumListingTileBinding implements ViewBinding {
  private final SponsoredPremiumListingTileView root;

  /**
   * Built from the view with id content_layout, not from an id named after info.
   */
  public final PremiumListingTileBinding info;

  public final SponsoredLabelBinding details;

  private SponsoredPremiumListingTileBinding(SponsoredPremiumListingTileView root,
      PremiumListingTileBinding info, SponsoredLabelBinding details) {
    this.root = root;
    this.info = info;
    this.details = details;
  }

  @Override
  @NonNull
  public SponsoredPremiumListingTileView getRoot() {
    return root;
  }

  @NonNull
  public static SponsoredPremiumListingTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.content_layout;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      // The child's own required views are checked inside PremiumListingTileBinding.bind before
      // details is looked up.
      PremiumListingTileBinding binding_info = PremiumListingTileBinding.bind(info);

      id = ViewIds.details;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      SponsoredLabelBinding binding_details = SponsoredLabelBinding.bind(details);

      // Throws ClassCastException if the root is not a SponsoredPremiumListingTileView.
      return new SponsoredPremiumListingTileBinding((SponsoredPremiumListingTileView) rootView, binding_info, binding_details);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
