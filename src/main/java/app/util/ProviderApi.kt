/*
 * Extends Navigator with a flat set of entry points for the app's menus, bars, dialogs and
 * screens. Each entry point is a default method, so an implementer supplies only navigationHelper,
 * intents and the Navigator members. Each call ends in one of three places: a Navigator method,
 * whose behaviour depends on the layout; an Intent from intents started on the given context; or a
 * navigationHelper method. Many names lead to the same target, and several openSearch and
 * openListing overloads are told apart only by their parameter types.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.result.AccountManager
import com.seltazo.PreferenceStore
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.view.impl.SearchCriteriaView
import paging.PageDetailsDto

/**
 * Navigation provider handed out by ProviderRegistry: LocalProvider (phone screens, SearchNavigator
 * and IntentFactory) or RemoteProvider (tablet screens, AppNavigator and ActivityIntents).
 *
 * Every member hands on to a Navigator member (which differs by layout), to the layout's
 * IntentFactory2, or to a NavigationHelper member shared by both layouts.
 */
interface ProviderApi : Navigator {
    /** The layout's navigator as NavigationHelper: dialogs, web pages, settings, store. */
    val navigationHelper: NavigationHelper

    /** Intents of the layout's screens. */
    val intents: IntentFactory2

    // ─── Launch ─────────────────────────────────────────────────────────────

    /** Starts the layout's launcher (splash) with the launch intent's parts. */
    fun routeLaunchIntent(context: Context, action: String?, data: Uri?, referrer: Uri?, extras: Bundle?): Unit =
        openLauncher(context, action, data, referrer, extras)

    /** Phone: PhoneSearchActivity; tablet: TabAreaSearchActivity with the current search. */
    fun openHomeScreen(context: Context): Unit = openSearchActivity(context)

    /**
     * Goes through openHomeScreen rather than straight to openSearchActivity, so overriding
     * openHomeScreen also changes where returning from settings leads.
     */
    fun onSettingsReturned(context: Context): Unit = openHomeScreen(context)

    /**
     * These three members all end in the same navigationHelper.openUpgrade call.
     */
    fun showExpiredScreen(context: Context): Unit = navigationHelper.openUpgrade(context)

    fun showApplicationExpired(context: Context): Unit = navigationHelper.openUpgrade(context)

    fun openUpgradePage(context: Context): Unit = navigationHelper.openUpgrade(context)

    /** Restarts from the launcher, which loads the start-up data again. */
    fun recover(context: Context): Unit = openLauncherDefault(context)

    /**
     * Goes through the Navigator pair resetAndOpenSearch and openSearchScreen, which one side of
     * the pair must implement.
     */
    fun reset(context: Context): Unit = resetAndOpenSearch(context)

    // ─── Bottom bar and menu ────────────────────────────────────────────────

    fun openHome(context: Context): Unit = openSearchActivity(context)

    /**
     * This member, the one above and the two below all end in openSearchActivity. The one-argument
     * openSearch here is a separate overload from Navigator's abstract openSearch(context,
     * criteria).
     */
    fun navigateHome(context: Context): Unit = openSearchActivity(context)

    fun openDashboard(context: Context): Unit = openSearchActivity(context)

    fun openSearch(context: Context): Unit = openSearchActivity(context)

    /** Search by a listing's reference number (WebReferenceSearchActivity). */
    fun openSearchListings(context: Context): Unit = navigationHelper.openReferenceSearch(context)

    /** The search form at the given tab (buy, rent, developments …), which it reopens from the stored index. */
    fun openSearch(context: Context, criteria: SearchCriteria?, tab: Int) {
        // The tab index is written before any screen is started, under a fixed key string that
        // must match wherever it is read.
        PreferenceStore.getPreferences().edit().putInt("PhoneSearchActivity.LAST_SEARCH_TAB_INDEX", tab).apply()
        // Non-null criteria go to Navigator's abstract openSearch(context, criteria); null opens
        // the search activity with no criteria.
        if (criteria != null) openSearch(context, criteria) else openSearchActivity(context)
    }

    /**
     * Stores tab index 2 and passes null criteria, so it always ends in openSearchActivity.
     */
    fun openDevelopments(context: Context): Unit = openSearch(context, null, 2)

