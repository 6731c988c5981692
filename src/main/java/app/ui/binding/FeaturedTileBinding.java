/*
 * Binds a featured-listing tile whose root is a FeaturedListingTileView and whose content is split
 * into two nested bindings. bind finds each child, passes it straight to that binding's own bind,
 * and combines the two results. The contents section is bound before the tile-info child is even
 * searched.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.seltazo.core.adapters.viewHolders.FeaturedListingTileView;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeaturedTileBinding implements ViewBinding {
    @NonNull
    private final FeaturedListingTileView rootView;

    @NonNull
    public final DetailLayoutBinding contents;

    @NonNull
    public final ListingTileInfoBinding tileInfo;

    private FeaturedTileBinding(@NonNull FeaturedListingTileView rootView,
                                @NonNull DetailLayoutBinding contents,
                                @NonNull ListingTileInfoBinding tileInfo) {
        this.rootView = rootView;
        this.contents = contents;
        this.tileInfo = tileInfo;
    }

    @Override
    @NonNull
    public FeaturedListingTileView getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturedTileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.contents;
            View contents = ViewBindings.findChildViewById(rootView, id);
            if (contents == null) {
                break missingId;
            }
            DetailLayoutBinding binding_contents = DetailLayoutBinding.bind(contents);

            // Unlike the contents lookup, this id is read from an R class rather than from
            // ViewIds.
            id = com.seltazo.R.id.listingTileInfo;
            View tileInfo = ViewBindings.findChildViewById(rootView, id);
            if (tileInfo == null) {
                break missingId;
            }
            ListingTileInfoBinding binding_tileInfo = ListingTileInfoBinding.bind(tileInfo);

            return new FeaturedTileBinding((FeaturedListingTileView) rootView, binding_contents, binding_tileInfo);
        }
        // id names either contents or the tile-info id, whichever lookup returned null; problems
        // raised inside the nested bind calls do not pass through here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
