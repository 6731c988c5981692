/*
 * Carries out Navigator requests in two ways: some methods start an activity or show a dialog
 * fragment, others only post an event to the default EventBus for whichever subscribers are
 * registered. Activity launches pass criteria under the "SearchCriteria" extra key, and several
 * use a zero-duration custom animation built with ActivityOptions. Search state comes from
 * SearchCriteriaManager.instance, which openSearch writes before openExploreResults reads it, and
 * from mGeneralRepository, which only openCurrentSearch reads. openListing, openListingFrom and
 * openListingWithList all funnel into postListingEvent, and startSearch and openCurrentSearch both
 * go through startAreaSearch.
 */
package app.util

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.search.GeneralRepository
import app.search.SearchService
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.listing.ListingValleTiaModel
import com.seltazo.core.models.map.DevelopmentMapPinDetail
import com.seltazo.core.models.map.ListingMapPinDetail
import com.seltazo.view.impl.FilterDialogFragment
import com.seltazo.view.impl.LauncherActivityTab
import com.seltazo.view.impl.ReportDevelopmentDialog
import com.seltazo.view.impl.ReportListingDialogFragment
import com.seltazo.view.impl.TabAlertsActivity
import com.seltazo.view.impl.TabAreaSearchActivity
import com.seltazo.view.impl.TabAreaSearchDialogActivity
import com.seltazo.view.impl.TabValleTiaActivity
import com.seltazo.view.impl.TabExploreActivity
import com.seltazo.view.impl.TabProfileActivity
import com.seltazo.view.impl.savedScreen.TabSavedActivity
import app.search4.ListingAlert
import app.search4.ListingPage
import app.search4.ListingSearchPosition
import app.search4.MapPinState
import app.search4.SearchCriteriaCarrier
import app.search4.SearchFilterState
import pages.PageDetails2
import org.greenrobot.eventbus.EventBus
import androidx.activity.result.ActivityResultLauncher

/**
 * The repository defaults to a new SearchService but can be injected; openCurrentSearch is its
 * only reader.
 */
class AppNavigator(private var mGeneralRepository: GeneralRepository = SearchService()) : NavigationHelper(), Navigator {
    private fun startAreaSearch(context: Context, criteria: SearchCriteria) {
        val activityIntent: Intent = Intent(context, TabAreaSearchActivity::class.java)
        // SINGLE_TOP together with REORDER_TO_FRONT reuses an existing TabAreaSearchActivity by
        // moving it to the front instead of stacking a new instance, so the new criteria arrive
        // through the existing activity's new intent.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        // Animation resources 0 and 0 mean the switch has no visible transition.
        val activityOptions = ActivityOptions.makeCustomAnimation(context, 0, 0)
        activityIntent.putExtra("SearchCriteria", criteria)
        context.startActivity(activityIntent, activityOptions.toBundle())
    }

    override fun openSearch(context: Context, criteria: SearchCriteria) {
        // Polygon criteria are saved before openExploreResults runs, because that method reads the
        // manager's current criteria; reversing the two calls would open the explore screen with
        // stale criteria.
        if (criteria.hasSearchPolygon()) {
            SearchCriteriaManager.instance.saveCriteria(criteria, false)
            openExploreResults(context)
        } else {
            startSearch(context, criteria)
        }
    }

    override fun openAlerts(context: Context) {
        val i: Intent = Intent(context, TabAlertsActivity::class.java)
        // Unlike openAlertsAnimated, this launch suppresses the animation with a flag and adds
        // START_ON_ALERT.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        i.putExtra("START_ON_ALERT", true)
        context.startActivity(i)
    }

    override fun startSearch(context: Context, criteria: SearchCriteria) {
        // The search is recorded in recents before the screen opens, so the entry exists even if
        // the launch is later cancelled.
        SearchCriteriaManager.instance.recordRecentSearch(criteria, true)
        startAreaSearch(context, criteria)
    }

    override fun postSearchEvent(
        context: Context,
        resultCount: Int,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ) {
        EventBus.getDefault()
            .post(SearchFilterState(resultCount, searchCriteria))
    }

    override fun resetAndOpenSearch(context: Context) {
        // The stored listing number is cleared before reopening the current search.
        PageDetails.clearListingNumber()
        openCurrentSearch(context)
    }

    override fun postSearchEventUnflagged(
        context: Context,
        resultCount: Int,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ) {
        EventBus.getDefault()
            .post(SearchFilterState(resultCount, false, searchCriteria))
    }

    override fun openProfile(context: Context) {
        TabProfileActivity.start(context)
    }

