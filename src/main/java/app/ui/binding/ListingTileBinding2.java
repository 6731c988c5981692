/*
 * Binds a root of a custom tile view type by finding two required child views and wrapping each in
 * its own nested binding, HeaderTextBinding and EnhancedListingTileBinding. Their contents are
 * reached through those objects. A missing child stops the search and produces a
 * NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class ListingTileBinding2 implements ViewBinding {
    private final com.seltazo.core.adapters.viewHolders.GroupEnhancedListingTileView rootView;

    public final HeaderTextBinding headerTextBinding;

    public final EnhancedListingTileBinding enhancedListingTileBinding;

    private ListingTileBinding2(com.seltazo.core.adapters.viewHolders.GroupEnhancedListingTileView root,
            HeaderTextBinding headerTextBinding,
            EnhancedListingTileBinding enhancedListingTileBinding) {
        this.rootView = root;
        this.headerTextBinding = headerTextBinding;
        this.enhancedListingTileBinding = enhancedListingTileBinding;
    }

    @Override
    public com.seltazo.core.adapters.viewHolders.GroupEnhancedListingTileView getRoot() {
        return rootView;
    }

    public static ListingTileBinding2 bind(View root) {
        int viewId = ViewIds.listingTileHeader;
        View tile_section = ViewBindings.findChildViewById(root, viewId);
        if (tile_section != null) {
            HeaderTextBinding tileSection = HeaderTextBinding.bind(tile_section);
            viewId = ViewIds.listingTileEnhanced;
            View tile_footer = ViewBindings.findChildViewById(root, viewId);
            if (tile_footer != null) {
                // The header binding is built before the second lookup, so its bind runs even when
                // the second child turns out to be missing and the method throws.
                EnhancedListingTileBinding tileFooter = EnhancedListingTileBinding.bind(tile_footer);
                // The unchecked cast means a root of another class throws ClassCastException, but
                // only after both children were found.
                return new ListingTileBinding2((com.seltazo.core.adapters.viewHolders.GroupEnhancedListingTileView) root,
                        tileSection, tileFooter);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(viewId)));
    }
}