    /** The phone bar's saved tab (the third; PhoneMapActivity selects the second). */
    fun openNewListing(context: Context): Unit = openSavedScreen(context)

    /** The phone bar's map tab, shown while SHOW_MAP is on. */
    fun openSavedTab(context: Context): Unit = navigationHelper.openPhoneMap(context)

    /** The menu item shown only while signed in (NavigationMenuAdapter's sign-out toggle, the tablet's logout item). */
    fun openFavourites(context: Context): Unit = AccountManager.logout()

    /**
     * These four members and openNewListing all lead to the saved screen through the
     * openSavedScreen pair.
     */
    fun openListings(context: Context): Unit = openSavedScreen(context)

    fun openRecentlyViewed(context: Context): Unit = openSavedScreen(context)

    fun openSavedOffers(context: Context): Unit = openSavedScreen(context)

    fun openRecentSearches(context: Context): Unit = openSavedScreen(context)

    /** The notifications feed (alerts screen without opening the alert list). */
    fun openMyListings(context: Context): Unit = openAlertsAnimated(context)

    /**
     * openMyListings, this member and openMessages all call the abstract openAlertsAnimated.
     */
    fun openNotifications(context: Context): Unit = openAlertsAnimated(context)

    /** The tablet bar's home tab (selected on TabAreaSearchActivity). */
    fun openInbox(context: Context): Unit = openSearchActivity(context)

    fun openMessages(context: Context): Unit = openAlertsAnimated(context)

    /**
     * Goes to Navigator's abstract openProfile.
     */
    fun openMyProfile(context: Context): Unit = openProfile(context)

    /**
     * Starts the layout's auth intent with a null token.
     */
    fun openLogin(context: Context): Unit = context.startActivity(intents.createAuthIntent(context, null))

    /**
     * Starts the intent built by the layout's IntentFactory2 on the given context.
     */
    fun openForgotPassword(context: Context): Unit = context.startActivity(intents.createForgotPasswordIntent(context))

    /**
     * These three settings entries call the same navigationHelper.openSettings.
     */
    fun openSettings(context: Context): Unit = navigationHelper.openSettings(context)

    fun openSettingsScreen(context: Context): Unit = navigationHelper.openSettings(context)

    fun openNotificationSettings(context: Context): Unit = navigationHelper.openSettings(context)

    /**
     * Passes null for the listing id, price and model and false for the flag, so the calculator
     * opens with no listing.
     */
    fun openCalculators(context: Context): Unit = openValleTia(context, null, null, null, false)

    /**
     * Contact-us and feedback both show the same options dialog.
     */
    fun openContactUs(context: Context): Unit = navigationHelper.showOptionsDialog(context)

    fun openFeedback(context: Context): Unit = navigationHelper.showOptionsDialog(context)

    // ─── Web pages (browser or in-app web view) ─────────────────────────────

    fun openContact(context: Context): Unit = navigationHelper.showContactMessage(context)

    fun openAbout(context: Context): Unit = navigationHelper.showAboutMessage(context)

    /**
     * Both terms entries open the same web page. The two privacy entries below both show the
     * policy message.
     */
    fun openTermsAndConditions(context: Context): Unit = navigationHelper.openWebPage(context)

    fun openTerms(context: Context): Unit = navigationHelper.openWebPage(context)

    fun openPrivacyPolicy(context: Context): Unit = navigationHelper.showPolicyMessage(context)

    fun openPrivacy(context: Context): Unit = navigationHelper.showPolicyMessage(context)

    fun openInfoScreen(context: Context): Unit = navigationHelper.openInfoPage(context)

    /**
     * Each of these entries maps to one navigationHelper message. The agent pair, the news pair
     * and the others each share a single target.
     */
    fun openSupport(context: Context): Unit = navigationHelper.showHelpMessage(context)

    fun openAgentSearch(context: Context): Unit = navigationHelper.showAgentMessage(context)

    fun openAgents(context: Context): Unit = navigationHelper.showAgentMessage(context)

    fun openSellProperty(context: Context): Unit = navigationHelper.showPriceMessage(context)

    fun openTrends(context: Context): Unit = navigationHelper.showShareMessage(context)

