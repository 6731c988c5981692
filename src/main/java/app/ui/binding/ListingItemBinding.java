/*
 * Binds a listing row that mixes plain views with two nested bindings, one for an image block and
 * one for an action row. Callers pass an existing view to bind, since no inflate method is
 * present. bind finds each child by id in a fixed order that differs from the field order, wraps
 * the two sub-layouts in their own bindings, and stops on the first missing child with a
 * NullPointerException naming its id. The root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class ListingItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding built from the child view found under ViewIds.itemImageBlock, not the view
     * itself.
     */
    @NonNull
    public final ThreeTextBinding imageBlock;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageButton favouriteButton;

    @NonNull
    public final IconRowBinding actionBlock;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView statusIcon;

    /**
     * Parameters run in lookup order, not field order, and priceText and descriptionText share a
     * type. Only position keeps them apart, so reordering either here or at the call would compile
     * and cross the two text views.
     */
    private ListingItemBinding(@NonNull LinearLayout rootView,
            @NonNull ThreeTextBinding imageBlock, @NonNull LinearLayout contentLayout,
            @NonNull ImageButton favouriteButton, @NonNull TextView priceText,
            @NonNull LinearLayout footerLayout, @NonNull ImageView statusIcon,
            @NonNull TextView descriptionText,
            @NonNull IconRowBinding actionBlock) {
        this.rootView = rootView;
        this.imageBlock = imageBlock;
        this.contentLayout = contentLayout;
        this.favouriteButton = favouriteButton;
        this.actionBlock = actionBlock;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.footerLayout = footerLayout;
        this.statusIcon = statusIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListingItemBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below.
        int id;
        missingId: {
            // Because id is overwritten before each search, a break leaves it on the failing
            // child. For example, with every view present except the favourite button, the error
            // names ViewIds.itemFavouriteButton.
            id = ViewIds.itemImageBlock;
            View imageBlock = ViewBindings.findChildViewById(rootView, id);
            if (imageBlock == null) {
                break missingId;
            }
            // Bound immediately, so anything ThreeTextBinding.bind throws appears before any later
            // child is checked.
            ThreeTextBinding binding_imageBlock = ThreeTextBinding.bind(imageBlock);

            id = ViewIds.itemContentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.itemFavouriteButton;
            ImageButton favouriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favouriteButton == null) {
                break missingId;
            }

            id = ViewIds.itemPriceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = ViewIds.itemFooterLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ViewIds.itemStatusIcon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            // The description text is searched after the footer and status icon, even though its
            // field is declared earlier. The error therefore reports the first absence in this
            // order.
            id = ViewIds.itemDescriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ViewIds.itemActionBlock;
            View actionBlock = ViewBindings.findChildViewById(rootView, id);
            if (actionBlock == null) {
                break missingId;
            }
            IconRowBinding binding_actionBlock = IconRowBinding.bind(actionBlock);

            // The root is cast to LinearLayout only once every child and nested binding has been
            // obtained.
            return new ListingItemBinding((LinearLayout) rootView, binding_imageBlock, contentLayout, favouriteButton, priceText, footerLayout, statusIcon, descriptionText, binding_actionBlock);
        }
        // Reached only through a break from the labelled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
