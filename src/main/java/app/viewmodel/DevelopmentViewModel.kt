/*
 * Presents one development listing. initialize stores the development, page details and search
 * criteria, and onEnter then pushes every display field into LiveData and broadcasts the
 * development id on the event bus. The publish methods turn taps into one-shot ParameterEvent
 * values built from the stored model. Moving to the next or previous listing works in one of two
 * ways. If the page details already hold the adjacent listing number, a MoveToDevelopmentRequest
 * is posted at once. Otherwise another page of search results is fetched first, and
 * DevelopmentListingObserver posts the request for the first or last development of that page.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.seltazo.App
import com.seltazo.core.models.Address
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.DeveloperContacts
import com.seltazo.core.models.DevelopmentPlan
import com.seltazo.core.models.DevelopmentResults
import com.seltazo.core.models.DevelopmentShareInfo
import com.seltazo.core.models.DevelopmentUnit
import com.seltazo.core.models.FacilityCategoryInfo
import com.seltazo.core.models.Image
import com.seltazo.core.models.Price
import com.seltazo.core.models.ImageGallery
import com.seltazo.core.models.MoveToDevelopmentParameters
import com.seltazo.core.models.PlanImageGallery
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.development.Development
import com.seltazo.core.models.development.DevelopmentContactMessage
import common.PageDetails
import events.ParameterEvent
import app.resource.UiEvent as Resource
import java.util.Locale
import app.lifecycle.ErrorHandlingPresenter
import app.search4.DevelopmentIdHolder
import app.search4.MoveToDevelopmentRequest
import app.search.ListingRepository
import app.search.SearchRepository
import org.greenrobot.eventbus.EventBus
import app.util.ProviderRegistry.provider as activityNavigator

class DevelopmentViewModel (
        private val mSearchRepository: SearchRepository
        ) : BaseViewModel() {

    constructor() : this(ListingRepository())

    companion object {}

    /**
     * Set only by initialize. Reading any of these three before it runs throws
     * UninitializedPropertyAccessException, and so does every method that touches them.
     */
    lateinit var model: Development
    lateinit var pageDetails: PageDetails
    lateinit var searchCriteria: SearchCriteria

    val mediaActions = MutableLiveData<ArrayList<Int>>()
    val facilities = MutableLiveData<List<FacilityCategoryInfo>>()
    val plans = MutableLiveData<List<DevelopmentPlan>>()
    /**
     * Written only by publishMapLocation, and only when the model has a location.
     */
    val locationMap = MutableLiveData<ParameterEvent<Pair<Coordinates?, String?>?>?>()
    val address = MutableLiveData<Address>()
    val apartments = MutableLiveData<Int?>()
    val descriptionPair = MutableLiveData<Pair<String?, String?>>()
    val listDate = MutableLiveData<Long?>()
    val contacts = MutableLiveData<DeveloperContacts>()
    val houses = MutableLiveData<Int?>()
    val images = MutableLiveData<ArrayList<Image>>()
    val plots = MutableLiveData<Int?>()
    val priceRange = MutableLiveData<Pair<Price?, Price?>?>()
    val name = MutableLiveData<String?>()
    val townhouses = MutableLiveData<Int?>()
    val listingNumber = MutableLiveData<String>()
    val shareInfo = MutableLiveData<ParameterEvent<DevelopmentShareInfo>>()
    val imageGalleryEvent = MutableLiveData<ParameterEvent<Pair<ImageGallery?, Int>>?>()
    val planGalleryEvent = MutableLiveData<ParameterEvent<PlanImageGallery?>?>()
    val nextListingEnabled = MutableLiveData<Boolean>()
    val previousListingEnabled = MutableLiveData<Boolean>()
    val hideListingButtons = MutableLiveData<Resource>()
    val units = MutableLiveData<Pair<List<DevelopmentUnit?>?, Int?>>()
    val propertyType = MutableLiveData<String?>()
    val noTransferDuty = MutableLiveData<Boolean>()

    /**
     * Writes every display field from the development in one pass. Some fields are left untouched
     * rather than cleared when their data is absent: listingNumber when it is null, and
     * facilities, plans and units when their has checks fail. Those LiveData therefore keep any
     * earlier value.
     */
    private fun populateDevelopment(development: Development) {
        name.setValue(development.name)
        apartments.setValue(development.apartments)
        descriptionPair.setValue(
                Pair(development.descriptionHeading, development.description)
        )
        listDate.setValue(development.listDate?.time)
        houses.setValue(development.houses)
        plots.setValue(development.plots)
        priceRange.setValue(Pair(development.priceFrom, development.priceTo))

        development.listingNumber?.let {
            listingNumber.setValue(it)
        }

        townhouses.setValue(development.townhouses)
        propertyType.setValue(development.getDevelopmentPropertyTypeDescription())

        // buildDefaultStreetAddress reads model, not this parameter. onEnter passes model, so the
        // two match.
        val streetAddress = when {
            development.hasStreetAddress() -> development.streetAddress
            else -> buildDefaultStreetAddress()
        }
        // A null street address is stored as an empty string. isStreetAddressAvailable records
        // whether the text is the real address or the suburb fallback.
        val address = Address(
                address = streetAddress ?: "",
                hasGeolocation = development.hasLocation(),
                isStreetAddressAvailable = development.hasStreetAddress(),
                location = development.location,
                subTypeDescription = development.developmentSubTypeDescription
        )
        this.address.setValue(address)

        // Missing images give an empty list, so observers always receive a non-null list.
        val imageList = development.images?.images ?: ArrayList<Image>()
        this.images.setValue(imageList)

        mediaActions.setValue(development.getMediaActions())

        if (development.hasFacilities()) {
            val facilityCategoryInfoList = ArrayList<FacilityCategoryInfo>()
            val categories = development.facilities
            categories?.let {
                // Each kept category gets two flags from its position among all categories: first
                // when the index is 0, and a second flag that is true unless it is the last entry.
                // Unnamed entries still count. For example, with three categories where only the
                // last has no name, both kept entries get true for the second flag. If the first
                // category is unnamed, no kept entry is marked first.
                it.forEachIndexed { index, category ->
                    val (categoryName, categoryFacilities) = category
                    // Categories without a name are skipped
                    if (categoryName != null) {
                        facilityCategoryInfoList.add(
                                FacilityCategoryInfo(
                                        categoryName,
                                        categoryFacilities,
                                        index == 0,
                                        index < categories.size - 1
                                ))
                    }
                }

                // Stays inside the let, so a null facilities list publishes nothing even though
                // hasFacilities passed.
                facilities.setValue(facilityCategoryInfoList)
            }
        }

        if (development.hasPlans()) {
            val planList = ArrayList<DevelopmentPlan>()
            val developmentPlans = development.plans

            developmentPlans?.let {
                // Uses the same position flags, but every plan is kept. With two plans the first
                // gets true and true and the second false and false. Each plan also carries the
                // development name.
                it.forEachIndexed { index, plan ->
                    planList.add(DevelopmentPlan(
                            plan,
                            index == 0,
                            index < developmentPlans.size - 1,
                            development.name
                    ))
                }

                plans.setValue(planList)
            }
        }

        if (development.hasUnits()) {
            units.setValue(Pair(development.getDevelopmentUnits(), development.developmentId))
        }

        contacts.setValue(DeveloperContacts(
                development.developerName,
                development.developerLogoUrl,
                development.contacts,
                development.getContactNumber()))

        // The id is set before the button checks below query the same pageDetails.
        pageDetails.setListingNumber(development.developmentId.toString())
        if (pageDetails.hideNextPreviousListingButtons()) {
            hideListingButtons.setValue(Resource.create())
        } else {
            // A null from either check counts as disabled.
            nextListingEnabled.setValue(pageDetails.isNextListingButtonEnabled() ?: false)
            previousListingEnabled.setValue(pageDetails.isPreviousListingButtonEnabled() ?: false)
        }

        noTransferDuty.setValue(development.noTransferDuty)
    }

    private fun buildDefaultStreetAddress(): String {
        // Formats with the default locale. A null suburb prints as "null", giving "Development in
        // null".
        return String.format(Locale.getDefault(), "Development in %1\$s", model.suburb)
    }

    fun publishMapLocation() {
        if (model.hasLocation()) {
            // The !! relies on hasLocation meaning location is non-null. A missing street address
            // is sent as an empty string.
            locationMap.setValue(ParameterEvent.success(
                    Pair(model.location!!, model.streetAddress ?: "")))
        }
    }

    fun searchNextListing() {
        // When a new page is needed, getSearchTotals is called with the criteria,
        // pageDetails.startIndex and 20. doOnNext updates pageDetails before the observer sees the
        // result, so the request that the observer posts carries the updated page details.
        if (pageDetails.mustDoPageSearchForNext()) {
            // Schedulers are taken from a default base view model
            mSearchRepository.getSearchTotals(
                    searchCriteria,
                    pageDetails.startIndex,
                    20
            )
                .subscribeOn(BaseViewModel().schedulerProvider.ioDispatcher())
                .observeOn(BaseViewModel().schedulerProvider.mainDispatcher())
                .doOnNext {
                    pageDetails.updatePageDetails(it)
                }
                .subscribe(subscribeObserver {
                    DevelopmentListingObserver(false)
                })
        } else {
            // A null number means there is no next listing, and the method returns without posting
            // anything.
            val nextListingNumber = pageDetails.tryGetNextListingNumber() ?: return
            EventBus.getDefault().post(MoveToDevelopmentRequest(
                    MoveToDevelopmentParameters(nextListingNumber.toInt(), pageDetails)
            ))
        }
    }

    fun publishImageGallery(index: Int) {
        // Without images no event is emitted. The index is passed through unchecked.
        model.images?.let {
            imageGalleryEvent.setValue(ParameterEvent.success(Pair(it, index)))
        }
    }

    fun publishPlanGallery(planIndex: Int, index: Int) {
        // When getPlanGallery returns null nothing is emitted. Otherwise both indices travel with
        // the gallery.
        model.getPlanGallery(planIndex)?.let {
            planGalleryEvent.setValue(ParameterEvent
                    .success(PlanImageGallery(it, index, planIndex)))
        }
    }

    fun searchPreviousListing() {
        // Mirrors searchNextListing for the previous direction. The observer is built with
        // isPrevious true, so it picks the last development of the fetched page.
        if (pageDetails.mustDoPageSearchForPrevious()) {
            mSearchRepository.getSearchTotals(
                    searchCriteria,
                    pageDetails.startIndex,
                    20
                )
                    .subscribeOn(BaseViewModel().schedulerProvider.ioDispatcher())
                    .observeOn(BaseViewModel().schedulerProvider.mainDispatcher())
                    .doOnNext {
                        pageDetails.updatePageDetails(it)
                    }
                    .subscribe(subscribeObserver {
                        DevelopmentListingObserver(true)
                    })
        } else {
            val previousListingNumber = pageDetails.tryGetPreviousListingNumber() ?: return
            EventBus.getDefault().post(MoveToDevelopmentRequest(
                    MoveToDevelopmentParameters(previousListingNumber.toInt(), pageDetails)
            ))
        }
    }

    @Override
    override fun onEnter() {
        // Every call republishes all fields from the model, and only then broadcasts the id as a
        // DevelopmentIdHolder.
        populateDevelopment(model)
        EventBus.getDefault().post(DevelopmentIdHolder(model.developmentId.toString()))
    }

    /**
     * Only stores references. Nothing is published until onEnter.
     */
    fun initialize(model: Development, pageDetails: PageDetails, searchCriteria: SearchCriteria) {
        this.model = model
        this.pageDetails = pageDetails
        this.searchCriteria = searchCriteria
    }

    fun publishShareInfo() {
        shareInfo.setValue(ParameterEvent.success(DevelopmentShareInfo(
                listingNumber = model.listingNumber,
                listingUrl = model.getDevelopmentUrl(),
                suburb = model.suburb,
                developmentName = model.name)))
    }

    fun playYouTubeVideo() {
        // Returns early without a video id. App.activity is passed along with the id.
        if (model.youTubeVideoId == null) return
        activityNavigator.openYouTubeVideo(
                App.activity,
                model.youTubeVideoId!!
        )
    }

    fun refreshListingNumber() {
        // Repeats the page-details step that populateDevelopment takes, pointing pageDetails back
        // at this development.
        pageDetails.setListingNumber(model.developmentId.toString())
    }

    fun createContactMessage(): DevelopmentContactMessage {
        return DevelopmentContactMessage(
            development = this.model
        )
    }

    /**
     * Reads through to the current model, so it throws if accessed before initialize.
     */
    val developmentId2: Int
        get() = model.developmentId

    /**
     * One instance is created per page fetch. onResultChanged records the adjacent id, and
     * onFinished posts the move request only if an id was found.
     */
    private inner class DevelopmentListingObserver(private val isPrevious: Boolean)
        : ErrorHandlingPresenter(screenName = "DevelopmentListingDetails") {

        private var adjacentListingId: String? = null

        @Override
        override fun handleError(e: Throwable) {
        }

        @Override
        override fun onFinished() {
            if (adjacentListingId != null) {
                // adjacentListingId is a String, so toInt throws NumberFormatException for a
                // non-numeric id. The pageDetails sent here is the one doOnNext already updated.
                EventBus.getDefault().post(MoveToDevelopmentRequest(
                        MoveToDevelopmentParameters(adjacentListingId!!.toInt(), pageDetails)
                ))
            }
        }

        /**
         * A null result or a missing id leaves adjacentListingId null, so onFinished posts
         * nothing.
         */
        @Override
        override fun onResultChanged() {
            // Paging back lands on the last development of the page, paging forward on the first
            adjacentListingId = if (isPrevious) (getResult() as DevelopmentResults?)?.lastDevelopmentId else
                (getResult() as DevelopmentResults?)?.firstDevelopmentId
        }
    }
}
