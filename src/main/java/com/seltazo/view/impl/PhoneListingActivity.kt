/*
 * Shows one listing or development on a phone screen, built from extras on the launching Intent.
 * The companion builders write those extras under fixed string keys, and onCreate reads them back
 * in showListingFragment to create a ListingContainerFragment. The search criteria from the intent
 * are kept in a field and handed to that fragment through getSearchCriteria. Filter or sort events
 * received by the subscriber methods leave this screen and open the search results screen with the
 * new criteria.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import app.ui.binding.AppBarBinding
import app.resources.ViewIds
import app.search4.SearchCriteriaHolder
import app.search4.SearchCriteriaWrapper
import app.util.ActivityLauncher
import app.util.ServiceLocator
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.development.Development
import com.seltazo.core.models.listing.Listing
import com.seltazo.core.models.listing.ListingNotAvailable
import paging.PageChangeHost
import paging.PageDetails
import java.util.ArrayList
import org.greenrobot.eventbus.Subscribe

/**
 * Displays details of a single listing
 */
@SuppressLint("NonConstantResourceId")
class PhoneListingActivity : BaseActivity<AppBarBinding>(), ListingContainerFragment.ListingContainerListener,
	PageChangeHost {
	/**
	 * Holds the criteria read from the "SearchCriteria" extra in onCreate, and stays null when the
	 * extra is absent.
	 */
	private var searchCriteria: SearchCriteria? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setSupportActionBar(binding.toolbar)

		// This must run before showListingFragment, because the fragment gets its criteria from
		// getSearchCriteria, which returns this field. Swapping the two lines would pass null.
		searchCriteria = intent.getParcelableExtra("SearchCriteria")
		showListingFragment()
	}

	/**
	 * Fixed answers for this screen: it is never a results page, and it always reports that it has
	 * results.
	 */
	override val isSearchResultsPage: Boolean
		get() = false
	override fun hasResults(): Boolean = true
	override fun inflateBinding(inflater: LayoutInflater): AppBarBinding {
		return AppBarBinding.inflate(inflater)
	}

	private fun showListingFragment() {
		// If there is no launching intent, no fragment is committed and the container stays empty.
		val intent = intent
		if (intent != null) {
			// When the extra is missing, each read falls back to its default: 1 for modelType, 0
			// for the ints, false for the booleans and null for the objects. The development
			// builders set modelType to 2.
			val modelType = intent.getIntExtra("PhoneListingActivity.modelType", 1)
			val listingNumber: String? = intent.getStringExtra("PhoneListingActivity.listingNumber")
			val developmentId =
				intent.getIntExtra("PhoneListingActivity.developmentId", 0)
			val listingModel = intent.getParcelableExtra<Parcelable>("PhoneListingActivity.listingModel")
			val promotedListingType: Int =
				intent.getIntExtra("PhoneListingActivity.promotedListingType", 0)
			val reportType: Int =
				intent.getIntExtra("PhoneListingActivity.reportType", 0)
			val userId: Int = intent.getIntExtra("PhoneListingActivity.userID", 0)
			val startTabIndex = intent.getIntExtra("PhoneListingActivity.StartImageIndex", 0)
			val moveToUnits =
				intent.getBooleanExtra("PhoneListingActivity.moveToUnits", false)
			// The flag is inverted twice. For example, HidePaging=true gives showPaging=false, and
			// the constructor below receives !showPaging, which is true, so the fragment gets the
			// original HidePaging value.
			val showPaging =
				!intent.getBooleanExtra("PhoneListingActivity.HidePaging", false)
			// Throws NullPointerException if "PageDetails" is missing. Both development builders
			// in the companion always put it.
			val pageDetails = intent.getParcelableExtra<PageDetails>("PageDetails")!!
			val fragment = ListingContainerFragment.newInstance(
				modelType, listingNumber, developmentId, listingModel,
				promotedListingType, reportType, userId,
				startTabIndex, moveToUnits, !showPaging, pageDetails, getSearchCriteria(),
				intent.getStringArrayListExtra("PhoneListingActivity.GroupedListings")
			)
			commitFragment(
				ViewIds.fragmentContainer,
				fragment,
				2,
				ListingContainerFragment::class.java.name,
				false
			)
		}
	}

	override fun setTitle(title: CharSequence?) {
		super.setTitle(title)
		// The title goes to the activity first, and then the toolbar's own title is cleared. The
		// toolbar is only touched once a binding exists.
		if (this.hasBinding()) binding.toolbar.title = null
	}

	/**
	 * These listener callbacks do nothing here, and no unavailable listing is ever shown.
	 */
	override fun onListingSelected(listing: Listing) {}
	override fun onDevelopmentSelected(development: Development) {}

	override fun canShowListing(model: ListingNotAvailable): Boolean = false

	override fun getSearchCriteria(): SearchCriteria? = searchCriteria

	/**
	 * Both event types lead to the same place: a new search results screen started with the
	 * criteria the event carries.
	 */
	@Subscribe
	fun dialogFiltersChanged(event: SearchCriteriaWrapper) {
		openSearchResults(event.searchCriteria)
	}

	@Subscribe
	fun sortOrderChanged(event: SearchCriteriaHolder) {
		openSearchResults(event.searchCriteria)
	}

	private fun openSearchResults(searchCriteria: SearchCriteria) {
		val intent = Intent(this, PhoneSearchResultsActivity::class.java)
		intent.putExtra("SearchCriteria", searchCriteria)
		ActivityLauncher.startActivity(this, intent, PhoneListingActivity::class.java.name)
	}

	override fun showsDefaultLabel(): Boolean = false

	/**
	 * The qualified super call picks BaseActivity's implementation among the supertypes.
	 */
	override fun onContentReady() {
		super<BaseActivity>.onContentReady()
	}

	/**
	 * A public entry point that performs the same action as the system back press.
	 */
	fun navigateBack() {
		onBackPressed()
	}

	companion object {
		/**
		 * Builds the intent for a development. It sets modelType 2 and the id, but leaves out
		 * moveToUnits and HidePaging, so the receiver reads both as false and paging stays shown.
		 */
		fun createIntentForDevelopmentListing(
			context: Context?,
			developmentId: Int,
			pageDetails: PageDetails,
			searchCriteria: SearchCriteria
		): Intent {
			val intent = Intent(context, PhoneListingActivity::class.java)
			intent.putExtra("PhoneListingActivity.modelType", 2)
			intent.putExtra("PhoneListingActivity.developmentId", developmentId)
			intent.putExtra("SearchCriteria", searchCriteria)
			intent.putExtra("PageDetails", pageDetails)
			return intent
		}

		/**
		 * @param activityResultLauncher the AndroidX activity result adapter that will launch the activity
		 * @param context                any Android context
		 * @param developmentId          to show
		 * @param pageDetails            contains pager info for the current search
		 * @param searchCriteria         the search criteria to use when searching for listings
		 */
		fun launchIntentForDevelopmentListing(
			activityResultLauncher: ActivityResultLauncher<Intent>,
			context: Context,
			developmentId: Int,
			pageDetails: PageDetails,
			searchCriteria: SearchCriteria
		) {
			// Uses the same intent that startDevelopmentListing starts directly, launched through
			// the caller's result launcher instead.
			val intent = createIntentForDevelopmentListing(context, developmentId, pageDetails, searchCriteria)
			// launched for a result, so it has to stay in the caller's task
			intent.removeFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			activityResultLauncher.launch(intent)
		}

		/**
		 * @param context        any Android context
		 * @param listingNumber  the listing number/id
		 * @param pageDetails    contains pager info for the current search
		 * @param searchCriteria the search criteria to use when searching for listings
		 */
		fun startListingWithoutUnits(
			context: Context,
			listingNumber: String?,
			promotedListingType: Int,
			moveToUnits: Boolean,
			pageDetails: PageDetails,
			searchCriteria: SearchCriteria
		) {
			// Always passes no start image index, development id 0 and no grouped listings.
			context.startActivity(
				buildListingIntent(
					context,
					listingNumber,
					promotedListingType,
					moveToUnits,
					null,
					0,
					pageDetails,
					searchCriteria,
					null
				)
			)
		}

		fun startListing(
			context: Context,
			listingNumber: String?,
			promotedListingType: Int,
			moveToUnits: Boolean,
			startImageIndex: Int?,
			developmentId: Int,
			pageDetails: PageDetails,
			searchCriteria: SearchCriteria,
			groupedListings: ArrayList<String>?
		) {
			context.startActivity(
				buildListingIntent(
					context,
					listingNumber,
					promotedListingType,
					moveToUnits,
					startImageIndex,
					developmentId,
					pageDetails,
					searchCriteria,
					groupedListings
				)
			)
		}

		fun startDevelopmentListing(
			context: Context,
			developmentId: Int,
			pageDetails: PageDetails,
			searchCriteria: SearchCriteria
		) {
			context.startActivity(
				createIntentForDevelopmentListing(
					context, developmentId, pageDetails, searchCriteria
				)
			)
		}

		fun startDevelopmentListingWithOptions(
			context: Context,
			developmentId: Int,
			moveToUnits: Boolean,
			hidePaging: Boolean,
			pageDetails: PageDetails,
			searchCriteria: SearchCriteria
		) {
			// Builds the intent inline instead of calling createIntentForDevelopmentListing, so
			// that it can also set the moveToUnits and HidePaging extras. The other keys match
			// that method.
			val intent = Intent(context, PhoneListingActivity::class.java)
			intent.putExtra("PhoneListingActivity.modelType", 2)
			intent.putExtra("PhoneListingActivity.developmentId", developmentId)
			intent.putExtra("PhoneListingActivity.moveToUnits", moveToUnits)
			intent.putExtra("PhoneListingActivity.HidePaging", hidePaging)
			intent.putExtra("SearchCriteria", searchCriteria)
			intent.putExtra("PageDetails", pageDetails)
			context.startActivity(intent)
		}

		fun buildListingIntent(
			context: Context, listingNumber: String?, promotedListingType: Int,
			moveToUnits: Boolean, startImageIndex: Int?, developmentId: Int,
			pageDetails: PageDetails, searchCriteria: SearchCriteria?,
			groupedListings: ArrayList<String>?
		): Intent {
			// The base intent comes from the provider returned by ServiceLocator, with fixed 0 and
			// false arguments. The optional extras are then added on top of it.
			val intent = ServiceLocator.getProvider().buildListingIntent(
				context,
				listingNumber,
				developmentId,
				0,
				false,
				moveToUnits,
				pageDetails,
				searchCriteria
			)
			// Optional values are written only when set, and the receiver uses its defaults
			// otherwise. For example, startImageIndex=null writes no extra and the activity reads
			// 0, while promotedListingType=0 is skipped because it already equals the default.
			if (promotedListingType != 0) intent.putExtra(
				"PhoneListingActivity.promotedListingType",
				promotedListingType
			)
			if (groupedListings != null) intent.putStringArrayListExtra(
				"PhoneListingActivity.GroupedListings",
				groupedListings
			)
			if (startImageIndex != null) intent.putExtra(
				"PhoneListingActivity.StartImageIndex",
				startImageIndex
			)
			return intent
		}

		/**
		 * @param activityResultLauncher the AndroidX activity result adapter that will launch the listing activity
		 * @param context                any Android context
		 * @param listingNumber          the listing number/id
		 * @param pageDetails            contains pager info for the current search
		 * @param searchCriteria         the search criteria to use when searching for listings
		 */
		fun launchIntentForListing(
			activityResultLauncher: ActivityResultLauncher<Intent>,
			context: Context,
			listingNumber: String?,
			promotedListingType: Int,
			moveToUnits: Boolean,
			startImageIndex: Int?,
			developmentId: Int,
			pageDetails: PageDetails,
			searchCriteria: SearchCriteria,
			groupedListings: ArrayList<String>?
		) {
			// Builds exactly the intent that startListing starts, but launches it through the
			// result launcher instead of Context.startActivity.
			val intent = buildListingIntent(
				context,
				listingNumber,
				promotedListingType,
				moveToUnits,
				startImageIndex,
				developmentId,
				pageDetails,
				searchCriteria,
				groupedListings
			)
			// launched for a result, so it has to stay in the caller's task
			intent.removeFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			activityResultLauncher.launch(intent)
		}
	}
}