    fun openNews(context: Context): Unit = navigationHelper.showNewsMessage(context)

    fun openNewsletter(context: Context): Unit = navigationHelper.showNewsMessage(context)

    fun openCareers(context: Context): Unit = navigationHelper.showTipsMessage(context)

    fun openHomeLoans(context: Context): Unit = navigationHelper.showLimitMessage(context)

    /**
     * A non-null url goes to showTextToast, and title is not passed on. A null url falls back to
     * openWebPage.
     */
    fun openPage(context: Context, title: String?, url: String?) {
        if (url != null) navigationHelper.showTextToast(context, url) else navigationHelper.openWebPage(context)
    }

    /**
     * Unlike openPage, this passes url even when it is null.
     */
    fun openUrl(context: Context, url: String?): Unit = navigationHelper.showTextToast(context, url)

    fun openSuburbTrends(context: Context, url: String?): Unit = navigationHelper.showStatusToast(context, url)

    /**
     * openSuburbTrends and this member take the same arguments but call different navigationHelper
     * methods: showStatusToast and showInfoToast.
     */
    fun openSoldPrices(context: Context, url: String?): Unit = navigationHelper.showInfoToast(context, url)

    fun openYouTubeVideo(context: Context, videoId: String): Unit = navigationHelper.openVideo(context, videoId)

    /**
     * openAppStore calls openPlayStoreOrPrompt. The two members below call openPlayStore directly.
     */
    fun openAppStore(context: Context): Unit = navigationHelper.openPlayStoreOrPrompt(context)

    fun openRateApp(context: Context): Unit = navigationHelper.openPlayStore(context)

    fun openPlayStore(context: Context): Unit = navigationHelper.openPlayStore(context)

    // ─── Prompts and dialogs ────────────────────────────────────────────────

    fun showNotificationPrompt(context: Context): Unit = navigationHelper.showEnjoyAppPrompt(context)

    /**
     * The names are crossed: showNotificationPrompt shows the enjoy-app prompt, this member shows
     * the rating popup, and promptNotificationSettings calls showRatingPrompt.
     */
    fun showRatingPrompt(context: Context): Unit = navigationHelper.showAppRatingPopup(context)

    fun promptNotificationSettings(context: Context): Unit = navigationHelper.showRatingPrompt(context)

    /**
     * message may be null and is passed on unchanged. showInfoSheet below passes null itself.
     */
    fun showMessageDialog(fragmentManager: FragmentManager, message: String?): Unit =
        navigationHelper.showInfoDialog(fragmentManager, message)

    fun showInfoSheet(fragmentManager: FragmentManager): Unit = navigationHelper.showInfoDialog(fragmentManager, null)

    /** The saved-searches list dialog. */
    fun show(fragmentManager: FragmentManager): Unit = navigationHelper.showLocationDialog(fragmentManager)

    /**
     * Shows the plain filter dialog. The three members below pass their three Booleans, by
     * position, to showFilterDialogWithOptions.
     */
    fun showFilterDialog(fragmentManager: FragmentManager, searchCriteria: SearchCriteria): Unit =
        navigationHelper.showFilterDialog(fragmentManager, searchCriteria)

    fun showSearchFilter(fragmentManager: FragmentManager, searchCriteria: SearchCriteria, includeDevelopments: Boolean, isPopup: Boolean, hideAreaSelect: Boolean): Unit =
        navigationHelper.showFilterDialogWithOptions(fragmentManager, searchCriteria, includeDevelopments, isPopup, hideAreaSelect)

    fun showSearchDialog(fragmentManager: FragmentManager, searchCriteria: SearchCriteria, includeDevelopments: Boolean, isPopup: Boolean, hideAreaSelect: Boolean): Unit =
        navigationHelper.showFilterDialogWithOptions(fragmentManager, searchCriteria, includeDevelopments, isPopup, hideAreaSelect)

    /**
     * The arguments are mapped by position. showSearch(fm, c, true, false, true) arrives as
     * includeDevelopments true, isPopup false and hideAreaSelect true.
     */
    fun showSearch(fragmentManager: FragmentManager, searchCriteria: SearchCriteria, edit: Boolean, forceAutoComplete: Boolean, isAA5: Boolean): Unit =
        navigationHelper.showFilterDialogWithOptions(fragmentManager, searchCriteria, edit, forceAutoComplete, isAA5)

