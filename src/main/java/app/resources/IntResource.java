/*
 * Re-exports integer resource ids from the generated R class; each field is an id, so a limit or
 * count is read with Resources.getInteger, not from the field.
 */
package app.resources;

import com.seltazo.R;

/**
 * Integer resources of the app, read from the generated R.
 */
public final class IntResource {
    private IntResource() {
    }

    public static final int collapsedLines = R.integer.collapsedLines;
    public static final int maxInputLength = R.integer.maxInputLength;
    public static final int maxMessageLength = R.integer.maxMessageLength;
    public static final int photoLimit = R.integer.photoLimit;
    public static final int reportListingTabCount = R.integer.reportListingTabCount;
    public static final int searchLengthMinimum = R.integer.searchLengthMinimum;
    public static final int searchResultLimit = R.integer.searchResultLimit;
}
