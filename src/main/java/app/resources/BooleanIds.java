/*
 * Re-exports boolean resource ids from the generated R class; each field is an id, and the flag
 * itself comes from Resources.getBoolean at runtime.
 */
package app.resources;

import com.seltazo.R;

/**
 * Boolean resources of the app (phone and tablet layouts are told apart by them), read from the generated R.
 */
public final class BooleanIds {
    private BooleanIds() {
    }

    public static final int devToolsEnabled = R.bool.devToolsEnabled;
    public static final int googleSignInEnabled = R.bool.googleSignInEnabled;
    /**
     * phoneLayoutEnabled and tabletLayoutEnabled are two separate resources, so each must be read
     * on its own; neither is derived from the other here.
     */
    public static final int phoneLayoutEnabled = R.bool.phoneLayoutEnabled;
    public static final int privateListingEnabled = R.bool.privateListingEnabled;
    public static final int remoteProviderEnabled = R.bool.remoteProviderEnabled;
    public static final int reportListingEnabled = R.bool.reportListingEnabled;
    public static final int tabletLayoutEnabled = R.bool.tabletLayoutEnabled;
    public static final int useAnalytics = R.bool.useAnalytics;
    public static final int useDarkTheme = R.bool.useDarkTheme;
    public static final int useFirebase = R.bool.useFirebase;
    public static final int useGoogleMaps = R.bool.useGoogleMaps;
    public static final int useRecentSearch = R.bool.useRecentSearch;
}
