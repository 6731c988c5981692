/*
 * Binds a sponsored enhanced tile under a SponsoredEnhancedListingTileView root by composing two
 * nested bindings found by id: an EnhancedListingTileBinding and a SponsoredBadgeBinding. There is
 * no inflate. bind throws with the resource name of the first id not found.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.resources;

import com.seltazo.core.adapters.viewHolders.SponsoredEnhancedListingTileView;

public final class SponsoredEnhancedTileBinding implements ViewBinding {
    private final SponsoredEnhancedListingTileView root;
    
    /**
     * Filled from the view found under ViewIds.bannerView, wrapped by
     * EnhancedListingTileBinding.bind.
     */
    public final EnhancedListingTileBinding badgeBlock;
    
    /**
     * Filled from the view found under ViewIds.infoView, wrapped by SponsoredBadgeBinding.bind.
     */
    public final SponsoredBadgeBinding detailsBlock;
    
    private SponsoredEnhancedTileBinding(
            SponsoredEnhancedListingTileView root, 
            EnhancedListingTileBinding badgeBlock, 
            SponsoredBadgeBinding detailsBlock) {
        this.root = root;
        this.badgeBlock = badgeBlock;
        this.detailsBlock = detailsBlock;
    }

    @Override
    public SponsoredEnhancedListingTileView getRoot() {
        return root;
    }

    public static SponsoredEnhancedTileBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Uses the same two ids as SponsoredBoostedTileBinding; only the nested binding
            // applied to the first view and the root type differ.
            id = app.resources.ViewIds.bannerView;
            View badgeBlock = ViewBindings.findChildViewById(rootView, id);
            if (badgeBlock == null) {
                break missingId;
            }
            EnhancedListingTileBinding badgeBlockBinding = EnhancedListingTileBinding.bind(badgeBlock);

            id = app.resources.ViewIds.infoView;
            View detailsBlock = ViewBindings.findChildViewById(rootView, id);
            if (detailsBlock == null) {
                break missingId;
            }
            SponsoredBadgeBinding detailsBlockBinding = SponsoredBadgeBinding.bind(detailsBlock);

            // The root cast comes after both nested binds, so a wrong root type throws
            // ClassCastException only at that point.
            return new SponsoredEnhancedTileBinding((SponsoredEnhancedListingTileView) rootView,
                    badgeBlockBinding, detailsBlockBinding);
        }

        // Missing id
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
