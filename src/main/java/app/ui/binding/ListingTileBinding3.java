/*
 * Binds a listing tile whose root is a ListingTileView containing two sub-layouts, a detail layout
 * and a content block, each wrapped by its own binding class. bind finds and binds the detail view
 * first, then finds and binds the content view. It throws with the resource name of whichever view
 * is missing.
 */
package app.ui.binding;

import android.view.View;

import com.seltazo.core.adapters.viewHolders.ListingTileView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

public final class ListingTileBinding3 implements ViewBinding {
    private final ListingTileView root;
    public final DetailLayoutBinding detailLayout;
    public final ListingTileView listingTileView;
    public final ListingTileContentBinding content;

    private ListingTileBinding3(ListingTileView root, DetailLayoutBinding detailLayout, ListingTileView listingTileView, ListingTileContentBinding content) {
        this.root = root;
        this.detailLayout = detailLayout;
        this.listingTileView = listingTileView;
        this.content = content;
    }

    @Override
    public ListingTileView getRoot() {
        return root;
    }

    public static ListingTileBinding3 bind(View rootView) {
        int id = ViewIds.listing_tile_detail_layout;

        View detailLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (detailLayoutView != null) {
            // DetailLayoutBinding.bind runs before the content block is looked up, so any
            // exception it throws surfaces before the content lookup happens.
            DetailLayoutBinding detailLayout = DetailLayoutBinding.bind(detailLayoutView);
            // This id comes from the R class rather than ViewIds.
            id = com.seltazo.R.id.listingTileContentBlock;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            // A missing content block throws here inside the block rather than at the shared throw
            // below; both give the same message form.
            if (contentView == null) {
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            ListingTileContentBinding content = ListingTileContentBinding.bind(contentView);
            ListingTileView listingTileView = (ListingTileView) rootView;
            ListingTileView root = listingTileView;

            return new ListingTileBinding3(root, detailLayout, listingTileView, content);
        }

        // Reached only when the detail layout is absent, with id still holding its ViewIds
        // constant.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
