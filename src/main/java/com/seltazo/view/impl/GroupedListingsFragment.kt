/*
 * Shows every listing of one group as a list, taking the listing numbers, group id and flags from
 * saved state, the host activity's intent or the fragment arguments. The arguments are applied by
 * setArguments when newInstance assigns them, and onCreateView may then replace them with saved or
 * intent values. onViewCreated registers the listings as pending with FavouritesManager and starts
 * the repository request, which runs on the io dispatcher and reports on the main one to
 * ListingsObserver. The observer sets the title and the adapter, while onStop clears the pending
 * listings again.
 */
package com.seltazo.view.impl

import app.adapters.SearchResultsAdapter4 as GroupedListingsAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltazo.App
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.ListingSearchResult
import com.seltazo.view.impl.savedScreen.SavedScreenActivity
import com.seltazo.view.impl.savedScreen.TabSavedActivity
import app.core.FavouritesManager
import app.ui.binding.SupportButtonRecyclerBinding
import events.SessionHolder
import app.search4.TitleHolder
import app.lifecycle.TypedErrorHandlingPresenter as ErrorHandlingPresenter
import loading.LoadingState
import app.resources.ResourceIds
import app.resources.StyleResources
import results.PageDetails2
import contract.SearchResultsFragment2
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search.ListingRepository
import app.search.SearchRepository
import org.greenrobot.eventbus.EventBus
import app.util.DeviceUtils
import app.util.ViewUtils

