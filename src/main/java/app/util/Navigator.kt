/*
 * Describes every screen a layout can open as members of one interface that both layouts
 * implement. A few members are abstract and must be implemented directly. The rest come in pairs
 * of default methods that call each other, so an implementer overrides one name of a pair and the
 * other name forwards to it. Arguments are passed on by position, even where the two names of a
 * pair call the same value by different parameter names. ProviderApi extends this interface and
 * builds its own members on these.
 */
package app.util

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.listing.ListingValleTiaModel
import com.seltazo.view.impl.SavedSearchesDialogFragment
import paging.PageDetailsDto

/**
 * Screen navigation of one layout: SearchNavigator (phone) and AppNavigator (tablet).
 *
 * The two classes name most members differently. Each such member appears here under both names,
 * and the name a class does not override hands on to the one it does (phone name / tablet name):
 * a class overrides one name of every pair.
 */
interface Navigator {
    /**
     * Abstract, so each layout must implement it. ProviderApi.openSearchResults and its criteria
     * branch both land here.
     */
    fun openSearch(context: Context, criteria: SearchCriteria)

    fun openAlerts(context: Context)

    fun openProfile(context: Context)

    /**
     * Abstract. ProviderApi.routeLaunchIntent passes the launch intent's action, data, referrer
     * and extras here unchanged, and any of them may be null.
     */
    fun openLauncher(context: Context, action: String?, data: Uri?, referrer: Uri?, extras: Bundle?)

    fun showDevelopmentDialog(fragmentManager: FragmentManager, developmentId: Int)

    fun showListingDialog(fragmentManager: FragmentManager, listingNumber: String?)

    /**
     * Abstract. ProviderApi's notification and message menu entries call this one.
     */
    fun openAlertsAnimated(context: Context)

    /**
     * Abstract. ProviderApi.recover calls this with no arguments beyond the context.
     */
    fun openLauncherDefault(context: Context)

    /**
     * ProviderApi.openCalculators calls this with every nullable argument null and flag false.
     */
    fun openValleTia(context: Context, listingId: Long?, price: Int?, model: ListingValleTiaModel?, flag: Boolean)

    // Search results for the criteria, recorded as a recent search.
    fun openSearchResults2(context: Context, criteria: SearchCriteria): Unit = startSearch(context, criteria)
    /**
     * If a class overrides neither startSearch nor openSearchResults2, the two defaults call each
     * other until a StackOverflowError. The same holds for every pair below.
     */
    fun startSearch(context: Context, criteria: SearchCriteria): Unit = openSearchResults2(context, criteria)