    /** The filter dialog that clears the criteria, over the given fragment manager. */
    fun openSearch(fragmentManager: FragmentManager, searchCriteria: SearchCriteria, isPopup: Boolean): Unit =
        navigationHelper.showFilterDialogPopup(fragmentManager, searchCriteria, isPopup)

    /**
     * activity must be a FragmentActivity, or the cast throws ClassCastException before the dialog
     * is requested.
     */
    fun showAlertSettings(activity: Activity, savedSearch: SavedSearch): Unit =
        showSavedSearchDialog((activity as FragmentActivity).supportFragmentManager, savedSearch)

    /** The save-search title dialog. */
    fun showSaveSearch(context: Context, searchCriteria: SearchCriteria, searchView: SearchCriteriaView, view: View): Unit =
        navigationHelper.showTitleDialog(context, searchCriteria, searchView, view)

    /**
     * showSaveSearch, this member and showSearchFilters all open the same title dialog with the
     * same four arguments.
     */
    fun saveSearch(context: Context, searchCriteria: SearchCriteria, searchView: SearchCriteriaView, view: View): Unit =
        navigationHelper.showTitleDialog(context, searchCriteria, searchView, view)

    fun showSearchFilters(context: Context, searchCriteria: SearchCriteria, searchView: SearchCriteriaView, view: View): Unit =
        navigationHelper.showTitleDialog(context, searchCriteria, searchView, view)

    /** Area browsing for the search form's filter fragment. */
    fun openSaveSearch(context: Context, searchCriteria: SearchCriteria, area: SearchArea?, fromView: View, fragment: Fragment): Unit =
        navigationHelper.openBrowseWithArea(context, searchCriteria, area, fromView, fragment)

    // ─── Searches ───────────────────────────────────────────────────────────

    /** Search results started from an intent of the layout (phone results / tablet area search). */
    fun openSearch(context: Context, searchCriteria: SearchCriteria, isDeepLinked: Boolean): Unit =
        context.startActivity(intents.createSearchResultsIntent(context, searchCriteria, isDeepLinked))

    /**
     * Calls the two-argument Navigator.openSearch, not the three-argument overload above, so no
     * intent is built here.
     */
    fun openSearchResults(context: Context, searchCriteria: SearchCriteria): Unit = openSearch(context, searchCriteria)

    /** The results of the criteria on a map (phone: PhoneMappedResultsActivity; tablet: its results already show one). */
    fun showResults(context: Context, searchCriteria: SearchCriteria): Unit = openMappedResults(context, searchCriteria)

    /**
     * Goes through the Navigator pair openAreaSearch and openAreaSearchDialog, with the fragment
     * passed on unchanged.
     */
    fun openSearchWithCriteria(context: Context, criteria: SearchCriteria, fragment: Fragment): Unit =
        openAreaSearch(context, criteria, fragment)

    /** Resolves the area from the current criteria (tablet: explore screen; phone: stays). */
    fun resolveCurrentLocation(context: Context): Unit = dismiss(context)

    /**
     * Another name for openAgencyResults, with the same argument order.
     */
    fun openAgencyListings(context: Context, agencyId: Int, agencyName: String?, type: Int): Unit =
        openAgencyResults(context, agencyId, agencyName, type)

    // ─── Listings and developments ──────────────────────────────────────────

