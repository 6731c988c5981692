/*
 * Binds a tile whose root is a NotificationListingTileView and exposes ten children: two relative
 * layouts, a caption, a badge, a photo, four detail texts and a content layout. bind resolves them
 * by id in a fixed order and throws a NullPointerException naming the first id not found. It casts
 * the root to the tile view type only when constructing the object. getRoot returns that typed
 * root, so callers get the custom view without casting. No inflate method is given, so the root is
 * inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seltazo.core.adapters.viewHolders.NotificationListingTileView;
import com.seltazo.view.impl.image.CustomImageView;
import app.resources.ViewIds;

public final class NotificationTileBinding implements ViewBinding {
    /**
     * bind's parameter has the same name but is unrelated: bind is static and never reads this
     * field, which is set only through the constructor.
     */
    private final NotificationListingTileView rootView;

    public final RelativeLayout topLayout;
    public final TextView captionText;
    public final RelativeLayout imageLayout;
    public final ImageView badgeImage;
    public final CustomImageView photoImage;
    public final TextView headlineText;
    public final TextView priceText;
    public final TextView locationText;
    public final TextView dateText;
    /**
     * Found as a child by ViewIds.notificationContent, so it is a distinct view from the root.
     */
    public final LinearLayout contentLayout;

    private NotificationTileBinding(NotificationListingTileView rootView, RelativeLayout topLayout, TextView captionText, RelativeLayout imageLayout, ImageView badgeImage, CustomImageView photoImage, TextView headlineText, TextView priceText, TextView locationText, TextView dateText, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.captionText = captionText;
        this.imageLayout = imageLayout;
        this.badgeImage = badgeImage;
        this.photoImage = photoImage;
        this.headlineText = headlineText;
        this.priceText = priceText;
        this.locationText = locationText;
        this.dateText = dateText;
        this.contentLayout = contentLayout;
    }

    @Override
    public NotificationListingTileView getRoot() {
        return rootView;
    }

    /**
     * Lookups are sequential and stop at the first absent child. For example, with the price text
     * missing, id holds ViewIds.notificationPrice and the message names it, and the location, date
     * and content lookups never run.
     */
    public static NotificationTileBinding bind(View rootView) {
        int id;
        // A missing required child view breaks out of this block to the exception below.
        missingId: {
            id = ViewIds.notificationTop;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }
            id = ViewIds.notificationCaption;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }
            id = ViewIds.notificationImageLayout;
            RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }
            id = ViewIds.notificationBadge;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }
            id = ViewIds.notificationPhoto;
            // The generic result is cast to CustomImageView at this assignment, so a child with
            // this id but another view type throws ClassCastException here instead of the
            // missing-view error.
            CustomImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }
            id = ViewIds.notificationHeadline;
            TextView headlineText = ViewBindings.findChildViewById(rootView, id);
            if (headlineText == null) {
                break missingId;
            }
            id = ViewIds.notificationPrice;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = ViewIds.notificationLocation;
            TextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }
            id = ViewIds.notificationDate;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = ViewIds.notificationContent;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            // The cast to NotificationListingTileView comes last, so a root of another type passes
            // every lookup and only then throws ClassCastException.
            return new NotificationTileBinding((NotificationListingTileView) rootView, topLayout, captionText, imageLayout, badgeImage, photoImage, headlineText, priceText, locationText, dateText, contentLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
