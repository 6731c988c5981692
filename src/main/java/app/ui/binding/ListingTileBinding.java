/*
 * Binds a listing tile whose root is a RelativeLayout holding price, address and badge texts,
 * three custom image views inside frames, and two nested bindings. There is no inflate method, so
 * callers pass an existing view to bind. bind searches each child by id in a fixed order and wraps
 * the status bar and tile info subtrees in their own bindings. The first absent child stops
 * binding with a NullPointerException naming its id. The last id comes from a different resource
 * class than the others.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import com.seltazo.view.impl.image.CustomImageView;

public final class ListingTileBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView addressText;

    /**
     * The frame and the image inside it are separate fields, so code can show or size the
     * container independently of the image it holds.
     */
    @NonNull
    public final FrameLayout primaryImageFrame;

    @NonNull
    public final CustomImageView primaryImage;

    @NonNull
    public final CustomImageView secondaryImage;

    @NonNull
    public final FrameLayout thumbnailFrame;

    @NonNull
    public final CustomImageView thumbnailImage;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final PanelBinding statusBar;

    @NonNull
    public final ListingTileInfoBinding tileInfo;

    /**
     * The three CustomImageViews, two FrameLayouts and three TextViews are matched only by
     * position. Swapping same-typed arguments here or at the call would compile but misassign
     * views.
     */
    private ListingTileBinding(@NonNull RelativeLayout rootView, @NonNull TextView priceText,
            @NonNull ImageView logoImage, @NonNull LinearLayout infoLayout,
            @NonNull TextView addressText, @NonNull FrameLayout primaryImageFrame,
            @NonNull CustomImageView primaryImage, @NonNull CustomImageView secondaryImage,
            @NonNull FrameLayout thumbnailFrame, @NonNull CustomImageView thumbnailImage,
            @NonNull TextView badgeText, @NonNull PanelBinding statusBar,
            @NonNull ListingTileInfoBinding tileInfo) {
        this.rootView = rootView;
        this.priceText = priceText;
        this.logoImage = logoImage;
        this.infoLayout = infoLayout;
        this.addressText = addressText;
        this.primaryImageFrame = primaryImageFrame;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.thumbnailFrame = thumbnailFrame;
        this.thumbnailImage = thumbnailImage;
        this.badgeText = badgeText;
        this.statusBar = statusBar;
        this.tileInfo = tileInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListingTileBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below.
        int id;
        // id records the lookup in progress, so a break names the child that was absent. For
        // example, if only the thumbnail frame is missing, the error reports
        // ViewIds.tileThumbnailFrame.
        missingId: {
            id = ViewIds.tilePriceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = ViewIds.tileLogoImage;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = ViewIds.tileInfoLayout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = ViewIds.tileAddressText;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = ViewIds.tilePrimaryImageFrame;
            FrameLayout primaryImageFrame = ViewBindings.findChildViewById(rootView, id);
            if (primaryImageFrame == null) {
                break missingId;
            }

            // The image is searched from the tile root, not from its frame, so the lookup succeeds
            // as long as the view is anywhere below the root.
            id = ViewIds.tilePrimaryImage;
            CustomImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
            if (primaryImage == null) {
                break missingId;
            }

            id = ViewIds.tileSecondaryImage;
            CustomImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
            if (secondaryImage == null) {
                break missingId;
            }

            id = ViewIds.tileThumbnailFrame;
            FrameLayout thumbnailFrame = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailFrame == null) {
                break missingId;
            }

            id = ViewIds.tileThumbnailImage;
            CustomImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = ViewIds.tileBadgeText;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = ViewIds.tileStatusBar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }
            // Bound as soon as its root is found, so this nested bind runs before the tile info
            // lookup.
            PanelBinding binding_statusBar = PanelBinding.bind(statusBar);

            // This id is taken from a resource class other than ViewIds, but it is searched under
            // the same root as every other child.
            id = com.seltazo.R.id.listingTileInfo;
            View tileInfo = ViewBindings.findChildViewById(rootView, id);
            if (tileInfo == null) {
                break missingId;
            }
            ListingTileInfoBinding binding_tileInfo = ListingTileInfoBinding.bind(tileInfo);

            // Reached only when all eleven views and both nested bindings exist; the root cast is
            // the last step that can fail.
            return new ListingTileBinding((RelativeLayout) rootView, priceText, logoImage, infoLayout, addressText, primaryImageFrame, primaryImage, secondaryImage, thumbnailFrame, thumbnailImage, badgeText, binding_statusBar, binding_tileInfo);
        }
        // id holds the id that was being searched when control broke out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
