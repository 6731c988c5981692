/*
 * Re-exports colour resource ids from the generated R class so code can name colours through this
 * one class. Every field is an id, not a colour: it must be resolved, for example with
 * ContextCompat.getColor, before use, and passing the field straight to a setter that expects an
 * ARGB int paints whatever colour that number encodes.
 */
package app.resources;

import com.seltazo.R;

/**
 * Colours of the app, read from the generated R.
 */
public final class ColorRes {
    /**
     * Private, so no instance can be made; only the static ids are used.
     */
    private ColorRes() {
    }

    /**
     * Each field keeps the exact name of its R.color entry, whatever its casing; renaming a
     * resource changes the R field and makes the matching line here fail to compile.
     */
    public static final int DEFAULT_FILL = R.color.DEFAULT_FILL;
    public static final int DEFAULT_STROKE = R.color.DEFAULT_STROKE;
    public static final int SELECTED_FILL = R.color.SELECTED_FILL;
    public static final int SELECTED_STROKE = R.color.SELECTED_STROKE;
    public static final int SUBURB = R.color.SUBURB;
    public static final int accent = R.color.accent;
    public static final int activeTab = R.color.activeTab;
    public static final int badgeColor = R.color.badgeColor;
    public static final int badgeComingSoon = R.color.badgeComingSoon;
    public static final int badgeOfferReceived = R.color.badgeOfferReceived;
    public static final int badgeOpenHomes = R.color.badgeOpenHomes;
    public static final int badgeSharedRental = R.color.badgeSharedRental;
    public static final int badgeSold = R.color.badgeSold;
    public static final int badgeUnderOffer = R.color.badgeUnderOffer;
    public static final int bannerLpc = R.color.bannerLpc;
    public static final int bannerOpenHome = R.color.bannerOpenHome;
    public static final int bannerPreferred = R.color.bannerPreferred;
    public static final int bannerShow = R.color.bannerShow;
    public static final int bannerTopAd = R.color.bannerTopAd;
    public static final int barBackground = R.color.barBackground;
    public static final int barColor = R.color.barColor;
    public static final int characterCountNormal = R.color.characterCountNormal;
    public static final int characterLimitExceeded = R.color.characterLimitExceeded;
    public static final int colorDefault = R.color.colorDefault;
    public static final int colorDisabled = R.color.colorDisabled;
    public static final int colorError = R.color.colorError;
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int colorSecondary = R.color.colorSecondary;
    public static final int contactNumber = R.color.contactNumber;
    public static final int dialogButtonText = R.color.dialogButtonText;
    /**
     * This is a colour id; DrawableRes has a field of the same name holding a drawable id, and the
     * two are not interchangeable.
     */
    public static final int drawSearchActive = R.color.drawSearchActive;
    public static final int failure_accent = R.color.failure_accent;
    public static final int highlight = R.color.highlight;
    public static final int inactiveTab = R.color.inactiveTab;
    public static final int markerAdvert = R.color.markerAdvert;
    public static final int markerAgent = R.color.markerAgent;
    public static final int markerCurrentListing = R.color.markerCurrentListing;
    public static final int markerHighlighted = R.color.markerHighlighted;
    public static final int markerListing = R.color.markerListing;
    public static final int markerLocation = R.color.markerLocation;
    public static final int markerUser = R.color.markerUser;
    /**
     * Selected buttons have background and content colours; unselected ones split content into
     * icon, stroke and text, so a styling change has to touch each of those.
     */
    public static final int selectedButtonBackground = R.color.selectedButtonBackground;
    public static final int selectedButtonContent = R.color.selectedButtonContent;
    public static final int unselectedButtonBackground = R.color.unselectedButtonBackground;
    public static final int unselectedButtonIcon = R.color.unselectedButtonIcon;
    public static final int unselectedButtonStroke = R.color.unselectedButtonStroke;
    public static final int unselectedButtonText = R.color.unselectedButtonText;
}
