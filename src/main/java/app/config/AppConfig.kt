/*
 * Declares the remote-config settings as read-only values. Text settings cover URLs, ad slots,
 * labels and service login; Float dimensions, Int limits and a map zoom level follow, then Boolean
 * feature switches. setVariant is the only member that takes an argument. Callers read each value
 * as a plain property, with no suspending or callbacks.
 */
package app.config

import com.google.android.gms.maps.model.LatLng

/**
 * Settings from remote config with their built-in defaults. RemoteConfigImpl implements it.
 */
interface AppConfig {
    val adwordsConversionId: String
    val defaultAppName: String
    /**
     * A Google Maps LatLng, usable directly as a map position.
     */
    val defaultLatLng: LatLng
    val defaultShareText: String
    val dimenCardWidth: Float
    val dimenListHeight: Float
    val dimenMapHeight: Float
    val dimenMarkerSize: Float
    val dimenPadding: Float
    val dimenSearchBarHeight: Float
    val dimenTextSize: Float
    val eyeSpy360Url: String
    val googleApiId: String
    val initialVariantId: Int
    val mapSearchInteractiveZoomLevel: Float
    val maxSearchResults: Int
    val maxPhotoCount: Int
    val matterportUrl: String
    val minSearchLength: Int
    val privateListingMarketingHeading: String
    val propertyTrendUrl: String
    val serviceUsername: String
    val listPrivatelyBlurb: String
    val servicePassword: String
    val shareUrl: String
    val trackingCode: String
    val isSetupDone: Boolean
    val isAllNotificationsActive: Boolean
    val isAlertNotificationsActive: Boolean
    val isEnableDevelopmentSearch: Boolean
    val isEnableSignIn: Boolean
    val isGoogleSignInEnabled: Boolean
    val isNotPrivateMode: Boolean
    val isPrivateListingEnabled: Boolean
    val isShowMap: Boolean
    val isSupportsAdTracking: Boolean
    val isSupportsFeed: Boolean
    val isSupportsTraveltime: Boolean
    val isUseAgencyRef: Boolean
    val isUseAnalytics: Boolean
    val isUseDarkTheme: Boolean
    val isUseFirebase: Boolean
    val isUseGoogleMaps: Boolean
    val isUseRecentSearch: Boolean
    val isVariantThree: Boolean
    val isVariantTwo: Boolean
    /**
     * Ad slots come in two sets, search results and development search results, each with three
     * slots under matching suffixes.
     */
    val searchResultsAdSlot21: String
    val searchResultsAdSlot4: String
    val valleTiaAdSlot: String
    val searchResultsAdSlot11: String
    val developmentSearchResultsAdSlot11: String
    val developmentSearchResultsAdSlot21: String
    val developmentSearchResultsAdSlot4: String
    val developmentShareUrl: String
    fun setVariant(id: Int)
}