    fun openTextSearch(context: Context, listingNumber: String, position: Int, flag: Boolean, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        openListingByNumber(context, listingNumber, position, flag, pageDetails, searchCriteria)

    /**
     * These four members are identical. Each calls Navigator's Int openListing overload, and
     * developmentId arrives there as position.
     */
    fun openById(context: Context, developmentId: Int, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        openListing(context, developmentId, pageDetails, searchCriteria)

    fun openDevelopmentSearch(context: Context, developmentId: Int, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        openListing(context, developmentId, pageDetails, searchCriteria)

    fun navigateToDevelopmentSearch(context: Context, developmentId: Int, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        openListing(context, developmentId, pageDetails, searchCriteria)

    fun openDevelopmentResults(context: Context, developmentId: Int, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        openListing(context, developmentId, pageDetails, searchCriteria)

    /**
     * flag is passed on unchanged to the openListingPage pair.
     */
    fun showDevelopment(context: Context, developmentId: Int, flag: Boolean, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        openListingPage(context, developmentId, flag, pageDetails, searchCriteria)

    /**
     * The launcher may be null and is passed on first. The development id goes in as position.
     */
    fun openDevelopment(launcher: ActivityResultLauncher<*>?, context: Context, developmentId: Int, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        openListingAt(launcher, context, developmentId, pageDetails, searchCriteria)

    /**
     * featured arrives in openListingNumber as its second Boolean.
     */
    fun openUnitListing(context: Context, listingNumber: String, flag: Boolean, featured: Boolean, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        openListingNumber(context, listingNumber, flag, featured, pageDetails, searchCriteria)

    /**
     * imageIndex and developmentId fill the selected and total slots of Navigator's nine-argument
     * openGroupedListings. groupedListings is cast unchecked to a String list on the way through.
     */
    fun openListingDetails(launcher: ActivityResultLauncher<*>?, context: Context, listingNumber: String?, promotedListingType: Int, imageIndex: Int?, developmentId: Int?, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria, groupedListings: ArrayList<*>?): Unit =
        openGroupedListings(launcher, context, listingNumber, promotedListingType, imageIndex, developmentId, pageDetails, searchCriteria, groupedListings)

    /**
     * This overload takes a nullable String, has no Boolean and ends with a list, which sets it
     * apart from Navigator's openListing overloads. It and the two members below all go to
     * openListingsGroup.
     */
    fun openListing(context: Context, listingNumber: String?, promotedListingType: Int, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria, groupedListings: ArrayList<*>?): Unit =
        openListingsGroup(context, listingNumber, promotedListingType, pageDetails, searchCriteria, groupedListings)

    fun navigateToListing(context: Context, listingNumber: String?, promotedListingType: Int, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria, groupedListings: ArrayList<*>?): Unit =
        openListingsGroup(context, listingNumber, promotedListingType, pageDetails, searchCriteria, groupedListings)

    fun showListing(context: Context, listingNumber: String?, promotedListingType: Int, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria, groupedListings: ArrayList<*>?): Unit =
        openListingsGroup(context, listingNumber, promotedListingType, pageDetails, searchCriteria, groupedListings)

    /**
     * A seven-argument overload, separate from Navigator's nine-argument openGroupedListings. It
     * passes showSponsored through as the last flag.
     */
    fun openGroupedListings(context: Context, listingNumbers: ArrayList<*>?, groupId: Int, isSavedScreen: Boolean, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria, showSponsored: Boolean): Unit =
        openGroupedListingsWithFlag(context, listingNumbers, groupId, isSavedScreen, pageDetails, searchCriteria, showSponsored)

    /**
     * Identical to openGroupedResults: both fix the trailing flag at false.
     */
    fun navigateToSearchResults(context: Context, listingNumbers: ArrayList<*>?, groupId: Int, isSavedScreen: Boolean, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        openGroupedListingsWithFlag(context, listingNumbers, groupId, isSavedScreen, pageDetails, searchCriteria, false)

    fun openGroupedResults(context: Context, listingNumbers: ArrayList<*>?, groupId: Int, isSavedScreen: Boolean, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        openGroupedListingsWithFlag(context, listingNumbers, groupId, isSavedScreen, pageDetails, searchCriteria, false)

    /** A listing's place on the map (phone: LocationActivity; tablet: pin on the map pane). */
    fun shareListing(context: Context, coordinates: Coordinates?, title: String?, address: String?, listingNumber: String?, promotedListingType: Int, groupedListings: ArrayList<*>?, contactsType: Int): Unit =
        openLocation(context, coordinates, title, address, listingNumber, promotedListingType, groupedListings, contactsType)

    /**
     * developmentId arrives in openLocationPicker as position.
     */
    fun openMap(context: Context, coordinates: Coordinates?, developmentId: Int): Unit =
        openLocationPicker(context, coordinates, developmentId)
}
