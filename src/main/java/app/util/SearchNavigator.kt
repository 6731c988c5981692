/*
 * Maps each Navigator request to a phone screen. Some methods build an Intent with string-keyed
 * extras such as "SearchCriteria" and start it from the given context. Others delegate to static
 * starters on the target activities, or show a dialog fragment through the given FragmentManager.
 * Opening search results first passes the criteria to the shared SearchCriteriaManager. Methods
 * that take an ActivityResultLauncher launch through it when one is given, so a result returns to
 * the caller, and otherwise start the screen plainly. PageDetails2 arguments are cast to
 * PageDetails, so callers must pass that type or get a ClassCastException.
 */
package app.util

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.common.PageDetails2
import app.resources.PluralRes
import app.resources.ResourceIds
import androidx.activity.result.ActivityResultLauncher
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.listing.ListingValleTiaModel
import com.seltazo.view.impl.AgencySearchResultsActivity
import com.seltazo.view.impl.ValleTiaActivity
import com.seltazo.view.impl.FilterDialogFragment
import com.seltazo.view.impl.FullscreenDialog
import com.seltazo.view.impl.GroupedListingsActivity
import com.seltazo.view.impl.LauncherActivityPhone
import com.seltazo.view.impl.LocationActivity
import com.seltazo.view.impl.LocationFormatter
import com.seltazo.view.impl.PhoneAlertsActivity
import com.seltazo.view.impl.PhoneAreaSearchActivity
import com.seltazo.view.impl.PhoneListingActivity
import com.seltazo.view.impl.PhoneMappedResultsActivity
import com.seltazo.view.impl.PhoneSearchActivity
import com.seltazo.view.impl.PhoneSearchResultsActivity
import com.seltazo.view.impl.ProfileActivity
import com.seltazo.view.impl.ReportDevelopmentFullscreenDialog
import com.seltazo.view.impl.savedScreen.SavedScreenActivity

/**
 * Navigator implementation for search-related navigation
 */
class SearchNavigator : NavigationHelper(), Navigator {

    /**
     * This goes through openSearchResults2, so the criteria are recorded before the results screen
     * opens.
     */
    override fun openSearch(context: Context, criteria: SearchCriteria) {
        openSearchResults2(context, criteria)
    }

    override fun openAlerts(context: Context) {
        val intent = Intent(context, PhoneAlertsActivity::class.java)
        // openAlertsAnimated instead passes a zero-animation options bundle and leaves out the
        // START_ON_ALERT extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.putExtra("START_ON_ALERT", true)
        context.startActivity(intent)
    }

    override fun openSearchResults2(context: Context, criteria: SearchCriteria) {
        // recordRecentSearch adds the criteria to the recents only when it has content, no search
        // text, no polygon and is not excluded. It posts the search event in every case, so
        // subscribers see the new criteria.
        SearchCriteriaManager.instance.recordRecentSearch(criteria, true)
        val intent = Intent(context, PhoneSearchResultsActivity::class.java)
        // CLEAR_TOP removes any screens above an existing results activity. NEW_TASK lets a
        // context that is not an activity start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("SearchCriteria", criteria)
        context.startActivity(intent)
    }

    override fun openListing(context: Context, position: Int, pageDetails: PageDetails2, searchCriteria: SearchCriteria) {
        PhoneListingActivity.startDevelopmentListing(context, position, pageDetails as PageDetails, searchCriteria)
    }

    override fun openSearchScreen(context: Context) {
        openSearchActivity(context)
    }

    override fun openListingWithPage(context: Context, position: Int, pageDetails: PageDetails2, searchCriteria: SearchCriteria) {
        // This is the same starter as openListingPage, but with the two flags fixed at false and
        // true instead of taken from the caller and the search type.
        PhoneListingActivity.startDevelopmentListingWithOptions(context, position, false, true, pageDetails as PageDetails, searchCriteria)
    }

    override fun openProfile(context: Context) {
        ProfileActivity.start(context)
    }

