/*
 * Re-exports dimension resource ids from the generated R class; each field is an id that is
 * resolved to a size at runtime, for example with getDimensionPixelSize.
 */
package app.resources;

import com.seltazo.R;

/**
 * Dimensions of the app, read from the generated R.
 */
public final class DimenRes {
    private DimenRes() {
    }

    /**
     * Field names match their R.dimen entries exactly.
     */
    public static final int cardWidth = R.dimen.cardWidth;
    public static final int drawablePadding = R.dimen.drawablePadding;
    public static final int listHeight = R.dimen.listHeight;
    public static final int listingTileExtendedSuburbPadding = R.dimen.listingTileExtendedSuburbPadding;
    public static final int mapHeight = R.dimen.mapHeight;
    public static final int markerSize = R.dimen.markerSize;
    public static final int navLabelSelectedTextSize = R.dimen.navLabelSelectedTextSize;
    public static final int navLabelTextSize = R.dimen.navLabelTextSize;
    public static final int padding = R.dimen.padding;
    public static final int popupHeight = R.dimen.popupHeight;
    public static final int popupWidth = R.dimen.popupWidth;
    public static final int searchBarHeight = R.dimen.searchBarHeight;
    /**
     * app.resources.R.dimen exposes these same two ids under the same names, so both paths reach
     * one dimension.
     */
    public static final int sectionPaddingBottom = R.dimen.sectionPaddingBottom;
    public static final int sectionPaddingTop = R.dimen.sectionPaddingTop;
    public static final int textSize = R.dimen.textSize;
}
