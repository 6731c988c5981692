/*
 * Turns one Listing into the many LiveData streams a details screen observes, and also handles
 * paging to neighbouring listings, bond repayment figures and favourite changes. initialize must
 * run first to set the lateinit model, pageDetails and searchCriteria. onEnter then fills every
 * stream through populateFromListing and registers on the default EventBus, and onExit
 * unregisters. Bond figures live in the private bondCalculation, which updateBondCalculation sets
 * only when its price checks pass; the valleTiaModel accessors and publishMonthlyPayment
 * dereference it, so they depend on that having happened. Navigation either emits the neighbour's
 * number straight from PageDetails2 or first fetches another page of 20 search results on the IO
 * dispatcher.
 */
package app.listing2

import androidx.lifecycle.MutableLiveData
import app.config.RemoteConfigImpl
import app.core.AsyncTaskRunner
import app.search4.BondCalculationHolder
import app.search4.FavouriteUpdatedEvent
import app.search4.ListingRef
import app.lifecycle.ErrorHandlingPresenter
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search.ListingRepository
import app.search.SearchRepository
import app.search4.ActionCallback
import app.search4.PageDetails2
import app.resource.Resource.Companion.success as ValleTiaState
import app.state.Resource
import app.util.ProviderRegistry
import app.util.TextFormatter2
import app.viewmodel.BaseViewModel
import com.seltazo.App
import com.seltazo.core.models.AddressParameters
import com.seltazo.core.models.AgencyContactParameters
import com.seltazo.core.models.ValleTiaParameters
import com.seltazo.core.models.DateRange
import com.seltazo.core.models.DetailsSectionParameters
import com.seltazo.core.models.ImageGallery
import com.seltazo.core.models.ListingResults
import com.seltazo.core.models.LocationMapParameters
import com.seltazo.core.models.MoveToListingParameters
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.PointOfInterestParameter
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.ShareListingParameters
import com.seltazo.core.models.UserFavouriteSummary
import com.seltazo.core.models.calculators.BondCalculation
import com.seltazo.core.models.listing.Listing
import com.seltazo.core.models.listing.ListingAttendAuctionMessage
import com.seltazo.core.models.listing.ListingAttendShowDayMessage
import com.seltazo.core.models.listing.ListingValleTiaModel
import com.seltazo.core.models.listing.ListingContactMessage
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ListingDetailsViewModel2(
    private val searchRepository: SearchRepository,
    private val schedulerProvider6: DispatcherProvider,
    private val defaultBondCalculation: BondCalculation
) : BaseViewModel() {

    /**
     * The no-argument form builds its own repository and dispatcher provider and a fresh
     * BondCalculation, which becomes the defaultBondCalculation that populateFromListing hands to
     * updateBondCalculation.
     */
    constructor() : this(ListingRepository(), SchedulerFactory.create(), BondCalculation())

    /**
     * Receives MoveToListingParameters with the target number and 0, either directly from a
     * navigation call or from ListingPageSubscriber once a page fetch finishes.
     */
    val moveToListing = MutableLiveData<Any?>()

    val mediaActions = MutableLiveData<Any?>()

    val pointsOfInterest = MutableLiveData<Any?>()

    val videoTour = MutableLiveData<Any?>()

    val matterportTour = MutableLiveData<Any?>()

    val nextListingEnabled = MutableLiveData<Any?>()

    val previousListingEnabled = MutableLiveData<Any?>()

    /**
     * Set to an empty Resource as a signal; when it fires, the two enabled streams are not updated
     * for that listing.
     */
    val listingNavigationHidden = MutableLiveData<Any?>()

    /**
     * Holds the aliased success wrapper around the bond model, the start position and the transfer
     * duty flag, built in publishValleTiaState.
     */
    val valleTiaState = MutableLiveData<Any?>()

    val locationMap = MutableLiveData<Any?>()

    val imageGalleryPosition = MutableLiveData<Any?>()

    val addressParameters = MutableLiveData<Any?>()

    val agencyContacts = MutableLiveData<Any?>()

    val bathrooms = MutableLiveData<Any?>()

    val bedrooms = MutableLiveData<Any?>()

    val valleTiaParameters = MutableLiveData<Any?>()

    val description = MutableLiveData<Any?>()

    val size = MutableLiveData<Any?>()

    val favourited = MutableLiveData<Any?>()

    val parkingSpaces = MutableLiveData<Any?>()

    val images = MutableLiveData<Any?>()

    val banners = MutableLiveData<Any?>()

    val onShowDays = MutableLiveData<Any?>()

    val priceString = MutableLiveData<Any?>()

    val contactsPerson = MutableLiveData<Any?>()

    val agentContacts = MutableLiveData<Any?>()

    /**
     * Null until updateBondCalculation accepts a calculation; buildValleTiaModel, the
     * valleTiaModel setter and publishMonthlyPayment use !! on it.
     */
    private var bondCalculation: BondCalculation? = null

    /**
     * Used as the title headline only when model.propertyType is null; see buildTitle.
     */
    private var descriptionOverride: String? = null

    /**
     * When this equals the model's priceString, updateBondCalculation publishes zeroed figures
     * instead of calculating.
     */
    private var lastPriceString: String? = null

    /**
     * Passed to pageDetails.setListingNumber, posted in ListingRef on enter, and copied into each
     * outgoing message.
     */
    var listingPosition: Int = 0

    val listingNumber = MutableLiveData<Any?>()

    val title = MutableLiveData<Any?>()

    val shareListing = MutableLiveData<Any?>()

    val matterportSpaceId = MutableLiveData<Any?>()

    val tourTitle = MutableLiveData<Any?>()

    val badgesAndType = MutableLiveData<Any?>()

    val keyFeatures = MutableLiveData<Any?>()

    val keyFeaturesHidden = MutableLiveData<Any?>()

    val bondMonthlyPayment = MutableLiveData<Any?>()

    val auction = MutableLiveData<Any?>()

    val auctionHidden = MutableLiveData<Any?>()

    val extraState = MutableLiveData<Any?>()

    val soldPrices = MutableLiveData<Any?>()

    val suburb = MutableLiveData<Any?>()

    val soldPricesHidden = MutableLiveData<Any?>()

    /**
     * A bedroom count is added only for house, apartment or townhouse types with a non-zero count.
     * For example, 3 bedrooms on a house gives the formatted count, then " Bedroom ", then the
     * type's short description.
     */
    private fun appendBedroomsAndType(builder: StringBuilder) {
        val propertyType = model.propertyType
        val bedrooms = model.bedrooms
        if ((propertyType?.isHouse() == true || propertyType?.isApartment() == true || propertyType?.isTownhouse() == true) && (bedrooms != null && bedrooms != 0f)) {
            builder.append(TextFormatter2.formatFloatDecimal(bedrooms))
            builder.append(" Bedroom ")
        }

        val shortDescription = propertyType?.shortDescription
        builder.append(shortDescription)
    }

    /**
     * Pushes every display field into its LiveData in one pass. Several helpers it calls
     * (buildTitle, buildFullAddress, updateBondCalculation) read this.model rather than the
     * listing argument, so the two must be the same object, as onEnter ensures.
     */
    private fun populateFromListing(listing: Listing) {
        val pageTitle = buildTitle()
        title.setValue(pageTitle)
        banners.setValue(listing.banners)
        badgesAndType.setValue(Pair(listing.badges, listing.propertyType))
        priceString.setValue(listing.priceString)
        // The duty flag is written onto the default calculation before updateBondCalculation,
        // which carries it into ValleTiaParameters.
        defaultBondCalculation.transferDutyExcluded = isTransferDutyExcluded()
        updateBondCalculation(defaultBondCalculation)
        // This may be null when the property type is missing; it is forwarded unchanged alongside
        // each count.
        val isResidential = listing.propertyType?.isResidential()
        bathrooms.setValue(Pair(listing.bathrooms, isResidential))
        bedrooms.setValue(Pair(listing.bedrooms, isResidential))
        parkingSpaces.setValue(Pair(listing.parkingSpaces, isResidential))

        // Only the left column decides visibility, so features present only in the right list are
        // hidden.
        if (listing.keyFeaturesLeft.isNullOrEmpty()) {
            keyFeaturesHidden.setValue(Resource<Unit>())
        } else {
            keyFeatures.setValue(Pair(listing.keyFeaturesLeft, listing.keyFeaturesRight))
        }

        size.setValue(listing.size)

        // Without a street address, the page title, such as "House in Riverside", serves as the
        // address heading.
        val addressTitle = if (listing.hasStreetAddress()) listing.address else pageTitle
        addressParameters.setValue(
            AddressParameters(
                addressTitle,
                buildFullAddress(),
                listing.hasGeographicLocation(), listing.hasStreetAddress(),
                listing.contactsType,
                listing.geographicLocation
            )
        )

        description.setValue(Pair(listing.descriptionHeader, listing.description))

        // Remote config chooses which identifier is displayed; paging and favourites still use the
        // raw listingNumber.
        listingNumber.setValue(if (RemoteConfigImpl.getInstance().isUseAgencyRef) {
            listing.sourceRefOrListingNumber
        } else {
            listing.listingNumber
        })

        onShowDays.setValue(listing.onShowDays)

        if (listing.hasAuction()) {
            auction.setValue(Pair(listing.auctionDate, listing.auctionVenue))
        } else {
            auctionHidden.setValue(Resource<Unit>())
        }

        images.setValue(listing.images)

        // At most one contacts stream is set per listing; a contactsType other than 0, 1 or 2 sets
        // none of them.
        if (listing.contactsType == 0) {
            agencyContacts.setValue(
                AgencyContactParameters(
                    listing.agencyName, listing.agencyLogoUrl,
                    listing.contacts, listing.contact, listing.propertyType, listing.listingType
                )
            )
        } else if (listing.contactsType == 1) {
            contactsPerson.setValue(Pair(listing.contacts, listing.contact))
        } else if (listing.contactsType == 2) {
            agentContacts.setValue(Pair(listing.contacts, listing.contact))
        }

        val detailsSectionParametersList = ArrayList<DetailsSectionParameters>()
        // Only the first group that has items is flagged as the first section
        var isFirst = true
        // details must be non-null here or this throws. Groups without items are skipped, so if
        // the first two groups are empty, the third one is flagged as first.
        for (detailsDto in listing.details!!) {
            if (detailsDto.hasItems()) {
                detailsSectionParametersList.add(
                        DetailsSectionParameters(detailsDto.name!!, detailsDto.items!!, isFirst))
                isFirst = false
            }
        }
        val pointOfInterestParameter = PointOfInterestParameter(listing.pointOfInterestCategories, true)
        pointsOfInterest.setValue(Pair(detailsSectionParametersList, pointOfInterestParameter))

        mediaActions.setValue(listing.mediaActions)
        var titleUrl: String? = null
        var backgroundUrl: String? = null

        // titleUrl comes from the first image and backgroundUrl from the second when one exists. A
        // one-image gallery therefore uses the same image for both, and with no images both stay
        // null.
        val gallery = listing.images
        if (gallery != null && !gallery.images.isNullOrEmpty()) {
            titleUrl = gallery.images!![0].midSizeImageUrl
        }

        if (gallery != null && !gallery.images.isNullOrEmpty()) {
            val img = if (gallery.images!!.size > 1) gallery.images!![1] else gallery.images!![0]
            backgroundUrl = img.midSizeImageUrl
        }

        videoTour.setValue(Pair(titleUrl, listing.youTubeVideoTourId))

        // matterportSpaceId takes precedence over eyeSpy360Id when both are present; if both are
        // blank, neither tour stream is set.
        if (!TextFormatter2.isBlankText(listing.matterportSpaceId) || !TextFormatter2.isBlankText(listing.eyeSpy360Id)) {
            val spaceId = if (!TextFormatter2.isBlankText(listing.matterportSpaceId)) {
                listing.matterportSpaceId
            } else {
                listing.eyeSpy360Id
            }
            matterportSpaceId.setValue(spaceId)
            matterportTour.setValue(Pair(backgroundUrl, spaceId))
        }

        // Registers this listing at listingPosition in the page before the button states are read
        // from it.
        pageDetails.setListingNumber(listingPosition, listing.listingNumber)
        // Either both enabled streams are set or only the hidden signal is, so observers never
        // receive a mix.
        if (!pageDetails.hideNextPreviousListingButtons() && searchCriteria.searchType != 3) {
            nextListingEnabled.setValue(pageDetails.isNextListingButtonEnabled())
            previousListingEnabled.setValue(pageDetails.isPreviousListingButtonEnabled())
        } else {
            listingNavigationHidden.setValue(Resource<Unit>())
        }

        // Sold prices appear only when a property trend URL is configured; suburb is taken from
        // the model, not from the listing argument.
        if (RemoteConfigImpl.getInstance().propertyTrendUrl.isNullOrEmpty()) {
            soldPricesHidden.setValue(Resource<Unit>())
        } else {
            soldPrices.setValue(Pair(listing.soldPrices, listing.suburb))
            suburb.setValue(model.suburb)
        }
    }

    /**
     * The headline is the property type's description, falling back to descriptionOverride only
     * when there is no type. For example, description "Apartment" and suburb "Riverside" give
     * "Apartment in Riverside"; a null headline or suburb is formatted as the text null.
     */
    private fun buildTitle(): String {
        var headline: String? = descriptionOverride
        if (null != model.propertyType) {
            headline = model.propertyType!!.description
        }
        return String.format(Locale.getDefault(), "%1\$s in %2\$s", headline, model.suburb)
    }

    /**
     * EventBus delivers this on the main thread while registered, between onEnter and onExit. The
     * posted calculation replaces bondCalculation only if updateBondCalculation's price checks
     * pass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBondCalculationUpdate(event: BondCalculationHolder) {
        updateBondCalculation(event.bondCalculation)
    }

    /**
     * A null listing number in the event applies to whatever listing is shown; otherwise only a
     * matching number updates the model flag and the favourited stream.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavouriteUpdated(event: FavouriteUpdatedEvent) {
        if (event.listingNumber == null || TextFormatter2.sameText(model.listingNumber, event.listingNumber)) {
            model.isFavourited = event.isFavourited
            favourited.setValue(event.isFavourited)
        }
    }

    /**
     * Must run before onEnter or any member that reads model, pageDetails or searchCriteria, since
     * those are lateinit and throw if unset. When tiles are given, model.listingNumber must be
     * non-null.
     */
    fun initialize(model: Listing, pageDetails: PageDetails2, searchCriteria: SearchCriteria, tiles: ArrayList<*>?) {
        this.model = model
        this.searchCriteria = searchCriteria
        this.pageDetails = pageDetails

        if (tiles != null && !tiles.isEmpty()) {
            replaceListingNumber(model.listingNumber!!, tiles)
        }
    }

    lateinit var model: Listing

    lateinit var pageDetails: PageDetails2

    lateinit var searchCriteria: SearchCriteria

    fun currentListingNumber(): String? {
        return model.listingNumber
    }

    /**
     * When the next listing lies outside the loaded page, this fetches 20 pins from
     * pageDetails.startIndex and lets pageDetails absorb them on the main dispatcher;
     * ListingPageSubscriber then emits the first number of the new page. Otherwise the next number
     * is emitted directly, and nothing happens if there is none.
     */
    fun loadNextListing() {
        if (pageDetails.mustDoPageSearchForNext()) {
            searchRepository
                .getSearchMapPins(searchCriteria, pageDetails.startIndex, 20)
                .subscribeOn(schedulerProvider6.ioDispatcher())
                .observeOn(schedulerProvider6.mainDispatcher())
                .doOnNext { results: ListingResults -> pageDetails.updatePageDetails(results) }
                .subscribe(ListingPageSubscriber(false))
        } else {
            val number = pageDetails.tryGetNextListingNumber() ?: return
            moveToListing.setValue(MoveToListingParameters(number, 0, pageDetails))
        }
    }

    /**
     * After a page fetch, the subscriber targets the last number of the page, since moving
     * backwards lands at its end.
     */
    fun loadPreviousListing() {
        if (pageDetails.mustDoPageSearchForPrevious()) {

            searchRepository
                .getSearchMapPins(searchCriteria, pageDetails.startIndex, 20)
                .subscribeOn(schedulerProvider6.ioDispatcher())
                .observeOn(schedulerProvider6.mainDispatcher())
                .doOnNext { results: ListingResults -> pageDetails.updatePageDetails(results) }
                .subscribe(ListingPageSubscriber(true))
        } else {
            val number = pageDetails.tryGetPreviousListingNumber() ?: return
            moveToListing.setValue(MoveToListingParameters(number, 0, pageDetails))
        }
    }

    /**
     * Requires bondCalculation to be set, because buildValleTiaModel dereferences it.
     */
    fun publishValleTiaState(positionStart: Int?) {
        valleTiaState.setValue(
            ValleTiaState(
                Triple(
                    buildValleTiaModel(),
                    positionStart,
                    isTransferDutyExcluded()
                )
            )
        )
    }

    /**
     * Applied to every published bond figure, so a negative result such as -12.5 shows as 0.0.
     */
    private fun clampNonNegative(value: Double): Double {
        return if (value < 0) 0.0 else value
    }

    /**
     * Captures the target number in onResultChanged and emits it in onFinished, so onFinished
     * relies on onResultChanged having run first, after doOnNext has already updated pageDetails
     * with the fetched page.
     */
    private inner class ListingPageSubscriber(private val navigatingBack: Boolean) : ErrorHandlingPresenter(screenName = "ListingDetails") {
        private var listingNumberTarget: String? = null

        override fun onResultChanged() {
            listingNumberTarget = if (navigatingBack) pageDetails.lastListingNumber else pageDetails.firstListingNumber
        }

        override fun handleError(e: Throwable) {}

        override fun onFinished() {
            moveToListing.setValue(MoveToListingParameters(listingNumberTarget!!, 0, pageDetails))
        }
    }

    /**
     * Reading rebuilds the model from bondCalculation on every access. Writing copies back only
     * the purchase amount, deposit, years and custom rate, ignores the value's derived figures,
     * and publishes nothing by itself.
     */
    var valleTiaModel: ListingValleTiaModel
        get() = buildValleTiaModel()
        set(value) {
            bondCalculation!!.setPurchaseAmount(value.purchaseAmount)
            bondCalculation!!.setDepositAmount(value.depositAmount)
            bondCalculation!!.years = value.years
            bondCalculation!!.customInterestRate = value.customInterestRate
        }

    fun updateValleTiaModel(valleTiaModel: ListingValleTiaModel) {
        // Assigned before publishMonthlyPayment so the payment is recalculated from the new
        // inputs.
        this.valleTiaModel = valleTiaModel
        publishMonthlyPayment()
    }

    // Puts the current listing number in place of the first of the given numbers found in the page
    private fun replaceListingNumber(listingNumber: String, tiles: List<*>) {
        // Only a concrete PageDetails exposes a mutable listingNumbers; any other PageDetails2
        // leaves the page untouched. If the current number is already on the page, nothing is
        // replaced, which keeps it from appearing twice.
        val details = pageDetails as? PageDetails ?: return
        if (details.listingNumbers.contains(listingNumber)) {
            return
        }

        // The loop stops at the first tile found on the page, so at most one entry changes. For
        // example, page [A,B,C], tiles [X,B] and current D give [A,D,C].
        @Suppress("UNCHECKED_CAST")
        for (tile in tiles as List<String>) {
            val index = details.listingNumbers.indexOf(tile)
            if (index != -1) {
                details.listingNumbers[index] = listingNumber
                break
            }
        }
        this.pageDetails = details
    }

    /**
     * Calculates only for listingType 1 with a positive price whose priceString differs from
     * lastPriceString; every other case publishes all-zero figures with false flags. When it does
     * calculate, the given calculation becomes bondCalculation and is reset to the listing price,
     * a zero deposit and the prime rate, replacing any inputs set earlier.
     */
    private fun updateBondCalculation(calculation: BondCalculation?) {
        if (model.listingType == 1 && model.price > 0.0
            && !TextFormatter2.sameText(model.priceString, lastPriceString)
        ) {
            bondCalculation = calculation
            // The price is truncated to whole units; for example, 1249999.99 becomes 1249999.
            calculation?.setPurchaseAmount(model.price.toLong())
            bondCalculation?.setDepositAmount(0L)
            bondCalculation?.let { it.customInterestRate = it.primeInterestRate }
            bondCalculation?.transferDutyExcluded = calculation!!.transferDutyExcluded

            // A single calculate result feeds both streams, so they show the same monthly figure.
            val result = bondCalculation!!.calculate()
            valleTiaParameters.setValue(
                ValleTiaParameters(
                    clampNonNegative(result.monthlyPayment),
                    clampNonNegative(result.totalOnceOffCosts), clampNonNegative(result.minimumGross),
                    bondCalculation?.transferDutyExcluded ?: false, RemoteConfigImpl.getInstance().isUseGoogleMaps
                )
            )
            bondMonthlyPayment.setValue(
                Pair(
                    clampNonNegative(result.monthlyPayment), RemoteConfigImpl.getInstance().isUseGoogleMaps
                )
            )
        } else {
            valleTiaParameters.setValue(ValleTiaParameters(0.0, 0.0, 0.0, false, false))
            bondMonthlyPayment.setValue(Pair(0.0, false))
        }
    }

    /**
     * Calls calculate three times on unchanged inputs to read each result. The transfer duty flag
     * comes from the listing's badges rather than from bondCalculation.
     */
    private fun buildValleTiaModel(): ListingValleTiaModel {
        val purchaseAmount: Long = bondCalculation!!.purchaseAmountAsLong
        val depositAmount: Long = bondCalculation!!.depositAmountAsLong
        val years: Int = bondCalculation!!.years
        val interestRate: Double = bondCalculation!!.customInterestRate
        val monthlyPayment = bondCalculation!!.calculate().monthlyPayment
        val minimumGross = bondCalculation!!.calculate().minimumGross
        val costs = bondCalculation!!.calculate().totalOnceOffCosts
        val transferDutyExcluded: Boolean = isTransferDutyExcluded()
        return ListingValleTiaModel(
            purchaseAmount, depositAmount, years, interestRate, monthlyPayment,
            minimumGross, costs, transferDutyExcluded
        )
    }

    /**
     * Publishes only the payment stream; valleTiaParameters keeps the figures from the last
     * updateBondCalculation.
     */
    private fun publishMonthlyPayment() {
        val monthlyPayment = clampNonNegative(bondCalculation!!.calculate().monthlyPayment)
        val monthlyPaymentIsSpecial = RemoteConfigImpl.getInstance().isUseGoogleMaps
        bondMonthlyPayment.setValue(Pair(monthlyPayment, monthlyPaymentIsSpecial))
    }

    fun publishShareListing() {
        // A missing bedroom count is sent as an empty string rather than null.
        val bedroomsText = if (model.bedrooms != null) {
            TextFormatter2.formatFloatDecimal(model.bedrooms!!)
        } else {
            ""
        }

        shareListing.setValue(Resource.success(ShareListingParameters(
                model.listingNumber, model.getUrl(), model.listingType,
                model.propertyType, model.suburb, bedroomsText)))
    }

    fun publishLocationMap() {
        // Nothing is published when the listing has no location of any kind; a null fullAddress is
        // sent as empty.
        if (model.hasAnyLocation()) {
            locationMap.setValue(Resource.success(LocationMapParameters(model.geographicLocation, model.address, model.fullAddress.orEmpty(), model.contactsType)))
        }
    }

    fun publishImagePosition(position: Int) {
        if (model.images == null) {
            return
        }
        imageGalleryPosition.setValue(Resource.success(Pair(model.images, position)))
    }

    /**
     * The " in " suffix is added only when bedroom or type text was produced, giving something
     * like "3 Bedroom House in Riverside"; an empty prefix yields an empty string.
     */
    fun buildFullAddress(): String {
        val stringBuilder = StringBuilder()
        appendBedroomsAndType(stringBuilder)
        if (stringBuilder.length > 0) {
            stringBuilder.append(" in ").append(model.suburb)
        }
        return stringBuilder.toString()
    }

    fun getUrl(): String? {
        return model.getUrl()
    }

    fun getImageGallery(): ImageGallery? {
        return model.images
    }

    fun getFloorPlanStartIndex(): Int? {
        return model.images?.floorPlanStartIndex
    }

    fun getListingType(): Int {
        return model.listingType
    }

    fun isFavourited(): Boolean {
        return model.isFavourited
    }

    /**
     * Does nothing without a video id; otherwise the registered provider opens the video using the
     * application instance.
     */
    fun openYouTubeVideoTour() {
        if (null == model.youTubeVideoTourId) {
            return
        }
        ProviderRegistry.provider.openYouTubeVideo(App.instance,
            model.youTubeVideoTourId!!)
    }

    /**
     * Formats the configured tour URL template with the id, preferring matterportSpaceId just as
     * populateFromListing does; with both ids blank, tourTitle keeps its previous value.
     */
    fun updateMatterportTitle() {
        if (!TextFormatter2.isBlankText(model.matterportSpaceId)) {
            tourTitle.setValue(
                String.format(
                    RemoteConfigImpl.getInstance().matterportUrl,
                    model.matterportSpaceId
                )
            )
        } else if (!TextFormatter2.isBlankText(model.eyeSpy360Id)) {
            tourTitle.setValue(String.format(RemoteConfigImpl.getInstance().eyeSpy360Url,
                    model.eyeSpy360Id))
        }
    }

    /**
     * Populates first and registers second, so bus events arriving later overwrite values taken
     * from the listing. The isRegistered check stops a repeated onEnter from registering twice,
     * which EventBus rejects with an exception.
     */
    override fun onEnter() {
        populateFromListing(model)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val listingNumber = model.listingNumber
        if (null != listingNumber) {
            EventBus.getDefault().post(ListingRef(listingNumber, listingPosition))
        }
    }

    /**
     * Unregisters before the base exit, so no bus events reach this model after it leaves.
     */
    override fun onExit() {
        EventBus.getDefault().unregister(this)
        super.onExit()
    }

    fun createAttendAuctionMessage(date: Date?): ListingAttendAuctionMessage {
        return ListingAttendAuctionMessage(model, listingPosition, date)
    }

    fun createAttendShowDayMessage(range: DateRange?): ListingAttendShowDayMessage {
        return ListingAttendShowDayMessage(model, listingPosition, range)
    }

    fun createContactMessage(): ListingContactMessage {
        return ListingContactMessage(model, listingPosition)
    }

    // Badge 4 marks a listing whose price excludes transfer duty
    fun isTransferDutyExcluded(): Boolean {
        return model.badges?.badges?.contains(4) ?: false
    }

    /**
     * Must be set before onEnter to influence whether bond figures are calculated for the listing.
     */
    fun setLastPriceString(lastPriceString: String?) {
        this.lastPriceString = lastPriceString
    }

    fun getAddress(): String? {
        return model.address
    }

    /**
     * Takes effect only at the next buildTitle call, which happens in onEnter.
     */
    fun setDescriptionOverride(descriptionOverride: String?) {
        this.descriptionOverride = descriptionOverride
    }

    fun openAgencyListings() {
        ProviderRegistry.provider.openAgencyListings(App.instance,
            model.agencyId, model.agencyName, model.listingType)
    }

    fun openSuburbTrends() {
        ProviderRegistry.provider.openSuburbTrends(App.instance,
            model.suburbTrendsUrl)
    }

    fun openSoldPrices() {
        ProviderRegistry.provider.openSoldPrices(App.instance,
            model.soldPricesSuburbUrl)
    }

    /**
     * In onApproved, the requested state is the inverse of model.isFavourited. Here, the model
     * flag and the favourited stream change only when a FavouriteUpdatedEvent arrives, and cancel
     * and failure do nothing.
     */
    fun toggleFavourite() {
        AsyncTaskRunner().execute(object : ActionCallback {
            override fun onCancelled() {

            }

            override fun onApproved() {
                val listingNumber = model.listingNumber
                if (null != listingNumber) {
                    UserFavouriteSummary.toggleFavourite(listingNumber, null, !model.isFavourited, null)
                }
            }

            override fun onFailed() {

            }
        })
    }

    companion object
}