    override fun openLauncher(
        context: Context,
        action: String?,
        dataUri: Uri?,
        referrer: Uri?,
        extras: Bundle?
    ) {
        val i: Intent = Intent(context, LauncherActivityTab::class.java)
        // NEW_TASK lets this run from a non-activity Context; a null action or dataUri leaves
        // those fields unset.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.data = dataUri
        i.putExtra(Intent.EXTRA_REFERRER, referrer)
        i.action = action
        if (extras != null) {
            // putExtras runs after the referrer is put, so an extras bundle that contains
            // EXTRA_REFERRER overrides the referrer argument.
            i.putExtras(extras)
        }
        context.startActivity(i)
    }

    override fun openAreaSearchDialog(
        context: Context,
        criteria: SearchCriteria,
        fragment: Fragment
    ) {
        val myIntent: Intent = Intent(context, TabAreaSearchDialogActivity::class.java)
        myIntent.putExtra("SearchCriteria", criteria)
        // SOURCE records the concrete class name of the calling context.
        myIntent.putExtra("SOURCE", context.javaClass.name)
        // Started through the fragment, so the dialog activity's result comes back to that
        // fragment's onActivityResult with request code 101.
        fragment.startActivityForResult(myIntent, 101)
    }

    override fun postListingMapPin(
        context: Context,
        coordinates: Coordinates?,
        label: String?,
        iconUrl: String?,
        id: String?,
        zIndex: Int,
        list: ArrayList<String?>?,
        type: Int
    ) {
        val pinState: MapPinState =
            MapPinState(ListingMapPinDetail(coordinates, id, list as ArrayList<String>?, false))
        pinState.label = label
        pinState.iconUrl = iconUrl
        pinState.zIndex = type
        EventBus.getDefault().post(pinState)
    }

    override fun postDevelopmentMapPin(
        context: Context,
        coordinates: Coordinates?,
        developmentId: Int
    ) {
        EventBus.getDefault()
            .post(MapPinState(DevelopmentMapPinDetail(coordinates, developmentId)))
    }

    override fun notifySearchCriteria(
        context: Context,
        searchCriteria: SearchCriteria
    ) {
    }

    override fun openListing(
        context: Context,
        listingNumber: String,
        listingType: Int,
        isDeeplink: Boolean,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ) {
        // No activity starts here; the listing is only announced through postListingEvent, with no
        // selection, total or list.
        postListingEvent(
            context,
            listingNumber,
            listingType,
            null,
            null,
            pageDetails,
            searchCriteria,
            null
        )
    }

    override fun openListingFrom(
        launcher: ActivityResultLauncher<*>?,
        context: Context,
        listingId: String?,
        listingType: Int,
        selected: Int?,
        total: Int?,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria,
        list: ArrayList<String?>?
    ) {
        postListingEvent(
            context,
            listingId,
            listingType,
            selected,
            total,
            pageDetails,
            searchCriteria,
            list
        )
    }

    override fun postListingEvent(
        context: Context,
        listingId: String?,
        listingType: Int,
        selected: Int?,
        total: Int?,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria,
        list: ArrayList<String?>?
    ) {
        // A null listingId posts nothing. The event carries the id, type, criteria and
        // selectedIndex.
        if (listingId != null) {
            val position: ListingSearchPosition =
                ListingSearchPosition(listingId, listingType, searchCriteria)
            position.selectedIndex = selected
            EventBus.getDefault().post(position)
        }
    }

    override fun showSavedSearchFilter(fragmentManager: FragmentManager, savedSearch: SavedSearch) {
        val newFragment: FilterDialogFragment = FilterDialogFragment()
        val args: Bundle = Bundle()
        args.putBoolean("FilterDialogFragment.AS_POPUP", true)
        // The saved search goes in under the "SearchCriteria" key and is also handed to the
        // fragment through setSavedSearch; AS_POPUP is set to true.
        args.putParcelable("SearchCriteria", savedSearch)
        newFragment.setArguments(args)
        newFragment.setSavedSearch(savedSearch)
        newFragment.show(fragmentManager, "dialog")
    }

    override fun showDevelopmentDialog(fragmentManager: FragmentManager, developmentId: Int) {
        val newFragment: ReportDevelopmentDialog = ReportDevelopmentDialog()
        val args: Bundle = Bundle()
        args.putInt("KEY.DevelopmentId", developmentId)
        newFragment.setArguments(args)
        // Tagged with the dialog's simple class name, so findFragmentByTag can locate it with that
        // same name.
        newFragment.show(fragmentManager, ReportDevelopmentDialog::class.java.simpleName)
    }

    override fun openListingWithList(
        context: Context,
        listingId: String?,
        resultType: Int,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria,
        list: ArrayList<String?>?
    ) {
        // resultType becomes listingType, and the list is forwarded while selected and total stay
        // null.
        postListingEvent(
            context,
            listingId,
            resultType,
            null,
            null,
            pageDetails,
            searchCriteria,
            list
        )
    }

