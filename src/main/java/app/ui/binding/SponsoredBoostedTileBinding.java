/*
 * Binds a sponsored boosted tile by composing two nested bindings. A BoostedListingTileBinding
 * wraps the view under the bannerView id, and a SponsoredBadgeBinding wraps the view under the
 * infoView id. bind finds each container, wraps it, and throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.resources;

import com.seltazo.core.adapters.viewHolders.SponsoredBoostedListingTileView;

public final class SponsoredBoostedTileBinding implements ViewBinding {
    private final SponsoredBoostedListingTileView root;
    
    public final BoostedListingTileBinding bannerView;
    
    public final SponsoredBadgeBinding infoView;
    
    private SponsoredBoostedTileBinding(
            SponsoredBoostedListingTileView root, 
            BoostedListingTileBinding bannerView, 
            SponsoredBadgeBinding infoView) {
        this.root = root;
        this.bannerView = bannerView;
        this.infoView = infoView;
    }

    @Override
    public SponsoredBoostedListingTileView getRoot() {
        return root;
    }

    public static SponsoredBoostedTileBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = app.resources.ViewIds.bannerView;
            View bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }
            // Runs before infoView is searched, so a throw from this nested bind stops the method
            // here.
            BoostedListingTileBinding bannerViewBinding = BoostedListingTileBinding.bind(bannerView);

            id = app.resources.ViewIds.infoView;
            View infoView = ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }
            SponsoredBadgeBinding infoViewBinding = SponsoredBadgeBinding.bind(infoView);

            // The cast to SponsoredBoostedListingTileView comes last. A root of another type
            // throws ClassCastException only after both nested bindings are built.
            return new SponsoredBoostedTileBinding((SponsoredBoostedListingTileView) rootView,
                    bannerViewBinding, infoViewBinding);
        }

        // Missing id
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