@SuppressLint("NonConstantResourceId")
class GroupedListingsFragment : BaseBindingFragment<SupportButtonRecyclerBinding>(),
  SearchResultsFragment2 {

  /**
   * Handed out by getLoadingState; the shown code only gives it its initial null.
   */
  private var loadingState: LoadingState? = null

  /**
   * A null list makes loadListings return without a request; otherwise it goes to
   * FavouritesManager and into every result's group info.
   */
  private var listingNumbers: ArrayList<String>? = null

  /**
   * Zero means no group; the intent path only accepts a value above zero.
   */
  private var groupId: Int = 0

  /**
   * Together with isInSavedScreen, it picks the saved-listings title over the count title.
   */
  private var isFavourites: Boolean = false

  /**
   * Set only in setArguments when the "SearchCriteria" parcelable is present; reading it before
   * that throws UninitializedPropertyAccessException.
   */
  override lateinit var searchCriteria: SearchCriteria

  /**
   * Same rule as searchCriteria, with the "PageDetails" parcelable.
   */
  override lateinit var pageDetails: PageDetails2

  private val schedulers: DispatcherProvider = SchedulerFactory.provide()

  private val listingsRepository: SearchRepository = ListingRepository()

  /**
   * Passed to updateFavourites with the listing numbers.
   */
  private var showSponsored = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val r = super.onCreateView(inflater, container, savedInstanceState)

    binding.recyclerView.layoutManager = LinearLayoutManager(context)

    // Saved state is used only when both group keys are present, otherwise the intent is read. The
    // saved keys use the fragment prefix and the intent keys use the activity prefix, so the two
    // never collide.
    if (savedInstanceState != null
      && savedInstanceState.containsKey("GroupedListingsFragment.listingNumbers")
      && savedInstanceState.containsKey("GroupedListingsFragment.groupId")
    ) {
      listingNumbers = savedInstanceState.getStringArrayList("GroupedListingsFragment.listingNumbers")
      groupId = savedInstanceState.getInt("GroupedListingsFragment.groupId")
      // These two keys are not checked, so a missing one reads as false.
      isFavourites = savedInstanceState.getBoolean("GroupedListingsFragment.isFavouritesActivity")
      showSponsored = savedInstanceState.getBoolean("GroupedListingsFragment.showSponsored")
    } else {
      val savedListingNumbers =
        requireActivity().intent.getStringArrayListExtra("GroupedListingsActivity.listingNumbers")
      val savedGroupId =
        requireActivity().intent.getIntExtra("GroupedListingsActivity.groupId", 0)
      // The intent replaces the list and id only as a pair with a positive id. With a groupId
      // extra of 0, the values from setArguments stay in place.
      if (savedListingNumbers != null && savedGroupId > 0) {
        listingNumbers = savedListingNumbers
        groupId = savedGroupId
      }
      // The favourites flag is read from the intent every time this branch runs, and keeps its
      // argument value when the extra is absent.
      isFavourites = requireActivity().intent.getBooleanExtra(
        "GroupedListingsActivity.is_favourites_activity", isFavourites)
    }

    // Stays hidden until onFinished shows it on non-phone layouts.
    binding.contentLayout.visibility = View.GONE

    ViewUtils.expandTouchAreaBy(binding.supportButton, 50)

    return r
  }

  override fun onPause() {
    // The listener is removed here and set again in onResume, so taps only act while the fragment
    // is resumed.
    binding.supportButton.setOnClickListener(null)
    super.onPause()
  }

  override fun onResume() {
    super.onResume()

    binding.supportButton.setOnClickListener { onBackButtonClicked() }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    // Written under the fragment-prefixed keys that onCreateView checks for on restore.
    outState.putStringArrayList("GroupedListingsFragment.listingNumbers", listingNumbers)
    outState.putInt("GroupedListingsFragment.groupId", groupId)
    outState.putBoolean("GroupedListingsFragment.isFavouritesActivity", isFavourites)
    outState.putBoolean("GroupedListingsFragment.showSponsored", showSponsored)
  }

  override fun onStop() {
    super.onStop()

    // Undoes the addPendingListings call made in onViewCreated.
    FavouritesManager.instance.clearPendingListings()
  }

  override val lifecycleOwner: androidx.lifecycle.LifecycleOwner
    get() = this

  override fun createBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): SupportButtonRecyclerBinding {
    return SupportButtonRecyclerBinding.inflate(inflater, container, false)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // Registered before the request starts, even when listingNumbers is null.
    FavouritesManager.instance.addPendingListings(listingNumbers, groupId)

    loadListings(listingNumbers, showSponsored)
  }

  private fun loadListings(listings: ArrayList<String>?, showSponsored: Boolean) {
    // No progress indicator and no request when there are no listing numbers.
    listings ?: return

    binding.tileBlock.progressView.show()

    // Work runs on the io dispatcher and results come back on the main one, so the observer may
    // touch views.
    listingsRepository.updateFavourites(listings, showSponsored)
      .subscribeOn(schedulers.ioDispatcher())
      .observeOn(schedulers.mainDispatcher()).subscribe(ListingsObserver())
  }

  /**
   * Runs when newInstance assigns fragment.arguments and reads the keys written there. Fields are
   * set only when args is non-null.
   */
  override fun setArguments(args: Bundle?) {
    super.setArguments(args)
    if (args != null) {
      listingNumbers = args.getStringArrayList("GroupedListingsActivity.listingNumbers")
      groupId = args.getInt("GroupedListingsActivity.groupId", 0)
      isFavourites = args.getBoolean("GroupedListingsActivity.is_favourites_activity", false)

      // Each parcelable is checked and then read again, so a missing one leaves its lateinit
      // property unset.
      if (requireArguments().getParcelable<SearchCriteria?>("SearchCriteria") != null) {
        searchCriteria = requireArguments().getParcelable("SearchCriteria")!!
      }
      if (requireArguments().getParcelable<PageDetails?>("PageDetails") != null) {
        pageDetails = requireArguments().getParcelable("PageDetails")!!
      }
      showSponsored = args.getBoolean("GroupedListingsActivity.showSponsored", false)
    }
  }

  override fun onResultBound(
    searchResult: BaseSearchResult?,
    isLastItem: Boolean?
  ) {
    // not required
  }

  override fun getLoadingState(): LoadingState? {
    return loadingState
  }

  override fun getScreenName(): String {
    return "GroupedListings"
  }

  fun onBackButtonClicked() {
    // Does nothing while debouncer is null; otherwise navigateBack runs through it.
    debouncer?.debounce { navigateBack() }
  }

  private fun navigateBack() {
    // Posts a new SessionHolder through EventBus.getDefault().post.
    EventBus.getDefault().post(SessionHolder())
  }

  private fun showErrorDialog() {
    // The only button just closes the dialog.
    AlertDialog.Builder(requireContext(), StyleResources.dialogTheme).setTitle(ResourceIds.errorDialogTitle)
      .setMessage(ResourceIds.errorDialogMessage).setPositiveButton(ResourceIds.ok) { _, _ -> }
      .show()
  }

  /**
   * Inner, so it can reach binding, activity, listingNumbers and isFavourites of the fragment.
   */
  private inner class ListingsObserver :
    ErrorHandlingPresenter<ResponseWithGoogleAnalytics<List<ListingSearchResult>>>(
      screenName = this@GroupedListingsFragment.getScreenName()) {

    override fun handleError(e: Throwable) {
      // Returns without showing a dialog when isActivityGone reports the activity gone.
      if (isActivityGone(activity)) return

      showErrorDialog()
    }

    override fun onFinished() {
      if (isActivityGone(activity)) return

      // A null result or value skips the title and adapter, but the progress view is still hidden
      // below.
      result?.value?.let {
        val title: String

        // The count title is used only outside both saved activities and when isFavourites is
        // false. For example, 3 results format listingsCountTitle with 3.
        if (!isInSavedScreen() && !isFavourites) {
          title = App.instance.getString(ResourceIds.listingsCountTitle, result?.value?.size!!)
        } else {
          title = App.instance.getString(ResourceIds.savedListingsTitle)
        }
        // On phone layouts the title is posted as a TitleHolder for others to show; otherwise the
        // fragment shows it itself and reveals contentLayout.
        if (DeviceUtils.isPhoneLayoutEnabled()) {
          EventBus.getDefault().post(TitleHolder(title))
        } else {
          binding.titleText.text = title
          binding.contentLayout.visibility = View.VISIBLE
        }

        // Every result gets the full group's listing numbers, not just its own, and no group id of
        // its own, so a tapped row opens its own listing rather than the group again.
        result?.value!!.forEach { it.setGroupInfo(null, it.groupedAgencyCount, listingNumbers) }
        binding.recyclerView.adapter = GroupedListingsAdapter(result?.value!!, this@GroupedListingsFragment)
      }

      // Runs on every finish that gets past the activity check, including an empty result.
      binding.tileBlock.progressView.hide()
    }

    private fun isInSavedScreen(): Boolean {
      val activity = this@GroupedListingsFragment.activity
      // True for either of the two saved-screen activity types.
      return activity is SavedScreenActivity || activity is TabSavedActivity
    }
  }

  companion object {

    /**
     * Writes the activity-prefixed keys that setArguments reads back; showSponsored defaults to
     * false.
     */
    fun newInstance(
      listingNumbers: ArrayList<String>?,
      groupId: Int,
      isFavourites: Boolean,
      pageDetails: PageDetails2,
      searchCriteria: SearchCriteria,
      showSponsored: Boolean = false
    ): GroupedListingsFragment {
      val fragment = GroupedListingsFragment()

      val args = Bundle().apply {
        putStringArrayList("GroupedListingsActivity.listingNumbers", listingNumbers)
        putInt("GroupedListingsActivity.groupId", groupId)
        putBoolean("GroupedListingsActivity.is_favourites_activity", isFavourites)
        putParcelable("SearchCriteria", searchCriteria)
        putParcelable("PageDetails", pageDetails)
        putBoolean("GroupedListingsActivity.showSponsored", showSponsored)
      }
      fragment.arguments = args

      return fragment
    }
  }
}
