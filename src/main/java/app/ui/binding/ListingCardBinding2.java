/*
 * Binds the listing card layout, exposing fourteen plain views and two nested bindings for
 * sub-blocks of the card. inflate creates the tree from the layout resource and hands it to bind.
 * bind looks up each child by id in declaration order, stopping at the first absent one and
 * throwing with its resource name. For each of the two sub-blocks it finds the container view and
 * then calls the nested binding's own bind on that view, so the nested binding covers only that
 * subtree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.resources;

public final class ListingCardBinding2 implements ViewBinding {
    private final LinearLayout root;
    
    public final LinearLayout sectionLayout;
    
    public final TextView titleText;
    
    public final TextView priceText;
    
    public final ImageView imageView;
    
    public final TextView subtitleText;
    
    public final LinearLayout footerLayout;
    
    public final TextView badgeText;
    
    public final LinearLayout infoLayout;
    
    public final PercentFrameLayout percentLayout;
    
    /**
     * Built by ImagePagerBinding.bind from the view found under the priceBlock id; the raw view is
     * not stored.
     */
    public final ImagePagerBinding priceBlock;
    
    public final TextView countText;
    
    public final ImageView iconImage;
    
    public final TextView labelText;
    
    public final TextView valueText;
    
    /**
     * Kept as a plain View; bind applies no narrower type to it.
     */
    public final View dividerView;
    
    /**
     * Built by IconRowBinding.bind from the view found under the contactBlock id.
     */
    public final IconRowBinding contactBlock;
    
    /**
     * Private; bind is the only caller, and it passes non-null values for every argument.
     */
    private ListingCardBinding2(
            LinearLayout root, 
            LinearLayout sectionLayout, 
            TextView titleText, 
            TextView priceText, 
            ImageView imageView, 
            TextView subtitleText, 
            LinearLayout footerLayout, 
            TextView badgeText, 
            LinearLayout infoLayout, 
            PercentFrameLayout percentLayout, 
            ImagePagerBinding priceBlock, 
            TextView countText, 
            ImageView iconImage, 
            TextView labelText, 
            TextView valueText, 
            View dividerView, 
            IconRowBinding contactBlock) {
        this.root = root;
        this.sectionLayout = sectionLayout;
        this.titleText = titleText;
        this.priceText = priceText;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.badgeText = badgeText;
        this.infoLayout = infoLayout;
        this.percentLayout = percentLayout;
        this.priceBlock = priceBlock;
        this.countText = countText;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.valueText = valueText;
        this.dividerView = dividerView;
        this.contactBlock = contactBlock;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ListingCardBinding2 bind(View rootView) {
        int id;
        // Each lookup writes its id into id first, so a break leaves id set to the view that was
        // not found. For example, if titleText exists but priceText does not, id holds
        // ViewIds.priceText when the block is left.
        missingId:
        {
            id = app.resources.ViewIds.sectionLayout;
            LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionLayout == null) {
                break missingId;
            }

            id = app.resources.ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = app.resources.ViewIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = app.resources.ViewIds.badgeText;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.infoLayout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = app.resources.ViewIds.percentLayout;
            PercentFrameLayout percentLayout = ViewBindings.findChildViewById(rootView, id);
            if (percentLayout == null) {
                break missingId;
            }

            id = app.resources.ViewIds.priceBlock;
            // Looked up as a plain View because the nested binding below receives it as a View.
            View priceBlock = ViewBindings.findChildViewById(rootView, id);
            if (priceBlock == null) {
                break missingId;
            }
            // Runs only after the null check, so ImagePagerBinding.bind is never given null here.
            // It runs before the lookups that follow, so if it throws, this bind stops before
            // countText is searched.
            ImagePagerBinding priceBlockBinding = ImagePagerBinding.bind(priceBlock);

            id = app.resources.ViewIds.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = app.resources.ViewIds.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = app.resources.ViewIds.contactBlock;
            View contactBlock = ViewBindings.findChildViewById(rootView, id);
            if (contactBlock == null) {
                break missingId;
            }
            // Same pattern as priceBlock: the found container is passed to IconRowBinding.bind,
            // and the result, not the raw view, is stored.
            IconRowBinding contactBlockBinding = IconRowBinding.bind(contactBlock);

            // The LinearLayout cast comes after all sixteen lookups. A root of another type yields
            // ClassCastException, not the missing-view message.
            return new ListingCardBinding2((LinearLayout) rootView, sectionLayout, titleText,
                    priceText, imageView, subtitleText, footerLayout, badgeText, infoLayout,
                    percentLayout, priceBlockBinding, countText, iconImage, labelText, valueText,
                    dividerView, contactBlockBinding);
        }

        // Missing id
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only by a break. getResourceName turns the stored int id into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Inflates detached, so parent only lends layout parameters, then adds the view itself when
     * attachToParent is true. In that case parent must be non-null. bind runs on the new tree
     * afterwards.
     */
    public static ListingCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = app.resources.LayoutIds.listingCard;
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
