/*
 * Holds string IDs: two fixed literals that callers compile in directly, and nine fields that take
 * their values from com.seltazo.R.string and so follow whatever R assigns.
 */
package app.resources;

public abstract class StringIds {
        /**
         * Unlike the R-backed fields, a changed literal reaches a caller only after that caller is
         * recompiled.
         */
        public static final int titleString = 2131820546;
        public static final int subtitleString = 2131820547;

    // Named strings, read from the generated R.
    public static final int draw_polygon_hint = com.seltazo.R.string.draw_polygon_hint;
    public static final int emptyPriceError = com.seltazo.R.string.emptyPriceError;
    public static final int emptySizeError = com.seltazo.R.string.emptySizeError;
    public static final int error_title = com.seltazo.R.string.error_title;
    public static final int invalid_polygon = com.seltazo.R.string.invalid_polygon;
    public static final int no_search_areas = com.seltazo.R.string.no_search_areas;
    public static final int ok = com.seltazo.R.string.ok;
    public static final int pref_draw_hint_shown = com.seltazo.R.string.pref_draw_hint_shown;
    public static final int run_search_hint = com.seltazo.R.string.run_search_hint;

    }