    // A listing of the results at a position (phone) / the results' new state (tablet).
    fun openListing(context: Context, position: Int, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        postSearchEvent(context, position, pageDetails, searchCriteria)
    /**
     * position and resultCount are the same Int, passed straight through. For example,
     * openListing(ctx, 4, page, criteria) reaches postSearchEvent with resultCount 4.
     */
    fun postSearchEvent(context: Context, resultCount: Int, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        openListing(context, resultCount, pageDetails, searchCriteria)

    fun openListingWithPage(context: Context, position: Int, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        postSearchEventUnflagged(context, position, pageDetails, searchCriteria)
    /**
     * Differs from the postSearchEvent pair only in its names. The arguments are forwarded in the
     * same order.
     */
    fun postSearchEventUnflagged(context: Context, resultCount: Int, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        openListingWithPage(context, resultCount, pageDetails, searchCriteria)

    // The search form (home).
    fun openSearchScreen(context: Context): Unit = resetAndOpenSearch(context)
    /**
     * ProviderApi.reset reaches the search form through this pair.
     */
    fun resetAndOpenSearch(context: Context): Unit = openSearchScreen(context)

    fun openSearchActivity(context: Context): Unit = openCurrentSearch(context)
    /**
     * ProviderApi routes its home, dashboard and plain search entries, and openSearch with null
     * criteria, through this pair.
     */
    fun openCurrentSearch(context: Context): Unit = openSearchActivity(context)

    // Area picker started for result 101 from the fragment.
    fun openAreaSearch(context: Context, criteria: SearchCriteria, fragment: Fragment): Unit =
        openAreaSearchDialog(context, criteria, fragment)
    /**
     * The fragment is passed on unchanged, so the implementation that is overridden decides how it
     * is used.
     */
    fun openAreaSearchDialog(context: Context, criteria: SearchCriteria, fragment: Fragment): Unit =
        openAreaSearch(context, criteria, fragment)

    // A listing's location on a map.
    @Suppress("UNCHECKED_CAST")
    fun openLocation(context: Context, coordinates: Coordinates?, title: String?, subtitle: String?, description: String?, position: Int, pageDetails: ArrayList<*>?, formatType: Int): Unit =
        postListingMapPin(context, coordinates, title, subtitle, description, position, pageDetails as ArrayList<String?>?, formatType)
    /**
     * The names differ but the order is kept. openLocation(ctx, c, "T", "S", "D", 3, list, 1)
     * arrives with label "T", iconUrl "S", id "D", zIndex 3 and type 1.
     */
    fun postListingMapPin(context: Context, coordinates: Coordinates?, label: String?, iconUrl: String?, id: String?, zIndex: Int, list: ArrayList<String?>?, type: Int): Unit =
        openLocation(context, coordinates, label, iconUrl, id, zIndex, list, type)

    fun openLocationPicker(context: Context, coordinates: Coordinates?, position: Int): Unit =
        postDevelopmentMapPin(context, coordinates, position)
    /**
     * position in openLocationPicker becomes developmentId here. ProviderApi.openMap sends a
     * development id through this pair.
     */
    fun postDevelopmentMapPin(context: Context, coordinates: Coordinates?, developmentId: Int): Unit =
        openLocationPicker(context, coordinates, developmentId)

    fun openMappedResults(context: Context, searchCriteria: SearchCriteria): Unit = notifySearchCriteria(context, searchCriteria)
    /**
     * ProviderApi.showResults enters through openMappedResults.
     */
    fun notifySearchCriteria(context: Context, searchCriteria: SearchCriteria): Unit = openMappedResults(context, searchCriteria)

    // A listing by its number.
    fun openListingByNumber(context: Context, listingNumber: String, position: Int, flag: Boolean, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        openListing(context, listingNumber, position, flag, pageDetails, searchCriteria)
    /**
     * This openListing overload is chosen over the Int one by its String listingNumber and extra
     * Boolean. ProviderApi.openTextSearch enters through openListingByNumber.
     */
    fun openListing(context: Context, listingNumber: String, listingType: Int, isDeeplink: Boolean, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        openListingByNumber(context, listingNumber, listingType, isDeeplink, pageDetails, searchCriteria)

    @Suppress("UNCHECKED_CAST")
    fun openGroupedListings(launcher: ActivityResultLauncher<*>?, context: Context, groupId: String?, position: Int, pageIndex: Int?, pageSize: Int?, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria, pageDetails2: ArrayList<*>?): Unit =
        openListingFrom(launcher, context, groupId, position, pageIndex, pageSize, pageDetails, searchCriteria, pageDetails2 as ArrayList<String?>?)
    /**
     * Positional mapping: groupId becomes listingId, position becomes listingType, pageIndex
     * becomes selected and pageSize becomes total. The launcher may be null and is passed on as
     * is.
     */
    fun openListingFrom(launcher: ActivityResultLauncher<*>?, context: Context, listingId: String?, listingType: Int, selected: Int?, total: Int?, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria, list: ArrayList<String?>?): Unit =
        openGroupedListings(launcher, context, listingId, listingType, selected, total, pageDetails, searchCriteria, list)

    @Suppress("UNCHECKED_CAST")
    fun openGroupedListingsPage(context: Context, groupId: String?, position: Int, pageIndex: Int?, pageSize: Int?, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria, pageDetails2: ArrayList<*>?): Unit =
        postListingEvent(context, groupId, position, pageIndex, pageSize, pageDetails, searchCriteria, pageDetails2 as ArrayList<String?>?)
    /**
     * The same shape as openListingFrom without a launcher. The grouped list is cast unchecked on
     * the way in.
     */
    fun postListingEvent(context: Context, listingId: String?, listingType: Int, selected: Int?, total: Int?, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria, list: ArrayList<String?>?): Unit =
        openGroupedListingsPage(context, listingId, listingType, selected, total, pageDetails, searchCriteria, list)

    @Suppress("UNCHECKED_CAST")
    fun openListingsGroup(context: Context, groupId: String?, position: Int, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria, pageDetails2: ArrayList<*>?): Unit =
        openListingWithList(context, groupId, position, pageDetails, searchCriteria, pageDetails2 as ArrayList<String?>?)
    /**
     * ProviderApi's openListing, navigateToListing and showListing with a grouped list all come
     * through openListingsGroup.
     */
    fun openListingWithList(context: Context, listingId: String?, resultType: Int, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria, list: ArrayList<String?>?): Unit =
        openListingsGroup(context, listingId, resultType, pageDetails, searchCriteria, list)

    @Suppress("UNCHECKED_CAST")
    fun openGroupedListingsWithFlag(context: Context, listings: ArrayList<*>?, position: Int, flag: Boolean, pageDetails: PageDetailsDto, criteria: SearchCriteria, flag2: Boolean): Unit =
        postListingResults(context, listings as ArrayList<String?>?, position, flag, pageDetails, criteria, flag2)
    /**
     * The trailing Boolean is supplied by ProviderApi: openGroupedListings passes its
     * showSponsored value, and the two other grouped-results members pass false.
     */
    fun postListingResults(context: Context, listingNumbers: ArrayList<String?>?, index: Int, isSearchResult: Boolean, pageDetails: PageDetailsDto, criteria: SearchCriteria, refreshed: Boolean): Unit =
        openGroupedListingsWithFlag(context, listingNumbers, index, isSearchResult, pageDetails, criteria, refreshed)

    fun openListingAt(launcher: ActivityResultLauncher<*>?, context: Context, position: Int, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        openSearchFrom(launcher, context, position, pageDetails, searchCriteria)
    /**
     * Both names take the launcher first. ProviderApi.openDevelopment sends its development id in
     * as position.
     */
    fun openSearchFrom(launcher: ActivityResultLauncher<*>?, context: Context, resultCount: Int, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        openListingAt(launcher, context, resultCount, pageDetails, searchCriteria)

    fun openListingPage(context: Context, position: Int, flag: Boolean, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        postSearchEventWithFlag(context, position, flag, pageDetails, searchCriteria)
    /**
     * flag and isSaved are one Boolean, passed straight through.
     */
    fun postSearchEventWithFlag(context: Context, resultCount: Int, isSaved: Boolean, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        openListingPage(context, resultCount, isSaved, pageDetails, searchCriteria)

    fun openListingNumber(context: Context, listingNumber: String, flag: Boolean, flag2: Boolean, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        postListingDetailEvent(context, listingNumber, flag, flag2, pageDetails, searchCriteria)
    /**
     * ProviderApi.openUnitListing enters through openListingNumber, and its featured argument
     * arrives here as flag.
     */
    fun postListingDetailEvent(context: Context, listingNumber: String, isSearchResult: Boolean, flag: Boolean, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Unit =
        openListingNumber(context, listingNumber, isSearchResult, flag, pageDetails, searchCriteria)

    // Filter dialog for a saved search.
    fun showSavedSearchDialog(fragmentManager: FragmentManager, savedSearch: SavedSearch): Unit =
        showSavedSearchFilter(fragmentManager, savedSearch)
    /**
     * ProviderApi.showAlertSettings reaches this pair with the fragment manager of the activity it
     * was given.
     */
    fun showSavedSearchFilter(fragmentManager: FragmentManager, savedSearch: SavedSearch): Unit =
        showSavedSearchDialog(fragmentManager, savedSearch)

    // The saved screen (favourites, saved searches, enquiries).
    fun openSavedScreen(context: Context): Unit = openSavedSearches(context)
    /**
     * ProviderApi sends many menu entries here, including listings, recently viewed, saved offers
     * and recent searches.
     */
    fun openSavedSearches(context: Context): Unit = openSavedScreen(context)

    // Results of one agency.
    fun openAgencyResults(context: Context, agencyId: Int, agencyName: String?, type: Int): Unit =
        postAgencySearch(context, agencyId, agencyName, type)
    /**
     * The names shift (agencyId becomes agentId, agencyName becomes listingType), but the values
     * keep their order.
     */
    fun postAgencySearch(context: Context, agentId: Int, listingType: String?, type: Int): Unit =
        openAgencyResults(context, agentId, listingType, type)

    /** The saved-search alerts list, as NavigationHelper.showLocationDialog shows it. */
    fun showAlerts(fragmentManager: FragmentManager): Unit = SavedSearchesDialogFragment().show(fragmentManager, "dialog")

    // Phone: nothing; tablet: the explore screen with the current criteria.
    fun dismiss(context: Context): Unit = openExploreResults(context)
    /**
     * ProviderApi.resolveCurrentLocation enters through dismiss.
     */
    fun openExploreResults(context: Context): Unit = dismiss(context)
}
