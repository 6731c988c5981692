/*
 * Re-exports drawable resource ids from the generated R class so views set icons, badges,
 * backgrounds and placeholders through one class. Each field is an id, resolved with
 * ContextCompat.getDrawable or passed to a setter that takes a resource id; unlike ColorRes, field
 * names here do not always match their resources, so the right-hand side is what identifies the
 * image.
 */
package app.resources;

import com.seltazo.R;

/**
 * Drawables of the app, read from the generated R.
 */
public final class DrawableRes {
    /**
     * Private, so no instance can be made.
     */
    private DrawableRes() {
    }

    /**
     * The uppercase names map to snake_case resources: DEFAULT_ICON reads default_icon,
     * PLACEHOLDER reads placeholder.
     */
    public static final int DEFAULT_ICON = R.drawable.default_icon;
    public static final int ENQUIRED_ICON = R.drawable.enquired_icon;
    public static final int FAVOURITE_ICON = R.drawable.favourite_icon;
    /**
     * FAVOURITE_SELECTED and favouriteSelected below hold the same id, as do FAVOURITE_UNSELECTED
     * and favouriteUnselected, so swapping one spelling for the other changes nothing on screen.
     */
    public static final int FAVOURITE_SELECTED = R.drawable.favourite_selected;
    public static final int FAVOURITE_UNSELECTED = R.drawable.favourite_unselected;
    /**
     * PLACEHOLDER, imagePlaceholder and placeholderImage are three separate resources, so changing
     * one leaves images using the others untouched.
     */
    public static final int PLACEHOLDER = R.drawable.placeholder;
    public static final int SELECTED_PHONE_ICON = R.drawable.selected_phone_icon;
    public static final int anchorBackground = R.drawable.anchor_background;
    public static final int anchorBackgroundOpen = R.drawable.anchor_background_open;
    public static final int backIcon = R.drawable.back_icon;
    public static final int badgeAuctionBg = R.drawable.badge_auction_bg;
    public static final int badgeOfferToPurchaseBg = R.drawable.badge_offer_to_purchase_bg;
    public static final int badgeOnShowBg = R.drawable.badge_on_show_bg;
    public static final int badgeSharedOwnershipBg = R.drawable.badge_shared_ownership_bg;
    public static final int badgeSharedRentalBg = R.drawable.badge_shared_rental_bg;
    public static final int badgeSpecialisedBg = R.drawable.badge_specialised_bg;
    public static final int closeIcon = R.drawable.close_icon;
    /**
     * collapseArrow, collapsedIcon, ic_collapsed and ic_group_collapsed are four different
     * drawables, and the expand side likewise has four, so a change to one leaves the others as
     * they were.
     */
    public static final int collapseArrow = R.drawable.collapse_arrow;
    public static final int collapsedIcon = R.drawable.collapsed_icon;
    /**
     * These are drawable ids; ColorRes.drawSearchActive of the same name is a colour id and cannot
     * stand in for either.
     */
    public static final int drawSearchActive = R.drawable.draw_search_active;
    public static final int drawSearchInactive = R.drawable.draw_search_inactive;
    public static final int expandArrow = R.drawable.expand_arrow;
    public static final int expandedIcon = R.drawable.expanded_icon;
    public static final int favouriteSelected = R.drawable.favourite_selected;
    public static final int favouriteUnselected = R.drawable.favourite_unselected;
    public static final int icTabAlerts = R.drawable.ic_tab_alerts;
    public static final int icTabListings = R.drawable.ic_tab_listings;
    public static final int icTabMessages = R.drawable.ic_tab_messages;
    public static final int icTabSaved = R.drawable.ic_tab_saved;
    public static final int icTabSearch = R.drawable.ic_tab_search;
    /**
     * The ic_ fields keep their snake_case resource names unchanged.
     */
    public static final int ic_collapsed = R.drawable.ic_collapsed;
    public static final int ic_emojione_v1_thumbs_down_on_white_background = R.drawable.ic_emojione_v1_thumbs_down_on_white_background;
    public static final int ic_expanded = R.drawable.ic_expanded;
    public static final int ic_group_collapsed = R.drawable.ic_group_collapsed;
    public static final int ic_group_expanded = R.drawable.ic_group_expanded;
    public static final int ic_private_listing = R.drawable.ic_private_listing;
    public static final int imagePlaceholder = R.drawable.image_placeholder;
    public static final int inputBackground = R.drawable.input_background;
    public static final int inputErrorBackground = R.drawable.input_error_background;
    public static final int markerBadgeBackground = R.drawable.marker_badge_background;
    public static final int mobile = R.drawable.mobile;
    public static final int navigationBack = R.drawable.navigation_back;
    public static final int phone = R.drawable.phone;
    public static final int placeholderImage = R.drawable.placeholder_image;
    public static final int popupBackground = R.drawable.popup_background;
    public static final int privateIcon = R.drawable.private_icon;
    public static final int privateListingBranding = R.drawable.private_listing_branding;
    public static final int touchIndicator = R.drawable.touch_indicator;
    /**
     * The icon fields map to icon_ resources, from icon_floor_plans to icon_virtual_tour.
     */
    public static final int iconFloorPlans = R.drawable.icon_floor_plans;
    public static final int iconMap = R.drawable.icon_map;
    public static final int iconPhotos = R.drawable.icon_photos;
    public static final int iconSlideShow = R.drawable.icon_slide_show;
    public static final int iconVideo = R.drawable.icon_video;
    public static final int iconVirtualTour = R.drawable.icon_virtual_tour;
}