    override fun openSavedSearches(context: Context) {
        val activityIntent: Intent = Intent(context, TabSavedActivity::class.java)
        val activityOptions = ActivityOptions.makeCustomAnimation(context, 0, 0)
        // Always opens with a fresh SearchCriteria(1) rather than the manager's current criteria.
        activityIntent.putExtra("SearchCriteria", SearchCriteria(1))
        context.startActivity(activityIntent, activityOptions.toBundle())
    }

    override fun openSearchFrom(
        launcher: ActivityResultLauncher<*>?,
        context: Context,
        resultCount: Int,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ) {
        // Forwards to postSearchEvent, so no activity is started here either.
        postSearchEvent(context, resultCount, pageDetails, searchCriteria)
    }

    override fun showListingDialog(fragmentManager: FragmentManager, listingNumber: String?) {
        val newFragment: ReportListingDialogFragment =
            ReportListingDialogFragment()
        val args: Bundle = Bundle()
        // A null listing number is stored as a null string argument.
        args.putString("KEY.ListingNumber", listingNumber)
        newFragment.setArguments(args)
        newFragment.show(fragmentManager, ReportListingDialogFragment::class.java.simpleName)
    }

    override fun openAlertsAnimated(context: Context) {
        // Starts the activity with the zero-duration animation bundle, with no flags and without
        // the START_ON_ALERT extra that openAlerts adds.
        context.startActivity(
            Intent(context, TabAlertsActivity::class.java),
            ActivityOptions.makeCustomAnimation(context, 0, 0).toBundle()
        )
    }

    override fun postListingResults(
        context: Context,
        listingNumbers: ArrayList<String?>?,
        index: Int,
        isSearchResult: Boolean,
        pageDetails: PageDetails2,
        criteria: SearchCriteria,
        refreshed: Boolean
    ) {
        // A null list posts nothing; otherwise the ListingPage carries the list, the index, the
        // criteria and the refreshed flag.
        if (listingNumbers != null) {
            EventBus.getDefault()
                .post(ListingPage(listingNumbers, index, criteria, refreshed))
        }
    }

    override fun postAgencySearch(context: Context, agentId: Int, listingType: String?, type: Int) {
        // type 1 selects SearchCriteria(1), and any other value, for example 3, selects
        // SearchCriteria(2).
        val cd: SearchCriteria = SearchCriteria(if (type == 1) 1 else 2)
        cd.setAgencyInfo(agentId, listingType)
        EventBus.getDefault().post(SearchCriteriaCarrier(cd))
    }

    override fun postSearchEventWithFlag(
        context: Context,
        resultCount: Int,
        isSaved: Boolean,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ) {
        EventBus.getDefault()
            .post(SearchFilterState(resultCount, isSaved, searchCriteria))
    }

    override fun openCurrentSearch(context: Context) {
        val sd: SearchCriteria? = mGeneralRepository.getCurrentSearchCriteria()
        if (sd != null) {
            startAreaSearch(context, sd)
        } else {
            // When the repository has no current criteria, a new SearchCriteria(1) is opened
            // instead.
            startAreaSearch(context, SearchCriteria(1))
        }
    }

    override fun openExploreResults(context: Context) {
        val criteria = SearchCriteriaManager.instance.getCurrentCriteria()
        val activityIntent: Intent = Intent(context, TabExploreActivity::class.java)
        val activityOptions = ActivityOptions.makeCustomAnimation(context, 0, 0)
        // gotoResults is false here, while deep-linked listing intents in ActivityIntents set it
        // to true.
        activityIntent.putExtra("TabExploreActivity.gotoResults", false)
        activityIntent.putExtra("SearchCriteria", criteria)
        context.startActivity(activityIntent, activityOptions.toBundle())
    }

    override fun openLauncherDefault(context: Context) {
        // Gives a launcher intent with only NEW_TASK set and a null EXTRA_REFERRER extra.
        openLauncher(context, null, null, null, null)
    }

    override fun postListingDetailEvent(
        context: Context,
        listingNumber: String,
        isSearchResult: Boolean,
        flag: Boolean,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ) {
        // Builds a ListingAlert from the listing number, the flag and the criteria.
        EventBus.getDefault()
            .post(ListingAlert(listingNumber, flag, searchCriteria))
    }

    override fun openValleTia(
        context: Context,
        listingId: Long?,
        value: Int?,
        model: ListingValleTiaModel?,
        flag: Boolean
    ) {
        // A null listingId opens the plain calculator; otherwise the id is passed along with value
        // and model, which may be null.
        if (listingId == null) {
            TabValleTiaActivity.startCalculator(context)
        } else {
            TabValleTiaActivity.startCalculatorWithValues(context, listingId, value, model, flag)
        }
    }
}