    /**
     * Starts the launcher in a new task and forwards the incoming action, data URI, referrer and
     * extras unchanged. openLauncherDefault passes all of them as null.
     */
    override fun openLauncher(context: Context, action: String?, data: Uri?, referrer: Uri?, extras: Bundle?) {
        val intent = Intent(context, LauncherActivityPhone::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = data
        intent.putExtra(Intent.EXTRA_REFERRER, referrer)
        intent.action = action
        // Null extras are skipped. Keys in the given bundle overwrite extras set above with the
        // same key, including the referrer.
        if (extras != null) {
            intent.putExtras(extras)
        }
        context.startActivity(intent)
    }

    override fun openAreaSearch(context: Context, criteria: SearchCriteria, fragment: Fragment) {
        val intent = Intent(context, PhoneAreaSearchActivity::class.java)
        intent.putExtra("SearchCriteria", criteria)
        // SOURCE carries the fully qualified class name of the calling context.
        intent.putExtra("SOURCE", context.javaClass.name)
        // Started from the fragment with request code 101, so the area selection comes back to
        // that fragment's onActivityResult.
        fragment.startActivityForResult(intent, 101)
    }

    override fun openLocation(context: Context, coordinates: Coordinates?, title: String?, subtitle: String?, description: String?, position: Int, pageDetails: ArrayList<*>?, formatType: Int) {
        // The shown description comes from the location title format, filled with
        // LocationFormatter's text for formatType.
        val description = context.getString(ResourceIds.locationTitleFormat, LocationFormatter.format(context, formatType))
        context.startActivity(LocationActivity.createIntentWithFullAddress(context, coordinates, title, subtitle, description))
    }

    override fun openLocationPicker(context: Context, coordinates: Coordinates?, position: Int) {
        // The page title fills the same title format with the locationItems plural for quantity 1.
        val pageTitle = context.getString(ResourceIds.locationTitleFormat, QuantityStrings.getQuantityText(context, PluralRes.locationItems, 1))
        context.startActivity(LocationActivity.createIntent(context, coordinates, "", pageTitle))
    }

    override fun openMappedResults(context: Context, searchCriteria: SearchCriteria) {
        PhoneMappedResultsActivity.start(context, searchCriteria)
    }

    override fun openListingByNumber(context: Context, listingNumber: String, position: Int, flag: Boolean, pageDetails: PageDetails2, searchCriteria: SearchCriteria) {
        PhoneListingActivity.startListingWithoutUnits(context, listingNumber, position, flag, pageDetails as PageDetails, searchCriteria)
    }

    override fun openGroupedListings(launcher: ActivityResultLauncher<*>?, context: Context, groupId: String?, position: Int, pageIndex: Int?, pageSize: Int?, pageDetails: PageDetails2, searchCriteria: SearchCriteria, pageDetails2: ArrayList<*>?) {
        // When a launcher is given, the listing is launched with it, in the caller's task, so that
        // its result (the new start index) comes back. Otherwise openGroupedListingsPage starts it
        // with the same arguments.
        if (launcher != null) {
            // The third argument is true only when the caller's exact class is
            // GroupedListingsActivity, so a subclass gives false. A null pageSize becomes 0, while
            // pageIndex stays nullable.
            val intent = PhoneListingActivity.buildListingIntent(
                context,
                groupId,
                position,
                context.javaClass == GroupedListingsActivity::class.java,
                pageIndex,
                pageSize ?: 0,
                pageDetails as PageDetails,
                searchCriteria,
                pageDetails2 as ArrayList<String>?
            )
            // With NEW_TASK set, the platform would deliver a cancelled result at once instead of
            // waiting for the listing to finish.
            intent.removeFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            (launcher as ActivityResultLauncher<Intent>).launch(intent)
        } else {
            openGroupedListingsPage(context, groupId, position, pageIndex, pageSize, pageDetails, searchCriteria, pageDetails2)
        }
    }

    override fun openGroupedListingsPage(context: Context, groupId: String?, position: Int, pageIndex: Int?, pageSize: Int?, pageDetails: PageDetails2, searchCriteria: SearchCriteria, pageDetails2: ArrayList<*>?) {
        // pageSize falls back to 0 and pageDetails2 is cast to a String list without checking its
        // elements.
        PhoneListingActivity.startListing(
            context,
            groupId,
            position,
            context.javaClass == GroupedListingsActivity::class.java,
            pageIndex,
            pageSize ?: 0,
            pageDetails as PageDetails,
            searchCriteria,
            pageDetails2 as ArrayList<String>?
        )
    }

    override fun showSavedSearchDialog(fragmentManager: FragmentManager, savedSearch: SavedSearch) {
        val filterDialog = FilterDialogFragment()
        val bundle = Bundle()
        // The area picker is told to hide whenever the saved search carries a polygon.
        bundle.putBoolean("FilterDialogFragment.HIDE_AREA_SELECT", savedSearch.hasSearchPolygon())
        // The saved search reaches the dialog both as the SearchCriteria argument and through
        // setSavedSearch below.
        bundle.putParcelable("SearchCriteria", savedSearch)
        filterDialog.arguments = bundle
        filterDialog.setSavedSearch(savedSearch)
        filterDialog.show(fragmentManager, "dialog")
    }

    override fun showDevelopmentDialog(fragmentManager: FragmentManager, developmentId: Int) {
        val dialog = ReportDevelopmentFullscreenDialog()
        val bundle = Bundle()
        bundle.putInt("KEY.DevelopmentId", developmentId)
        dialog.arguments = bundle
        // The class's simple name is the fragment tag, so the dialog can be looked up with
        // findFragmentByTag.
        dialog.show(fragmentManager, ReportDevelopmentFullscreenDialog::class.java.simpleName)
    }

    override fun openListingsGroup(context: Context, groupId: String?, position: Int, pageDetails: PageDetails2, searchCriteria: SearchCriteria, pageDetails2: ArrayList<*>?) {
        // Passing null for page index and size means the listing starts with pageSize 0.
        openGroupedListingsPage(context, groupId, position, null, null, pageDetails, searchCriteria, pageDetails2)
    }

    override fun openSavedScreen(context: Context) {
        // Animation resource ids of 0 turn off the enter and exit transitions for this start.
        context.startActivity(
            Intent(context, SavedScreenActivity::class.java),
            ActivityOptions.makeCustomAnimation(context, 0, 0).toBundle()
        )
    }

    override fun openListingAt(launcher: ActivityResultLauncher<*>?, context: Context, position: Int, pageDetails: PageDetails2, searchCriteria: SearchCriteria) {
        // Only the launcher path lets a result come back. Without a launcher, the listing starts
        // like openListing.
        if (launcher != null) {
            PhoneListingActivity.launchIntentForDevelopmentListing(launcher as ActivityResultLauncher<Intent>, context, position, pageDetails as PageDetails, searchCriteria)
        } else {
            openListing(context, position, pageDetails, searchCriteria)
        }
    }

    override fun showListingDialog(fragmentManager: FragmentManager, listingNumber: String?) {
        val dialog = FullscreenDialog()
        val bundle = Bundle()
        // A null listing number is stored as is under KEY.ListingNumber.
        bundle.putString("KEY.ListingNumber", listingNumber)
        dialog.arguments = bundle
        dialog.show(fragmentManager, FullscreenDialog::class.java.simpleName)
    }

    override fun openAlertsAnimated(context: Context) {
        context.startActivity(
            Intent(context, PhoneAlertsActivity::class.java),
            ActivityOptions.makeCustomAnimation(context, 0, 0).toBundle()
        )
    }

    override fun openGroupedListingsWithFlag(context: Context, listings: ArrayList<*>?, position: Int, flag: Boolean, pageDetails: PageDetails2, criteria: SearchCriteria, flag2: Boolean) {
        // Unlike the listing methods, this forwards pageDetails as PageDetails2 without the
        // PageDetails cast.
        GroupedListingsActivity.start(context, listings, position, flag, pageDetails, criteria, flag2)
    }

    override fun openAgencyResults(context: Context, agencyId: Int, agencyName: String?, type: Int) {
        val intent = Intent(context, AgencySearchResultsActivity::class.java)
        // Type 1 keeps search type 1, and any other value maps to search type 2. For example, type
        // 3 gives SearchCriteria(2).
        val criteria = SearchCriteria(if (type != 1) 2 else 1)
        criteria.setAgencyInfo(agencyId, agencyName)
        // These are the same flags as openSearchResults2, but these criteria are not recorded
        // through SearchCriteriaManager.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("SearchCriteria", criteria)
        context.startActivity(intent)
    }

    override fun openListingPage(context: Context, position: Int, flag: Boolean, pageDetails: PageDetails2, searchCriteria: SearchCriteria) {
        // The fourth argument is false only for search type 3. Types 1 and 2 pass true, as
        // openListingWithPage does.
        PhoneListingActivity.startDevelopmentListingWithOptions(context, position, flag, searchCriteria.searchType != 3, pageDetails as PageDetails, searchCriteria)
    }

    override fun openSearchActivity(context: Context) {
        PhoneSearchActivity.start(context)
    }

    /**
     * Has no effect in this navigator.
     */
    override fun dismiss(context: Context) {}

    override fun openLauncherDefault(context: Context) {
        openLauncher(context, null, null, null, null)
    }

    override fun openListingNumber(context: Context, listingNumber: String, flag: Boolean, flag2: Boolean, pageDetails: PageDetails2, searchCriteria: SearchCriteria) {
        // Starts at position 0, using the same starter as openListingByNumber.
        PhoneListingActivity.startListingWithoutUnits(context, listingNumber, 0, flag, pageDetails as PageDetails, searchCriteria)
    }

    override fun openValleTia(context: Context, listingId: Long?, price: Int?, model: ListingValleTiaModel?, flag: Boolean) {
        // Passes all arguments unchanged to the activity's start helper.
        ValleTiaActivity.start(context, listingId, price, model, flag)
    }
}
