/*
 * Shows one property listing in detail and ties its screen to a ListingViewModel. onCreate reads
 * the Listing, search criteria, page details and grouped listing ids from the arguments and passes
 * them to viewModel.initialize. observeViewModel then routes each LiveData to a bind, hide or open
 * method that fills the FragmentListingBinding views. Click handlers are set in onResume and
 * cleared in onPause, and most of them call back into the view model, whose results return through
 * the same observers. EventBus events, received only between onStart and onStop, drive the
 * calculator, show day, gallery and media tab flows, while scroll changes decide when the sticky
 * contact bar appears and when contact images load.
 */
package com.seltazo.view.impl

import app.di.ListingTypeMapper as ListingTypeLabels
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
import androidx.appcompat.content.res.AppCompatResources
import androidx.collection.ArraySet
import androidx.core.content.ContextCompat
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.core.AppSessionObserver as AuthManager
import com.seltazo.App
import com.seltazo.R
import com.seltazo.component.imagePager.ImagePagerView
import com.seltazo.core.models.AddressParameters
import com.seltazo.core.models.AgencyContactParameters
import com.seltazo.core.models.ValleTiaParameters
import com.seltazo.core.models.ContactPerson
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.DateRange
import com.seltazo.core.models.DetailsSectionParameters
import com.seltazo.core.models.Image
import com.seltazo.core.models.ImageGallery
import com.seltazo.core.models.LocationMapParameters
import com.seltazo.core.models.Measurement
import com.seltazo.core.models.MoveToListingParameters
import com.seltazo.core.models.PointOfInterestParameter
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.ShareListingParameters
import com.seltazo.core.models.listing.BadgesModel
import com.seltazo.core.models.listing.BannersModel
import com.seltazo.core.models.listing.Listing
import com.seltazo.core.models.listing.ListingValleTiaModel
import com.seltazo.core.models.listing.ListingKeyFeatureModel
import com.seltazo.core.models.listing.ShowDay
import com.seltazo.core.models.listing.SoldPricesItem
import com.seltazo.view.impl.result.AuctionContactMessageDialog as AuctionContactDialog
import com.seltazo.view.impl.result.ListingContactMessageDialogFragment as ContactMessageDialog
import com.seltazo.view.impl.result.BondCostFragment as ListingBondCostFragment
import com.seltazo.view.impl.result.ListingContactBar
import com.seltazo.view.impl.result.ListingContactListener
import com.seltazo.view.impl.result.ContactPersonView as ListingContactView
import com.seltazo.view.impl.result.ListingDetailsSectionView
import com.seltazo.view.impl.result.PointOfInterestSectionBuilder
import com.seltazo.view.impl.result.ContactPersonCardView as PrivateContactView
import com.seltazo.view.impl.result.ShowDayContactMessageDialog as ShowDayContactDialog
import config.FeatureFlags
import databinding.FragmentListingBinding
import app.viewmodel3.MapViewModelFactory as ViewModelFactory
import app.search4.ShowDayAttendance as AttendButtonClickedEvent
import app.search4.ListingValleTiaHolder as CalculateButtonClickedEvent
import events.ListingClosedEvent
import events.ContactIdEvent as ListingContactViewedEvent
import events.ListingViewMapEvent
import events.PlayListingMediaEvent as MediaPageChangeEvent
import app.search4.MediaTabSelectedEvent as MediaTabClickEvent
import app.search4.MoveToListingRequest as MoveToListingEvent
import app.search4.CalculatorEvent as OpenCalculatorLinksEvent
import app.search4.CalculatorResetEvent as RecalculateButtonClickedEvent
import app.index.IndexHolder as GalleryItemClickEvent
import java.util.Date
import kotlin.Pair
import kotlin.Triple
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.resource.Resource
import resource.Trigger
import paging.PageDetailsDto as PageDetails
import app.util.CollectionUtils
import app.util.ListingActions as ContactActions
import app.util.DateUtils as DateFormatter
import app.util.ViewUtils as ScrollVisibility
import app.util.IntentHelper as ShareHelper
import app.util.QuantityStrings as Strings
import app.util.TextFormatter2 as TextUtil
import app.util.UrlUtils as WhatsAppHelper
import app.util.ProviderRegistry.provider as navigator
import viewmodel.ListingViewModel
import app.ui.views.PropertyBadgeView as BadgeView
import widgets.KeyFeatureView
import app.ui.views.DateRangeView as ShowDayView

/**
 * Acts as its own scroll listener, contact listener and image-click listener. It registers itself
 * with the scroll view and the image pager in onResume and removes itself from both in onPause. It
 * becomes the listener of a ListingContactBar only through attachListingContactBar. Child
 * fragments for the calculator and the bond cost result share R.id.ListingLayout, so placing
 * either one replaces the other.
 */
@SuppressLint("NonConstantResourceId")
open class ListingFragment2 : BaseViewModelFragment<ListingViewModel, FragmentListingBinding>(), ViewTreeObserver.OnScrollChangedListener, ListingContactListener, ImagePagerView.OnImageClickedListener {
    /**
     * Last known visibility of the in-page message button. updateContactBarVisibility changes the
     * bar only when this flips. onResume reshows the bar only while this is false, and it starts
     * false, so the first resume shows the bar.
     */
    protected var contactButtonVisible = false
    private var mediaFragment: ListingMediaFragment? = null
    protected var stopped = false
    /**
     * Holds 1, 2 or 4 when the argument has one of those values, and 0 otherwise. onViewCreated
     * copies it into viewModel.listingPosition, and the call, email, view and close tracking all
     * read that value.
     */
    private var promotedListingType = 0
    /**
     * Title cached by setScreenTitle. getScreenTitle returns an empty string until it is set. The
     * auction and show day dialogs receive it as it is, which may be null.
     */
    private var title: String? = null
    private var showPaging = false
    /**
     * Listing ids read from the arguments and handed to viewModel.initialize. This is null when
     * newInstance received null.
     */
    private var groupedListings: ArrayList<String>? = null
    /**
     * Calculator child fragment last built by setListingValleTiaFragment or
     * reCalculateButtonClicked. reCalculateButtonClicked reuses it while it is non-null.
     */
    private var valleTiaFragment: ValleTiaFragment? = null
    /**
     * Logo URL stored by bindAgencyContact. updateContactsOnScroll loads it only once the contacts
     * area has been reached or contacts are bound, not when the URL arrives.
     */
    private var agencyLogoUrl: String? = null
    /**
     * WhatsApp link held while the login screen is open. openPendingWhatsAppLink consumes it on
     * the next onResume and clears it whether or not the user ended up logged in.
     */
    private var pendingWhatsAppLink: String? = null
    /**
     * Original colours of the previous-listing text. They are captured the first time the control
     * is disabled, so that enabling can restore them. The field stays null until then, and
     * enabling before any disable leaves the colour untouched.
     */
    private var previousListingTextColors: ColorStateList? = null

    /**
     * createViewModel reads this, so it has to be assigned before the view model is first built.
     * Otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: ViewModelFactory

    /**
     * Index of the image to show first, read from the "ListingFragment.defaultImageUrl" argument.
     * bindGallery uses it once and then sets it to -1, so later gallery emissions do not jump back
     * to it.
     */
    private var defaultImageIndex = 0
    /**
     * True while the full description is shown. Only setDescriptionExpanded writes it; the toggle
     * and the text click handler read it.
     */
    private var descriptionExpanded = false

    /**
     * Sticky contact bar supplied by the host. It may be null, so every use is null-checked.
     */
    protected var listingContactBar: ListingContactBar? = null
    /**
     * Collapsed line limit, read from resources once when the fragment is constructed.
     * bindDescription compares the measured line count with it to decide whether a toggle is
     * needed.
     */
    private val maxDescriptionLines = App.getIntValue(R.integer.detailsDescriptionMaxLines)
    /**
     * String contact ids whose details were opened, collected from ListingContactViewedEvent. Each
     * contact view receives its viewed flag from this set when bound. The set is saved as a
     * HashSet in onSaveInstanceState and rebuilt in onViewStateRestored.
     */
    private var contactsViewed = ArraySet<String>()

    /**
     * Switches the description between the full text and a preview of maxDescriptionLines lines
     * with an end ellipsis and a fade, and updates the toggle label and the plus or minus icon to
     * match. updateScroll matters only when collapsing: the scroll view then moves to the text's x
     * and to its y plus 500 pixels, so the reader lands back near the shortened section. The flag
     * is stored last, after every view has been updated.
     */
    private fun setDescriptionExpanded(
        expanded: Boolean,
        updateScroll: Boolean
    ) {
        if (expanded) {
            binding.description.descriptionToggleText.setText(R.string.listing_details_description_hide)
            binding.description.descriptionToggleIcon.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_minus_sign))

            binding.description.descriptionFade.visibility = View.GONE
            // Integer.MAX_VALUE lifts the line limit, and a null ellipsize stops the last visible
            // line from being cut.
            binding.description.descriptionText.maxLines = Integer.MAX_VALUE
            binding.description.descriptionText.ellipsize = null
        } else {
            binding.description.descriptionToggleText.setText(R.string.listing_details_description_show_more)
            binding.description.descriptionToggleIcon.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_plus_sign))

            binding.description.descriptionFade.visibility = View.VISIBLE
            binding.description.descriptionText.maxLines = maxDescriptionLines
            binding.description.descriptionText.ellipsize = TextUtils.TruncateAt.END

            if (updateScroll)
                binding.listingContentScrollView.scrollTo(binding.description.descriptionText.x.toInt(), binding.description.descriptionText.y.toInt() + 500)
        }

        this.descriptionExpanded = expanded
    }

    /**
     * Set by ListingFragment once its presenter is ready; containers read it as isMediaLoaded.
     */
    var isPageLoaded = false

    val isMediaLoaded: Boolean
        get() = isPageLoaded

    /**
     * Adapts a typed lambda to an Observer<Any?>, so every LiveData in observeViewModel uses the
     * same adapter class. Generics are erased, so the cast to T checks nothing here. A value of
     * another type fails with ClassCastException when the lambda receives it.
     */
    private class ObserverFunctionAdapter<T>(
        private val function: (T) -> Unit
    ) : Observer<Any?> {
        @Suppress("UNCHECKED_CAST")
        override fun onChanged(value: Any?) {
            function(value as T)
        }
    }

    /**
     * Builds instances together with their argument Bundle and maps contact types to labels;
     * neither task needs a fragment instance.
     */
    companion object ListingFragmentFactory {
        /**
         * Returns the singular form of a quantity string. Contact type 1 gives the private
         * landlord label, 2 the private seller label, and any other value, including 0, the agent
         * label. bindAddressParameters and openLocation use it for the hidden-address note.
         */
        fun getContactLabel(context: Context, contactType: Int): String = when (contactType) {
            1 -> Strings.getQuantityString(context, R.plurals.private_landlord, 1)
            2 -> Strings.getQuantityString(context, R.plurals.private_seller, 1)
            else -> Strings.getQuantityString(context, R.plurals.agent, 1)
        }

        /**
         * Stores each value under the key onCreate reads back. onCreate throws when the model,
         * search criteria or page details are missing, so model must be non-null even though the
         * type allows null. The Int defaultImageUrl is read back into defaultImageIndex.
         */
        fun newInstance(
            model: Listing?,
            promotedListingType: Int,
            defaultImageUrl: Int,
            pageDetails: PageDetails,
            searchCriteria: SearchCriteria,
            groupedListings: ArrayList<String>?
        ): ListingFragment2 {
            val fragment = ListingFragment2()
            val args = Bundle()
            args.putParcelable("ListingFragment.model", model)
            args.putInt("ListingFragment.promotedListingType", promotedListingType)
            args.putInt("ListingFragment.defaultImageUrl", defaultImageUrl)
            args.putParcelable("SearchCriteria", searchCriteria)
            args.putParcelable("PageDetails", pageDetails)
            args.putStringArrayList("ListingFragment.groupedListings", groupedListings)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Resolved resource strings that onCreate passes to the view model as plain text.
     */
    private fun defaultTitle(): String = getString(R.string.title_listing)

    private fun shareTitle(): String = getString(R.string.share_listing_title)

    /**
     * Inflates with attachToParent false, so the root view is returned unattached.
     */
    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FragmentListingBinding = FragmentListingBinding.inflate(inflater, viewGroup, false)
    /**
     * Scoped to this fragment through ViewModelProvider, so the same ListingViewModel instance is
     * returned for the fragment's lifetime.
     */
    override fun createViewModel(): ListingViewModel = ViewModelProvider(this, viewModelProviderFactory).get(ListingViewModel::class.java)

    /**
     * False whenever mediaFragment is null.
     */
    fun hasActivePlayer() = mediaFragment?.hasActivePlayer() ?: false

    /**
     * Does nothing when the view model has no current listing number. Otherwise ContactActions
     * places the call and tracks it with position_on_page sticky_contact_card, listingPosition,
     * the listing type label and this screen's name.
     */
    override fun onCallClicked(
        contactNumber: String,
        isPrivate: Boolean,
        sendLead: Boolean
    ) {
        val listingNumber = viewModel.currentListingNumber()

        if (listingNumber != null) {
            ContactActions.callAgent(
                requireContext(),
                contactNumber,
                listingNumber,
                false,
                isPrivate,
                viewModel.listingPosition,
                0,
                sendLead,
                mapOf("position_on_page" to "sticky_contact_card", listingTypeTrackingParameter()),
                getScreenName()
            )
        }
    }

    /**
     * Passed as the screen name in every ContactActions call.
     */
    override fun getScreenName() = "ListingDetails"

    override fun getScreenTitle(): String = title ?: ""

    /**
     * Posts the request on the default EventBus for whichever subscriber handles
     * MoveToListingEvent. It is reached through the moveToListing observer, and since it is open a
     * subclass can replace this routing.
     */
    open fun openListing(moveToListingParameters: MoveToListingParameters) {
        EventBus.getDefault().post(MoveToListingEvent(moveToListingParameters))
    }

    /**
     * Only onCreateView reads showPaging, so this must be called before the view is created to
     * have any effect.
     */
    fun setShowPaging(showPaging: Boolean) {
        this.showPaging = showPaging
    }

    /**
     * Sets the activity title and the cached title used by getScreenTitle and the dialogs.
     * requireActivity throws if the fragment is not attached.
     */
    fun setScreenTitle(title: String) {
        requireActivity().title = title
        this.title = title
    }

    /**
     * Passing null only drops this fragment's reference; the listener on a previously attached bar
     * stays as it was.
     */
    fun attachListingContactBar(view: ListingContactBar?) {
        listingContactBar = view
        view?.setListingContactBarListener(this)
    }

    /**
     * Every observer is bound to the fragment's own lifecycle, not the view lifecycle. Callbacks
     * therefore arrive only while the fragment is at least started and stop once it is destroyed.
     * Resource values go through handleResource, whose block receives the payload, and several
     * payloads and fields are force-unwrapped, so a null there throws. For LiveData typed with
     * Trigger the value is ignored: any emission runs the hide method.
     */
    override fun observeViewModel() {
        viewModel.moveToListing.observe(this, ObserverFunctionAdapter<MoveToListingParameters> { openListing(it) })
        viewModel.mediaActions.observe(this, ObserverFunctionAdapter<ArrayList<Int>> { addMediaTabs(it) })
        viewModel.pointsOfInterest.observe(this, ObserverFunctionAdapter<Pair<List<DetailsSectionParameters>, PointOfInterestParameter>> { bindDetailsSections(it.first, it.second) })
        viewModel.videoTour.observe(this, ObserverFunctionAdapter<Pair<String?, String?>> { bindYoutubeVideo(it) })
        viewModel.matterportTour.observe(this, ObserverFunctionAdapter<Pair<String?, String?>> { bindVirtualTour(it) })
        viewModel.previousListingEnabled.observe(this, ObserverFunctionAdapter<Boolean> { setBarButtonsEnabled(it) })
        viewModel.nextListingEnabled.observe(this, ObserverFunctionAdapter<Boolean> { setNextButtonsEnabled(it) })
        viewModel.listingNavigationHidden.observe(this, ObserverFunctionAdapter<Trigger?> { hideMediaTabs() })
        // The Triple holds the calculator model, an optional calculator type and the transfer-duty
        // flag, in the order openValleTia takes them.
        viewModel.valleTiaState.observe(this, ObserverFunctionAdapter<Resource<Triple<ListingValleTiaModel, Int?, Boolean>>> { resource ->
            handleResource(resource) { triple ->
                openValleTia(triple!!.first, triple.second, triple.third)
            }
        })
        // The parameters object and fullAddress must be non-null here. location and address may be
        // null and pass through to LocationActivity.
        viewModel.locationMap.observe(this, ObserverFunctionAdapter<Resource<LocationMapParameters>> { resource ->
            handleResource(resource) { parameters ->
                val location = parameters?.location
                val address = parameters?.address
                val fullAddress = parameters?.fullAddress
                openLocation(location, address, fullAddress!!, parameters!!.contactType)
            }
        })
        // The index is forwarded even when the gallery in the pair is null.
        viewModel.imageGalleryPosition.observe(this, ObserverFunctionAdapter<Resource<Pair<ImageGallery?, Int>>> { resource ->
            handleResource(resource) { pair ->
                val gallery = pair?.first
                openGalleryAt(gallery, pair!!.second)
            }
        })
        // The contact type is spread into bindAddressParameters together with the rest, because it
        // feeds the hidden-address note.
        viewModel.addressParameters.observe(this, ObserverFunctionAdapter<AddressParameters> {
            bindAddressParameters(it.address, it.title, it.hasGeolocation, it.isStreetAddressAvailable, it.contactType, it.location)
        })
        viewModel.agencyContacts.observe(this, ObserverFunctionAdapter<AgencyContactParameters> {
            bindAgencyContact(it.agencyName, it.agencyLogoUrl, it.contacts, it.contact, it.propertyType, it.listingType)
        })
        // The Boolean in each of these pairs is the residential flag; a null flag hides the value
        // just as false does.
        viewModel.bathrooms.observe(this, ObserverFunctionAdapter<Pair<Float?, Boolean?>> { bindBathrooms(it.first, it.second) })
        viewModel.bedrooms.observe(this, ObserverFunctionAdapter<Pair<Float?, Boolean?>> { bindBedrooms(it.first, it.second) })
        viewModel.valleTiaParameters.observe(this, ObserverFunctionAdapter<ValleTiaParameters> {
            showBondCost(it.bondCost, it.onceOffCosts, it.grossMonthlyIncomeRequired, it.transferDutyExcluded, it.show)
        })
        viewModel.description.observe(this, ObserverFunctionAdapter<Pair<String?, String?>> { bindDescription(it.first, it.second) })
        viewModel.size.observe(this, ObserverFunctionAdapter<Measurement?> { bindErfSize(it) })
        viewModel.favourited.observe(this, ObserverFunctionAdapter<Boolean> { setFavouriteIcon(it) })
        viewModel.parkingSpaces.observe(this, ObserverFunctionAdapter<Pair<Float?, Boolean?>> { bindGarages(it.first, it.second) })
        viewModel.images.observe(this, ObserverFunctionAdapter<ImageGallery?> { bindGallery(it) })
        viewModel.banners.observe(this, ObserverFunctionAdapter<BannersModel?> { bindBanners(it) })
        viewModel.onShowDays.observe(this, ObserverFunctionAdapter<ArrayList<ShowDay>?> { bindShowDays(it) })
        viewModel.priceString.observe(this, ObserverFunctionAdapter<String?> { bindPrice(it) })
        // Landlord and seller contacts are bound the same way. The second element of the pair is
        // the contact placed on the sticky bar.
        viewModel.contactsPerson.observe(this, ObserverFunctionAdapter<Pair<List<ContactPerson>?, ContactPerson?>> { bindPrivateLandlordContacts(it.first, it.second) })
        viewModel.agentContacts.observe(this, ObserverFunctionAdapter<Pair<List<ContactPerson>?, ContactPerson?>> { bindPrivateSellerContacts(it.first, it.second) })
        viewModel.listingNumber.observe(this, ObserverFunctionAdapter<String?> { bindReferenceNumber(it) })
        viewModel.title.observe(this, ObserverFunctionAdapter<String> { setScreenTitle(it) })
        viewModel.shareListing.observe(this, ObserverFunctionAdapter<Resource<ShareListingParameters>> { resource ->
            handleResource(resource) { parameters ->
                val listingNumber = parameters?.listingNumber
                val listingUrl = parameters?.listingUrl
                shareListing(listingNumber, listingUrl, parameters!!.listingType, parameters.propertyType, parameters.suburb, parameters.bedrooms)
            }
        })
        // The space id only decides whether the 360 tour row is visible. The tour itself opens
        // through tourTitle, whose value is passed to openVirtualTour as its url.
        viewModel.matterportSpaceId.observe(this, ObserverFunctionAdapter<String?> { updateTour360Visibility(it) })
        viewModel.tourTitle.observe(this, ObserverFunctionAdapter<String> { openVirtualTour(it) })
        viewModel.badgesAndType.observe(this, ObserverFunctionAdapter<Pair<BadgesModel?, PropertyType?>> { bindBadges(it.first, it.second) })
        viewModel.keyFeatures.observe(this, ObserverFunctionAdapter<Pair<ArrayList<ListingKeyFeatureModel>?, ArrayList<ListingKeyFeatureModel>?>> { bindKeyFeatures(it.first, it.second) })
        // Any keyFeaturesHidden emission hides badgesLayout.
        viewModel.keyFeaturesHidden.observe(this, ObserverFunctionAdapter<Trigger?> { hideBadges() })
        viewModel.bondMonthlyPayment.observe(this, ObserverFunctionAdapter<Pair<Double, Boolean>> { bindBondCost(it.first, it.second) })
        viewModel.auction.observe(this, ObserverFunctionAdapter<Pair<Date?, String?>> { bindAuctionDetails(it.first, it.second) })
        viewModel.auctionHidden.observe(this, ObserverFunctionAdapter<Trigger?> { hideAuction() })
        viewModel.soldPrices.observe(this, ObserverFunctionAdapter<Pair<List<SoldPricesItem>?, String?>> { bindSoldPrices(it.first, it.second) })
        viewModel.suburb.observe(this, ObserverFunctionAdapter<String?> { bindSuburb(it) })
        viewModel.soldPricesHidden.observe(this, ObserverFunctionAdapter<Trigger?> { hidePriceSections() })
        // Each emission builds a new calculator fragment and replaces whatever occupies
        // R.id.ListingLayout.
        viewModel.extraState.observe(this, ObserverFunctionAdapter<ListingValleTiaModel> { setListingValleTiaFragment(it) })
    }

    /**
     * Publishes the pager's current index. The imageGalleryPosition observer then opens the viewer
     * at that image.
     */
    override fun onImageClicked() {
        viewModel.publishImagePosition(binding.gallery.pager.imagePager.currentIndex)
    }

    /**
     * Opens the contact message dialog unless isFragmentUnusable, passing the label of the place
     * the click came from. The auction and show day dialogs use the same tag.
     */
    override fun onMessageClicked(positionOnPage: String) {
        if (!isFragmentUnusable()) {
            ContactMessageDialog.newInstance(viewModel.createContactMessage(), positionOnPage).show(childFragmentManager, "ListingFragment.contactMessageDialog")
        }

    }

    /**
     * For a logged-in session the link opens at once. Otherwise it is stored and the login screen
     * is opened.
     */
    override fun onWhatsAppClicked(whatsappContactLink: String) {
        if (AuthManager.instance.getSessionStore().isLoggedIn()) {
            WhatsAppHelper.openInBrowser(requireContext(), whatsappContactLink)
        } else {
            // opened once the user is logged in, see openPendingWhatsAppLink
            pendingWhatsAppLink = whatsappContactLink
            navigator.openLogin(requireContext())
        }
    }

    /**
     * Loads the agency logo if it has not loaded yet, and loads the photo of every
     * ListingContactView child that has none. Children of other view types are skipped. The logo
     * check sits inside the loop, so with no children the logo is not loaded at all.
     */
    private fun updateContactsOnScroll() {
        val childCount = binding.listingContacts.contactsContainer.childCount
        for (i in 0 until childCount) {
            if (!binding.listingContactsHeader.listingContactsLogo.isImageLoaded) {
                binding.listingContactsHeader.listingContactsLogo.loadImage(agencyLogoUrl)
            }

            val v = binding.listingContacts.contactsContainer.getChildAt(i)
            if (v is ListingContactView) {
                if (!v.isPhotoLoaded()) {
                    v.loadPhoto()
                }
            }
        }
    }

    /**
     * Defers image loading until the agency logo is within the visible part of the scroll view; it
     * is checked on every scroll change.
     */
    private fun loadContactsWhenVisible() {
        if (ScrollVisibility.isChildVisibleInScroll(binding.listingContentScrollView, binding.listingContactsHeader.listingContactsLogo)) {
            updateContactsOnScroll()
        }
    }

    // the sticky contact bar is shown only while the message button of the page is scrolled out of view
    private fun updateContactBarVisibility() {
        // Comparing with contactButtonVisible means the bar changes only on a flip. For example,
        // values false, true, true hide the bar once, on the second check.
        val messageButtonVisible = ScrollVisibility.isChildVisibleInScroll(binding.listingContentScrollView, binding.listingContactsFooter.listingContactsMessageButton)
        if (messageButtonVisible != contactButtonVisible) {
            contactButtonVisible = messageButtonVisible
            listingContactBar?.setVisible(!messageButtonVisible)
        }
    }

    /**
     * Restores the viewed contact ids written by onSaveInstanceState. Without a saved bundle, the
     * set created with the fragment is kept. This runs before onStart, so the restored set is in
     * place before the started observers bind the contact views.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            val restored = savedInstanceState.getSerializable("ListingFragment.contactsViewed") as HashSet<String>?

            contactsViewed = ArraySet(restored)
        }
    }

    /**
     * Reads the arguments written by newInstance and throws RuntimeException when the bundle,
     * model, search criteria or page details are missing. It then initializes the view model
     * before any observer can fire. It also requests an options menu and keeps the soft keyboard
     * hidden.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        requireActivity().window.setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        val args = arguments ?: throw RuntimeException("Model not provided")

        val model = args.getParcelable<Listing>("ListingFragment.model") ?: throw RuntimeException("Model not provided")

        defaultImageIndex = args.getInt("ListingFragment.defaultImageUrl")
        // Reset first, so a stored value other than 1, 2 or 4 (for example 3) leaves it at 0.
        promotedListingType = 0

        this.groupedListings = args.getStringArrayList("ListingFragment.groupedListings")

        when (args.getInt("ListingFragment.promotedListingType")) {
            1 -> promotedListingType = 1
            2 -> promotedListingType = 2
            4 -> promotedListingType = 4
        }

        val searchCriteria = requireArguments().getParcelable<SearchCriteria>("SearchCriteria")
            ?: throw RuntimeException("searchCriteria not provided")

        val pageDetails = requireArguments().getParcelable<PageDetails>("PageDetails")
            ?: throw RuntimeException("pageDetails not provided")

        // Runs on every onCreate, including when the fragment is recreated after a configuration
        // change.
        viewModel.initialize(model, pageDetails, searchCriteria, groupedListings)

        viewModel.setDescriptionOverride(defaultTitle())
        viewModel.setLastPriceString(shareTitle())
    }

    /**
     * The base class inflates the binding. The navigation row and its divider are hidden unless
     * setShowPaging(true) came first, and the report link is hidden when its feature flag is off.
     * The keyboard mode is set again here as well as in onCreate.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (!showPaging) {
            binding.listingNavigation.visibility = View.GONE
            binding.listingNavigationDivider.visibility = View.GONE
        }
        if (!FeatureFlags.getInstance().isReportListingEnabled()) {
            binding.reportListingText.visibility = View.GONE
        }
        requireActivity().window.setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        return view
    }

    /**
     * Fires on every scroll of listingContentScrollView while resumed. Both steps act only when a
     * visibility changes or when images are still unloaded.
     */
    override fun onScrollChanged() {
        updateContactBarVisibility()
        loadContactsWhenVisible()
    }

    /**
     * Moves the pager to the image the viewer ended on. A missing extra yields -1 and is ignored,
     * as are results other than RESULT_OK and a null intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 11101 is the request code used when opening the image viewer
        if (requestCode == 11101) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    val index = data.getIntExtra("ImageViewerActivity.resultIndex", -1)
                    if (index >= 0) {
                        binding.gallery.pager.imagePager.showImage(index)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    /**
     * Hides the sticky contact bar; onResume shows it again if the message button is not in view.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        if (listingContactBar != null) {
            listingContactBar!!.setVisible(false)
        }
    }

    /**
     * listingPosition is set here, so tracking calls made from the view read the promoted type.
     * The heart icon reflects the view model's state before any favourited emission arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.listingPosition = promotedListingType

        setFavouriteIcon(viewModel.isFavourited())
    }

    /**
     * A HashSet is written because putSerializable needs a Serializable; onViewStateRestored reads
     * it back under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("ListingFragment.contactsViewed", HashSet(contactsViewed))
        super.onSaveInstanceState(outState)
    }

    /**
     * Gives every inflated item a click listener, but only action_notify is handled. It publishes
     * the share request, whose result arrives through the shareListing observer. Returning false
     * for other items lets normal menu handling continue.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_listing, menu)
        val iterator = menu.iterator()
        while (iterator.hasNext()) {
            iterator.next().setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.action_notify) {
                    viewModel.publishShareListing()
                    return@setOnMenuItemClickListener true
                }
                false
            }
        }
    }

    /**
     * Registers the scroll listener and every click handler that onPause removes. It then opens a
     * WhatsApp link left from before a login and reshows the contact bar while the message button
     * is out of view. Many handlers only ask the view model to publish a value, and the matching
     * observer does the work.
     */
    override fun onResume() {
        super.onResume()

        binding.listingContentScrollView.viewTreeObserver.addOnScrollChangedListener(this)
        binding.gallery.pager.imagePager.setOnImageClickedListener(this)
        // The header button passes a null calculator type, whereas OpenCalculatorLinksEvent
        // supplies its own.
        binding.listingHeader.calculatorButton.setOnClickListener { v -> bindCalculatorType(null) }
        binding.listingHeader.favouriteButton.setOnClickListener { v -> favouriteClickDummy() }
        binding.moreInSuburbText.setOnClickListener { v -> openSuburbListings() }
        binding.reportListingText.setOnClickListener { v -> openReportListing() }

        binding.listingHeader.address.addressText.setOnClickListener { v -> openMap() }

        binding.previousListingText.setOnClickListener { v -> showPreviousListing() }
        binding.previousListingIcon.setOnClickListener { v -> showPreviousListing() }
        binding.nextListingText.setOnClickListener { v -> showNextListing() }
        binding.nextListingIcon.setOnClickListener { v -> showNextListing() }
        binding.description.descriptionToggleText.setOnClickListener { v -> toggleDescription() }

        // Tapping the hidden-address note opens the message dialog, tagged as a street address
        // request.
        binding.listingHeader.address.addressNote.setOnClickListener { v -> requestStreetAddress() }

        binding.listingContactsFooter.listingContactsMessageButton.setOnClickListener { v -> onMessageClicked("bottom_contact_card") }
        binding.soldPricesSeeMore.setOnClickListener { v -> openSoldPrices() }

        binding.listingContactsHeader.agencyLink.setOnClickListener { v -> openAgency() }

        binding.listingContactsHeader.listingContactsLogo.setOnClickListener { v -> openAgency() }

        binding.gallery.pager.galleryButton.setOnClickListener { v -> openGallery() }
        // viewAllPhotos and thumbsGrid are nullable binding fields, meaning they exist only in
        // some layout variants, hence the safe calls.
        binding.photos.viewAllPhotos?.setOnClickListener { v -> openGallery() }
        binding.youtubeImage.setOnClickListener { v -> onYoutubeVideoClicked() }
        binding.virtualTour.virtualTourImage.setOnClickListener { v -> onVirtualTourClicked() }
        openPendingWhatsAppLink()

        if (!contactButtonVisible) {
            if (listingContactBar != null) {
                listingContactBar!!.setVisible(true)
            }
        }
    }

    /**
     * Skipped when the binding was never initialized. It removes what onResume set; the
     * description text and auction button listeners set in their bind methods are left in place.
     */
    override fun onPause() {
        if (isBindingInitialized) {
            binding.listingContentScrollView.viewTreeObserver.removeOnScrollChangedListener(this)
            binding.gallery.pager.imagePager.setOnImageClickedListener(null)
            binding.listingHeader.calculatorButton.setOnClickListener(null)
            binding.listingHeader.favouriteButton.setOnClickListener(null)
            binding.moreInSuburbText.setOnClickListener(null)
            binding.reportListingText.setOnClickListener(null)
            binding.listingHeader.address.addressText.setOnClickListener(null)
            binding.previousListingText.setOnClickListener(null)
            binding.previousListingIcon.setOnClickListener(null)
            binding.nextListingText.setOnClickListener(null)
            binding.nextListingIcon.setOnClickListener(null)
            binding.description.descriptionToggleText.setOnClickListener(null)
            binding.listingHeader.address.addressNote.setOnClickListener(null)
            binding.listingContactsFooter.listingContactsMessageButton.setOnClickListener(null)
            binding.soldPricesSeeMore.setOnClickListener(null)
            binding.virtualTour.virtualTourImage.setOnClickListener(null)
            binding.listingContactsHeader.agencyLink.setOnClickListener(null)

            binding.listingContactsHeader.listingContactsLogo.setOnClickListener(null)
            binding.gallery.pager.galleryButton.setOnClickListener(null)
            binding.photos.viewAllPhotos?.setOnClickListener(null)
            binding.youtubeImage.setOnClickListener(null)

        }

        super.onPause()
    }

    /**
     * Always returns true after the base call. When a listing number exists, it posts
     * ListingClosedEvent with that number and listingPosition.
     */
    override fun onBackPressed(): Boolean {
        super.onBackPressed()


        val listingNumber = viewModel.currentListingNumber()

        if (listingNumber != null) {
            EventBus.getDefault().post(ListingClosedEvent(listingNumber, viewModel.listingPosition))
        }

        return true
    }

    /**
     * Ignores the listingType argument and passes the type of the model stored in the arguments,
     * which is null when either is missing.
     */
    override fun tryTrackScreen(screenName: String, listingType: Int?) {
        val model = arguments?.getParcelable<Listing>("ListingFragment.model")
        super.tryTrackScreen(screenName, model?.listingType)
    }

    private fun setFavouriteIcon(isFavourite: Boolean) {
        if (isFavourite)
            binding.listingHeader.favouriteButton.setImageResource(R.drawable.ic_heart_full)
        else
            binding.listingHeader.favouriteButton.setImageResource(R.drawable.ic_heart)
    }

    /**
     * Toggles in the view model and reads the state straight back to update the icon, without
     * waiting for the favourited LiveData.
     */
    private fun favouriteClickDummy() {
        viewModel.toggleFavourite()
        setFavouriteIcon(viewModel.isFavourited())
    }

    /**
     * Does nothing while mediaFragment is null.
     */
    fun refreshMedia() {
        if (mediaFragment != null) {
            mediaFragment?.startPlayback()
        }
    }

    private fun toggleDescription() {
        setDescriptionExpanded(!this.descriptionExpanded, true)
    }

    /**
     * Returns early on a null model. It feeds the images to the pager and the thumbnail strip,
     * fills the grid with at most nine entries, and hides the gallery button for a single image
     * and the whole gallery for none. defaultImageIndex is applied on the first call only.
     */
    fun bindGallery(model: ImageGallery?) {
        if (model == null) return

        if (!model.hasImages()) {
            binding.photos.photosSection.visibility = View.GONE
        } else {
            binding.photos.photosSection.visibility = View.VISIBLE
        }

        val images = model.images
        binding.gallery.pager.imagePager.setImages(images)
        binding.gallery.thumbnails.thumbnailStrip.setImages(images)

        val gridImages: MutableList<Image> = ArrayList()
        if (binding.photos.thumbsGrid?.imageThumbsGrid != null) {
            if (images != null && !images.isEmpty()) {
                // one grid slot is kept for the floor plan when there is one
                val length = if (model.primaryFloorPlanImage != null) 8 else 9

                // With 12 images and a floor plan, images 0 to 7 and the floor plan fill nine
                // slots. With 5 images and no floor plan, all 5 are used.
                for (i in 0 until min(images.size, length)) gridImages.add(images[i])

                if (model.primaryFloorPlanImage != null) gridImages.add(model.primaryFloorPlanImage!!)
            }

            // With no images an empty list is set, which clears any earlier grid.
            binding.photos.thumbsGrid?.imageThumbsGrid?.setImages(gridImages)
        }

        if (images != null && !images.isEmpty()) {
            // With more than one image the button keeps whatever visibility it already had.
            if (images.size == 1) {
                binding.gallery.pager.galleryButton.visibility = View.GONE
            }
            binding.gallery.galleryLayout.visibility = View.VISIBLE
        } else {
            binding.gallery.galleryLayout.visibility = View.GONE
            binding.gallery.pager.galleryButton.visibility = View.GONE
        }

        // For example, index 3 with 5 images shows the fourth image, and index 7 with 5 images is
        // skipped. In both cases the index becomes -1 afterwards.
        if (defaultImageIndex >= 0) {
            if (images != null && defaultImageIndex < images.size) {
                binding.gallery.pager.imagePager.showImage(defaultImageIndex)
            }

            defaultImageIndex = -1
        }
    }

    /**
     * Only bindPrivateContacts calls this; the agency path leaves both banners as they are.
     */
    private fun hideContactBanners() {
        binding.listingContactsHeader.agencyBanner.visibility = View.GONE
        binding.listingContactsFooter.messageBanner.visibility = View.GONE
    }

    private fun hidePriceSections() {
        binding.soldPricesHeader.visibility = View.GONE
        binding.soldPricesContainer.visibility = View.GONE
        binding.soldPricesTitle.visibility = View.GONE
        binding.soldPricesDivider.visibility = View.GONE
    }

    private fun hideMediaTabs() {
        binding.listingNavigation.visibility = View.GONE
        binding.listingNavigationDivider.visibility = View.GONE

    }

    /**
     * Colours the address when geolocation or a street address exists. The colour is never reset
     * here, so a later call with both flags false keeps it. A non-empty note is shown in place of
     * the title; otherwise the note is hidden and the title is shown.
     */
    private fun bindAddress(
        location: String?,
        title: String?,
        note: String?,
        hasGeolocation: Boolean,
        isStreetAddressAvailable: Boolean
    ) {
        binding.listingHeader.address.addressText.text = location

        if (hasGeolocation || isStreetAddressAvailable) {
            binding.listingHeader.address.addressText.setTextColor(ContextCompat.getColor(requireContext(), R.color.CONTENT_ORANGE_DARK))
        }

        if (!TextUtil.isEmpty(note)) {
            binding.listingHeader.address.addressNote.text = note
            binding.listingHeader.address.addressNote.visibility = View.VISIBLE
        } else {
            binding.listingHeader.address.addressNote.visibility = View.GONE
            binding.listingHeader.address.addressTitle.text = title
            binding.listingHeader.address.addressTitle.visibility = View.VISIBLE
        }
    }

    /**
     * Skipped when detached, finishing or unusable. The note is built only when no street address
     * is available; for example, contact type 2 puts the private seller label into it.
     */
    private fun bindAddressParameters(
        address: String?,
        title: String?,
        hasGeolocation: Boolean,
        isStreetAddressAvailable: Boolean,
        contactType: Int,
        location: Coordinates?
    ) {
        if (activity != null && !requireActivity().isFinishing && !isFragmentUnusable()) {
            val note = if (!isStreetAddressAvailable) {
                getString(R.string.listing_address_hidden_contact, getContactLabel(requireContext(), contactType))
            } else {
                null
            }
            bindAddress(address, title, note, hasGeolocation, isStreetAddressAvailable)
        }
    }

    /**
     * Identical to bindPrivateSellerContacts; both delegate to bindPrivateContacts.
     */
    private fun bindPrivateLandlordContacts(contacts: List<ContactPerson>?, contact: ContactPerson?) {
        bindPrivateContacts(contacts, contact)
    }

    private fun bindPrivateSellerContacts(contacts: List<ContactPerson>?, contact: ContactPerson?) {
        bindPrivateContacts(contacts, contact)
    }

    /**
     * Hides the banners and gives the sticky bar the main contact, with labels formatted from its
     * contactType. It then rebuilds the list with one PrivateContactView per person, each flagged
     * as viewed when its id is in contactsViewed. A null or empty list leaves the container empty,
     * and these views are not handled by updateContactsOnScroll.
     */
    private fun bindPrivateContacts(contacts: List<ContactPerson>?, contact: ContactPerson?) {
        hideContactBanners()
        listingContactBar?.setContactPerson(
            contact,
            getString(R.string.listing_call_label, contact?.contactType),
            getString(R.string.listing_contact_button, contact?.contactType)
        )
        val contactLabel = getString(R.string.listing_contact_button, contact?.contactType)
        val messageLabel = getString(R.string.listing_message_label, contact?.contactType)
        binding.listingContacts.contactsContainer.removeAllViews()
        if (contacts != null && !contacts.isEmpty()) {
            for (person in contacts) {
                val contactView = PrivateContactView(requireContext())
                contactView.bind(this, person, contactsViewed.contains(person.contactId.toString()), contactLabel, messageLabel)
                binding.listingContacts.contactsContainer.addView(contactView)
            }
        }
    }

    /**
     * Uses the broker plural for commercial property types and the agent plural otherwise. The
     * message button takes the plural for the contact count, where a null list counts as 0. The
     * sticky bar gets singular labels.
     */
    private fun bindAgencyContact(
        agencyName: String?,
        agencyLogoUrl: String?,
        contacts: List<ContactPerson>?,
        contact: ContactPerson?,
        propertyType: PropertyType?,
        listingType: Int
    ) {
        var contactPlural = R.plurals.agent
        if (propertyType != null && propertyType.isCommercial()) {
            contactPlural = R.plurals.broker
        }
        val contactLabel = Strings.getQuantityString(requireContext(), contactPlural, 1)
        val buttonLabel = getString(R.string.listing_contact_button, Strings.getQuantityString(requireContext(), contactPlural, contacts?.size ?: 0))
        bindAgencyName(agencyName, buttonLabel)
        this.agencyLogoUrl = agencyLogoUrl
        listingContactBar?.setContactPerson(contact, getString(R.string.listing_call_label, contactLabel), getString(R.string.listing_contact_button, contactLabel))
        bindAgencyContacts(contacts)
        // The link is shown when the listing has an agency id, whose listings it opens.
        binding.listingContactsHeader.agencyLink.visibility = if (viewModel.model.hasAgencyId()) View.VISIBLE else View.GONE
        // listingType 1 selects the for-sale text; any other value selects the to-rent text.
        binding.listingContactsHeader.agencyLink.text = resources.getString(
            if (listingType == 1) R.string.listing_view_more_for_sale else R.string.listing_view_more_to_rent
        )
    }

    /**
     * Rebuilds the container with ListingContactView children and loads their photos and the logo
     * right away, without waiting for a scroll. Nothing loads for a null or empty list.
     */
    private fun bindAgencyContacts(contacts: List<ContactPerson>?) {
        binding.listingContacts.contactsContainer.removeAllViews()
        if (contacts != null && !contacts.isEmpty()) {
            for (person in contacts) {
                val contactView = ListingContactView(requireContext())
                contactView.bind(this, person, contactsViewed.contains(person.contactId.toString()))
                binding.listingContacts.contactsContainer.addView(contactView)
            }
            updateContactsOnScroll()
        }
    }

    private fun bindAgencyName(name: String?, contactButtonLabel: String) {
        binding.listingContactsHeader.agencyNameText.text = name
        binding.listingContactsFooter.listingContactsMessageButton.text = contactButtonLabel
    }

    /**
     * A null suburb is passed to the format string unchanged.
     */
    private fun bindSuburb(agencySuburb: String?) {
        binding.moreInSuburbText.text = requireContext().resources.getString(R.string.listing_more_properties_in, agencySuburb)
    }

    private fun bindReferenceNumber(referenceNumber: String?) {
        binding.referenceNumberText.text = referenceNumber
    }

    /**
     * The listing number passed here may be null.
     */
    private fun openReportListing() {
        navigator.showListingDialog(childFragmentManager, viewModel.currentListingNumber())
    }

    private fun bindPrice(displayPrice: String?) {
        binding.listingHeader.priceText.text = displayPrice
    }

    /**
     * Rebuilds the list with one SoldPriceView per item. The title and see-more texts are set even
     * for an empty list; hiding the section is left to the soldPricesHidden observer.
     */
    private fun bindSoldPrices(soldPrices: List<SoldPricesItem>?, suburb: String?) {
        binding.soldPricesContainer.removeAllViews()

        if (soldPrices != null && !soldPrices.isEmpty()) {


            for (item in soldPrices) {
                val soldPricedView = SoldPriceView(context)
                soldPricedView.bind(
                    item.street, item.year, item.month,
                    item.price, item.url
                )

                binding.soldPricesContainer.addView(soldPricedView)
            }
        }

        binding.soldPricesTitle.text = requireContext().getString(R.string.listing_sold_price_title, suburb)
        binding.soldPricesSeeMore.text = requireContext().getString(R.string.listing_sold_price_see_more, suburb)
    }

    /**
     * The pair holds the preview image URL and the video URL. A null or empty video URL hides the
     * layout but the preview is still loaded, and a non-empty one never makes the layout visible
     * again.
     */
    private fun bindYoutubeVideo(youtubeImage: Pair<String?, String?>) {
        val (url, videoUrl) = youtubeImage

        if (videoUrl == null || videoUrl.length == 0) {
            binding.youtubeLayout.visibility = View.GONE
        }

        binding.youtubeImage.loadImage(url)
    }

    /**
     * Same pattern as bindYoutubeVideo, except that only the tour image is hidden, not a
     * surrounding layout.
     */
    private fun bindVirtualTour(virtualTourImage: Pair<String?, String?>) {
        val (url, tourUrl) = virtualTourImage

        if (tourUrl == null || tourUrl.length == 0) {
            binding.virtualTour.virtualTourImage.visibility = View.GONE
        }

        binding.virtualTour.virtualTourImage.loadImage(url)
    }

    private fun hideBadges() {
        binding.badgesLayout.visibility = View.GONE
    }

    private fun hideAuction() {
        binding.auctionSection.visibility = View.GONE
    }

    /**
     * Shows the 360 tour row only for a non-empty space id.
     */
    private fun updateTour360Visibility(tourId: String?) {
        binding.virtualTour.tour360Layout.visibility = if (!TextUtil.isEmpty(tourId)) View.VISIBLE else View.GONE
    }

    /**
     * Builds the share title and text in one of three forms. An Unclassified type uses only the
     * URL. Without bedrooms, the type description is used, with " Property" appended to
     * Commercial. Otherwise the bedrooms are added as well. The title also carries the listing
     * type label and the location, e.g. suburb "Greenside" gives " in Greenside" and an empty
     * suburb gives "".
     */
    private fun shareListing(
        listingNumber: String?,
        listingUrl: String?,
        listingType: Int,
        propertyType: PropertyType?,
        suburb: String?,
        bedrooms: String?
    ) {
        var description = propertyType?.description
        val location: String =
            if (!TextUtil.isEmpty(suburb)) String.format(" in %1\$s", suburb) else ""
        val label = SearchCriteria.getListingTypeString(listingType)

        val shareText: String
        val shareTitle: String
        if (description == "Unclassified") {
            shareText = getString(R.string.listing_share_label_simple, listingUrl)
            shareTitle = resources.getString(R.string.listing_share_title_simple)
        } else if (TextUtil.isEmpty(bedrooms)) {
            if (description == "Commercial") description = "$description Property"

            shareText = getString(R.string.listing_share_label_basic, description, listingUrl)
            shareTitle = getString(R.string.listing_share_title_basic,
                description, label, location)
        } else {
            shareText = getString(R.string.listing_share_label, bedrooms, description, listingUrl)
            shareTitle = getString(R.string.listing_share_title,
                bedrooms, description, label, location)
        }

        ShareHelper.shareText(requireContext(), shareTitle, shareText)
    }

    /**
     * Same guard and tracking as onCallClicked, but tagged bottom_contact_card and without a
     * sendLead flag.
     */
    override fun onEmailClicked(emailAddress: String, isPrivate: Boolean) {
        val listingNumber = viewModel.currentListingNumber()

        if (listingNumber != null) {
            ContactActions.emailAgent(
                requireContext(), emailAddress, listingNumber,
                false, isPrivate, viewModel.listingPosition, 0,
                mapOf("position_on_page" to "bottom_contact_card", listingTypeTrackingParameter()),
                getScreenName()
            )
        }
    }

    /**
     * Only tracks the view; contactsViewed is filled from ListingContactViewedEvent instead.
     */
    override fun onContactDetailsViewed(isPrivate: Boolean) {
        val listingNumber = viewModel.currentListingNumber()

        if (listingNumber != null) {
            ContactActions.trackListingView(
                listingNumber, false,
                isPrivate, viewModel.listingPosition, 0,
                mapOf("position_on_page" to "bottom_contact_card", listingTypeTrackingParameter()),
                getScreenName()
            )
        }
    }

    /**
     * Extra tracking pair added to each contact action, holding the analytics label of the view
     * model's listing type.
     */
    private fun listingTypeTrackingParameter(): Pair<String, String> =
        Pair("listing_type", ListingTypeLabels.toAnalyticsValue(viewModel.getListingType()))

    /**
     * sizeType 1 shows the erf size row, any other type shows the floor size row, and the other
     * row is hidden. A null size, or a value of 0 or below, hides both. The text comes from
     * Measurement.toString.
     */
    private fun bindErfSize(size: Measurement?) {
        if (size != null && size.value > 0.0) {
            if (size.sizeType == 1) {
                binding.listingHeader.features.erfSizeIcon.visibility = View.VISIBLE
                binding.listingHeader.features.erfSizeText.visibility = View.VISIBLE
                binding.listingHeader.features.erfSizeText.text = size.toString()

                binding.listingHeader.features.floorSizeIcon.visibility = View.GONE
                binding.listingHeader.features.floorSizeText.visibility = View.GONE
            } else {
                binding.listingHeader.features.floorSizeIcon.visibility = View.VISIBLE
                binding.listingHeader.features.floorSizeText.visibility = View.VISIBLE
                binding.listingHeader.features.floorSizeText.text = size.toString()

                binding.listingHeader.features.erfSizeIcon.visibility = View.GONE
                binding.listingHeader.features.erfSizeText.visibility = View.GONE
            }
        } else {
            binding.listingHeader.features.erfSizeIcon.visibility = View.GONE
            binding.listingHeader.features.erfSizeText.visibility = View.GONE
            binding.listingHeader.features.floorSizeIcon.visibility = View.GONE
            binding.listingHeader.features.floorSizeText.visibility = View.GONE
        }
    }

    /**
     * bondCost is formatted through formatCurrency into the approximate-repayment string. When
     * withBond is false the row is hidden whatever the amount.
     */
    private fun bindBondCost(
        bondCost: Double,
        withBond: Boolean
    ) {
        if (withBond) {
            binding.listingHeader.bondCostLayout.visibility = View.VISIBLE
            binding.listingHeader.bondCostText.text =
                getString(R.string.details_bond_approx, TextUtil.formatCurrency("", bondCost))
        } else {
            binding.listingHeader.bondCostLayout.visibility = View.GONE
        }
    }

    /**
     * Always creates a new calculator fragment, passing the model under its valleTiaModelKey, and
     * replaces R.id.ListingLayout, which also removes a bond cost fragment shown there. commit
     * runs asynchronously, after this method returns.
     */
    fun setListingValleTiaFragment(valleTiaModel: ListingValleTiaModel) {
        this.valleTiaFragment = ValleTiaFragment()
        val args = Bundle()
        args.putParcelable(valleTiaFragment?.valleTiaModelKey, valleTiaModel)
        valleTiaFragment?.arguments = args
        childFragmentManager.beginTransaction().replace(R.id.ListingLayout, valleTiaFragment!!,
                ValleTiaFragment::class.java.name).commit()
    }

    /**
     * Sets the texts, then posts the layout check, because lineCount is only known once the
     * TextView has been laid out. Text that fits hides the toggle and the fade; longer text starts
     * collapsed without scrolling. The isBindingInitialized check covers a view torn down before
     * the post runs. Tapping the text only expands it; collapsing goes through the toggle.
     */
    private fun bindDescription(heading: String?, content: String?) {
        binding.description.descriptionHeading.text = heading
        binding.description.descriptionText.text = content

        binding.description.descriptionText.post {
            if (isBindingInitialized) {
                if (binding.description.descriptionText.lineCount <= maxDescriptionLines) {
                    binding.description.descriptionToggle.visibility = View.GONE
                    binding.description.descriptionFade.visibility = View.GONE
                } else {
                    binding.description.descriptionToggle.visibility = View.VISIBLE
                    setDescriptionExpanded(false, false)
                }
            }
        }
        binding.description.descriptionText.setOnClickListener { v ->
            val expanded = descriptionExpanded
            if (!expanded) {
                setDescriptionExpanded(!expanded, true)
            }
        }
    }

    /**
     * Adds one ShowDayView per show day, bound to its date range and an attend message built by
     * the view model. A null or empty list hides the section.
     */
    private fun bindShowDays(showDays: ArrayList<ShowDay>?) {
        binding.showDaysContainer.removeAllViews()
        if (showDays != null && !showDays.isEmpty()) {
            binding.showDaysSection.visibility = View.VISIBLE

            for (item in showDays) {
                // The first component of ShowDay is its date range.
                val range = item.component1()
                val details = ShowDayView(context)
                details.bind(range, viewModel.createAttendShowDayMessage(range))
                binding.showDaysContainer.addView(details)
            }
        } else {
            binding.showDaysSection.visibility = View.GONE
        }
    }

    /**
     * Fills two columns from two lists and hides each column when its list is null or empty. A
     * missing icon is passed as an empty string, and the last bind argument is the inverse of
     * iconOnly.
     */
    private fun bindKeyFeatures(
        featureSetOne: ArrayList<ListingKeyFeatureModel>?,
        featureSetTwo: ArrayList<ListingKeyFeatureModel>?
    ) {
        binding.keyFeaturesLeft.removeAllViews()
        binding.keyFeaturesRight.removeAllViews()

        binding.keyFeaturesLeft.visibility = if (CollectionUtils.isNullOrEmpty(featureSetOne)) View.GONE else View.VISIBLE

        if (featureSetOne != null && !featureSetOne.isEmpty()) {
            for (item in featureSetOne) {
                val feature = KeyFeatureView(context)
                feature.bind(item.icon ?: "", item.label, item.quantity, !item.iconOnly)
                binding.keyFeaturesLeft.addView(feature)
            }
        }

        binding.keyFeaturesRight.visibility = if (CollectionUtils.isNullOrEmpty(featureSetTwo)) View.GONE else View.VISIBLE

        if (featureSetTwo != null && !featureSetTwo.isEmpty()) {
            for (item in featureSetTwo) {
                val feature = KeyFeatureView(context)
                feature.bind(item.icon ?: "", item.label, item.quantity, !item.iconOnly)
                binding.keyFeaturesRight.addView(feature)
            }
        }
    }

    /**
     * Shown only when isResidential is true and the count is non-null and not 0; otherwise the
     * text and icon are hidden together.
     */
    private fun bindGarages(
        garages: Float?,
        isResidential: Boolean?
    ) {
        if (isResidential == true && garages != null && garages != 0f) {
            binding.listingHeader.features.garagesText.text = TextUtil.formatFloatDecimal(garages)
            binding.listingHeader.features.garagesText.visibility = View.VISIBLE
            binding.listingHeader.features.garagesIcon.visibility = View.VISIBLE
        } else {
            binding.listingHeader.features.garagesText.visibility = View.GONE
            binding.listingHeader.features.garagesIcon.visibility = View.GONE
        }
    }

    /**
     * Same rule as bindGarages, applied to the bathroom row.
     */
    private fun bindBathrooms(
        bathrooms: Float?,
        isResidential: Boolean?
    ) {
        if (isResidential == true && bathrooms != null && bathrooms != 0f) {
            binding.listingHeader.features.bathroomsText.text = TextUtil.formatFloatDecimal(bathrooms)
            binding.listingHeader.features.bathroomsText.visibility = View.VISIBLE
            binding.listingHeader.features.bathroomsIcon.visibility = View.VISIBLE
        } else {
            binding.listingHeader.features.bathroomsText.visibility = View.GONE
            binding.listingHeader.features.bathroomsIcon.visibility = View.GONE
        }
    }

    /**
     * Same rule as bindGarages, applied to the bedroom row.
     */
    private fun bindBedrooms(
        bedrooms: Float?,
        isResidential: Boolean?
    ) {
        if (isResidential == true && bedrooms != null && bedrooms != 0f) {
            binding.listingHeader.features.bedroomsText.text = TextUtil.formatFloatDecimal(bedrooms)
            binding.listingHeader.features.bedroomsText.visibility = View.VISIBLE
            binding.listingHeader.features.bedroomsIcon.visibility = View.VISIBLE
        } else {
            binding.listingHeader.features.bedroomsText.visibility = View.GONE
            binding.listingHeader.features.bedroomsIcon.visibility = View.GONE
        }
    }

    /**
     * Adds one BadgeView per badge, passing the available date and the property type. The
     * container is hidden when nothing was added, which includes a null model or list.
     */
    private fun bindBadges(badges: BadgesModel?, propertyType: PropertyType?) {
        binding.listingHeader.badgesContainer.removeAllViews()
        if (badges?.badges != null) {
            for (badgeType in badges.badges!!) {
                val badgeView = BadgeView(requireContext())
                badgeView.bind(badgeType, badges.dateAvailable, propertyType)
                binding.listingHeader.badgesContainer.addView(badgeView)
            }
        }
        binding.listingHeader.badgesContainer.visibility =
            if (binding.listingHeader.badgesContainer.childCount == 0) View.GONE else View.VISIBLE
    }

    /**
     * There are three cases. A non-null but empty list hides the banner view. A non-empty list
     * shows it with the first banner and showDate. A null model or null list shows the view
     * without setting any banner.
     */
    private fun bindBanners(banners: BannersModel?) {
        if (banners != null) {
            val bannerTypes = banners.banners
            if (bannerTypes != null && bannerTypes.isEmpty()) {
                binding.gallery.bannerView.visibility = View.GONE
                return
            }
        }
        binding.gallery.bannerView.visibility = View.VISIBLE
        if (banners != null) {
            val bannerTypes = banners.banners
            if (bannerTypes != null) {
                binding.gallery.bannerView.setBanner(bannerTypes[0], banners.showDate)
            }
        }
    }

    /**
     * Formats the date when present and makes the section visible; hiding is left to the
     * auctionHidden observer. The button opens the auction dialog with a DateRange that starts at
     * the date and has no end, or with null when there is no date, together with the cached title,
     * URL and address.
     */
    private fun bindAuctionDetails(
        date: Date?,
        detailsText: String?
    ) {
        binding.auctionDateText.text = if (date != null) DateFormatter.formatDateTime(date) else null
        binding.auctionVenueText.text = detailsText

        binding.auctionSection.visibility = View.VISIBLE

        binding.attendAuctionButton.setOnClickListener { v: View? ->
            AuctionContactDialog.newInstance(viewModel.createAttendAuctionMessage(date),
                when {
                    date != null -> DateRange(date, null)
                    else -> null
                }, title, viewModel.getUrl(), viewModel.getAddress())
                .show(childFragmentManager,
                    "ListingFragment.contactMessageDialog")
        }
    }

    /**
     * Disabling hides the text while keeping its space, disables the text, icon, layout and arrow,
     * and greys the text after saving its original colours once. Enabling restores those colours.
     */
    private fun setBarButtonsEnabled(enabled: Boolean) {
        binding.previousListingText.visibility =
            if (enabled) View.VISIBLE else View.INVISIBLE
        binding.previousListingText.isEnabled = enabled
        binding.previousListingIcon.isEnabled = enabled
        binding.previousListingLayout.isEnabled = enabled
        binding.previousListingArrow.isEnabled = enabled

        if (!enabled) {
            if (previousListingTextColors == null) {
                previousListingTextColors = binding.previousListingText.textColors
            }
            binding.previousListingText.setTextColor(ContextCompat.getColor(requireContext(),
                R.color.TEXT_DISABLED))
        } else {
            previousListingTextColors?.let { binding.previousListingText.setTextColor(it) }
        }
    }

    /**
     * Applies the same visibility and enabled changes to the next-listing controls, without any
     * colour change.
     */
    private fun setNextButtonsEnabled(enabled: Boolean) {
        binding.nextListingText.isEnabled = enabled
        binding.nextListingText.visibility =
            if (enabled) View.VISIBLE else View.INVISIBLE
        binding.nextListingIcon.isEnabled = enabled
        binding.nextListingLayout.isEnabled = enabled
        binding.nextListingArrow.isEnabled = enabled
    }

    /**
     * Runs only while attached, not finishing and usable. The replace removes a bond cost fragment
     * shown in R.id.ListingLayout.
     */
    @Subscribe
    fun reCalculateButtonClicked(event: RecalculateButtonClickedEvent?) {
        if (activity != null && !requireActivity().isFinishing && !isFragmentUnusable()) {
            // Reuses the fragment from setListingValleTiaFragment if there is one.
            // Otherwise, for example after showBondCost cleared it, a new one is built from the
            // view model's current model.
            if (valleTiaFragment == null) {
                valleTiaFragment = ValleTiaFragment()
                val args = Bundle()
                args.putParcelable(valleTiaFragment!!.valleTiaModelKey, viewModel.valleTiaModel)
                valleTiaFragment!!.arguments = args
            }

            childFragmentManager.beginTransaction().replace(R.id.ListingLayout, valleTiaFragment!!,
                    ValleTiaFragment::class.java.name).commit()
        }
    }

    /**
     * Shows the calculator result through showBondCost with show true, then stores it in the view
     * model. The three amounts are force-unwrapped, so an event missing any of them throws before
     * anything is shown.
     */
    @Subscribe
    fun calculateButtonClicked(event: CalculateButtonClickedEvent) {
        val monthlyPayment = event.listingValleTia.monthlyPayment!!
        val totalOnceOffCost = event.listingValleTia.totalOnceOffCost!!
        val minGrossMonthlyIncome = event.listingValleTia.minGrossMonthlyIncome!!
        showBondCost(monthlyPayment, totalOnceOffCost, minGrossMonthlyIncome, event.listingValleTia.excludeTransferDuty, true)
        viewModel.updateValleTiaModel(event.listingValleTia)
    }

    /**
     * Opens the show day dialog with the message and date from the event, plus the same title, URL
     * and address the auction dialog uses.
     */
    @Subscribe
    fun attendButtonClicked(event: AttendButtonClickedEvent) {
        ShowDayContactDialog.newInstance(event.showDayAttendMessage, event.onShowDate, title, viewModel.getUrl(), viewModel.getAddress())
            .show(childFragmentManager, "ListingFragment.contactMessageDialog")
    }

    /**
     * Skipped when detached, finishing or unusable. With show true, it places a bond cost fragment
     * with the amounts in its arguments if none is tagged yet, or updates the tagged one in place.
     * With show false, it hides the bond cost and calculator containers and leaves
     * valleTiaFragment as it is.
     */
    private fun showBondCost(
        bondCost: Double,
        onceOffCost: Double,
        incomeRequired: Double,
        transferDutyExcluded: Boolean,
        show: Boolean
    ) {
        if (activity != null && !(requireActivity().isFinishing) && !isFragmentUnusable()) {
            if (show) {
                val bondCostFragment =
                    childFragmentManager.findFragmentByTag(ListingBondCostFragment::class.java.name) as ListingBondCostFragment?
                if (bondCostFragment == null) {
                    val fragment: Fragment = ListingBondCostFragment()
                    val args = Bundle()
                    args.putDouble("ListingBondCostFragment.bondCost", bondCost)
                    args.putDouble("ListingBondCostFragment.onceOffCost", onceOffCost)
                    args.putDouble("ListingBondCostFragment.grossIncome", incomeRequired)
                    args.putBoolean("ListingBondCostFragment.transferDutyExcluded", transferDutyExcluded)
                    fragment.arguments = args
                    childFragmentManager.beginTransaction().replace(
                        R.id.ListingLayout, fragment,
                        ListingBondCostFragment::class.java.name
                    ).commit()
                } else {
                    bondCostFragment.showCosts(
                        bondCost, onceOffCost, incomeRequired,
                        transferDutyExcluded
                    )
                }

                // After any shown result the stored calculator fragment is dropped, so the next
                // recalculate builds a new one from viewModel.valleTiaModel.
                valleTiaFragment = null
            } else {
                binding.bondCostContainer.visibility = View.GONE
                binding.valleTia.valleTiaLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Reached through the valleTiaState observer. It opens the calculator screen with the model's
     * purchase amount, the optional type, the model itself and the transfer-duty flag.
     */
    fun openValleTia(
        listingValleTiaModel: ListingValleTiaModel,
        calculatorType: Int?,
        excludeTransferDuty: Boolean
    ) {
        navigator.openValleTia(
            requireContext(),
            listingValleTiaModel.purchaseAmount,
            calculatorType,
            listingValleTiaModel,
            excludeTransferDuty
        )
    }

    private fun requestStreetAddress() {
        onMessageClicked("request_street_address_card")
    }

    /**
     * Rebuilds the container with one collapsed section per parameters entry, skipping rows with a
     * null label. If any categories exist, it adds a collapsible points-of-interest section,
     * skipping categories whose list is null. Each section is followed by a divider; inflate with
     * a root attaches that divider straight to the container.
     */
    private fun bindDetailsSections(
        detailsSectionParameters: List<DetailsSectionParameters>,
        pointOfInterest: PointOfInterestParameter
    ) {
        binding.detailsSectionsContainer.removeAllViews()
        for (parameters in detailsSectionParameters) {
            val builder = ListingDetailsSectionView.Builder(requireContext(), parameters.heading)
                .setCollapsed(true)
                .setSuppressCollapse(false)
            for (item in parameters.details) {
                val (label, values) = item
                if (label != null) {
                    builder.addRow(label, values)
                }
            }
            binding.detailsSectionsContainer.addView(builder.build())
            LayoutInflater.from(context).inflate(R.layout.listing_details_divider, binding.detailsSectionsContainer)
        }
        val categories = pointOfInterest.pointOfInterestCategories
        if (categories != null && !categories.isEmpty()) {
            val builder = PointOfInterestSectionBuilder(requireContext(), getString(R.string.listing_points_of_interest))
                .setShowIcons(false)
                .setCollapsible(true)
            for (category in categories) {
                val pointsOfInterest = category.pointsOfInterest
                if (pointsOfInterest != null) {
                    builder.addSection(category, pointsOfInterest)
                }
            }
            binding.detailsSectionsContainer.addView(builder.build())
            LayoutInflater.from(context).inflate(R.layout.listing_details_divider, binding.detailsSectionsContainer)
        }
    }

    /**
     * Replaces R.id.media_tabs_container with a new MediaTabsFragment holding the given tab types.
     * Nothing happens for a null or empty list, or when the fragment is detached, finishing or
     * unusable.
     */
    private fun addMediaTabs(supportedMediaTabs: ArrayList<Int>) {
        if (activity != null && !requireActivity().isFinishing && !isFragmentUnusable() && !CollectionUtils.isNullOrEmpty(supportedMediaTabs)) {
            val fragment: Fragment = MediaTabsFragment()
            val args = Bundle()
            args.putIntegerArrayList(MediaTabsFragment.getAvailableKey(), supportedMediaTabs)
            fragment.arguments = args
            if (!isFragmentUnusable()) {
                childFragmentManager.beginTransaction().replace(R.id.media_tabs_container, fragment, "MediaTabsFragment").commit()
            }
        }
    }

    /**
     * The hidden-address note is built as in bindAddressParameters, but here it is always passed,
     * even when a street address exists.
     */
    private fun openLocation(location: Coordinates?, address: String?, fullAddress: String, contactType: Int) {
        LocationActivity.startLocation(
            requireContext(),
            location,
            address,
            fullAddress,
            getString(R.string.listing_address_hidden_contact, getContactLabel(requireContext(), contactType))
        )
    }

    private fun openVirtualTour(url: String) {
        ListingMediaActivity.start(requireContext(), url, requireActivity().applicationContext.getString(R.string.listing_virtual_tour))
    }

    /**
     * Uses request code 11101, so onActivityResult can move the pager to the image the viewer
     * returns.
     */
    private fun openGalleryAt(imageGallery: ImageGallery?, index: Int) {
        ImageViewerActivity.launchImage(this, imageGallery, index, 11101)
    }

    /**
     * event.index counts grid slots, and the grid can differ from the gallery once the floor plan
     * is appended, so the grid item is looked up and its position in the full gallery is used. An
     * index past the grid gives null and nothing opens. An item missing from the gallery gives -1,
     * which is still passed on.
     */
    @Subscribe
    fun onGalleryClickEvent(event: GalleryItemClickEvent) {
        val image = binding.photos.thumbsGrid?.imageThumbsGrid?.items?.getOrNull(event.index)
        if (image != null) {
            val images = viewModel.getImageGallery()?.images
            if (images != null) {
                val index = images.indexOf(image)
                ImageViewerActivity.launchImage(this, viewModel.getImageGallery(), index, 11101)
            }
        }
    }

    /**
     * Routes by tab type: 1 opens the virtual tour, 2 the video, and 3 posts
     * MediaPageChangeEvent(0, true, true). Type 4 opens the map, 6 the gallery at the pager's
     * current index, and 7 the floor plan start when the view model has one. Any other type, such
     * as 5, does nothing.
     */
    @Subscribe
    fun onMediaTabClick(event: MediaTabClickEvent) {
        if (event.type == 1) {
            onVirtualTourClicked()
        } else if (event.type == 2) {
            onYoutubeVideoClicked()
        } else if (event.type == 3) {
            EventBus.getDefault().post(MediaPageChangeEvent(0, true, true))
        } else if (event.type == 4) {
            viewModel.publishLocationMap()
        } else if (event.type == 6) {
            viewModel.publishImagePosition(binding.gallery.pager.imagePager.currentIndex)
        } else if (event.type == 7) {
            val floorPlanIndex = viewModel.getFloorPlanStartIndex()
            if (floorPlanIndex != null) {
                viewModel.publishImagePosition(floorPlanIndex.toInt())
            }
        }
    }

    @Subscribe
    fun openCalculatorLinks(event: OpenCalculatorLinksEvent) {
        bindCalculatorType(event.calculatorType)
    }

    /**
     * The result returns through the valleTiaState observer, which opens the calculator.
     */
    private fun bindCalculatorType(calculatorType: Int?) {
        viewModel.publishValleTiaState(calculatorType)
    }

    /**
     * Stores the id as a string to match the contactId.toString() check in the bind methods; a set
     * ignores duplicates. Contact views that are already bound are not refreshed.
     */
    @Subscribe
    fun listingContactViewed(event: ListingContactViewedEvent) {
        contactsViewed.add(event.contactId().toString())
    }

    /**
     * Takes the same path as the address tap and the map media tab: the locationMap observer opens
     * LocationActivity.
     */
    @Subscribe
    fun listingViewMapEvent(event: ListingViewMapEvent?) {
        viewModel.publishLocationMap()
    }

    /**
     * Called from onResume. The finally clears the link even if opening throws, so each link is
     * tried at most once. If the user returns without logging in, the link is dropped.
     */
    private fun openPendingWhatsAppLink() {
        val link = pendingWhatsAppLink
        if (link != null) {
            try {
                if (AuthManager.instance.getSessionStore().isLoggedIn()) {
                    WhatsAppHelper.openInBrowser(requireContext(), link)
                }
            } finally {
                pendingWhatsAppLink = null
            }
        }
    }

    /**
     * The tourTitle observer opens the tour once the view model publishes it.
     */
    private fun onVirtualTourClicked() {
        viewModel.updateMatterportTitle()
    }

    private fun onYoutubeVideoClicked() {
        viewModel.openYouTubeVideoTour()
    }

    /**
     * Uses the same request code as openGalleryAt, so the pager follows the image the viewer ends
     * on.
     */
    private fun openGallery() {
        ImageViewerActivity.launchGallery(this, viewModel.getImageGallery(), 11101)
    }

    private fun openMap() {
        viewModel.publishLocationMap()
    }

    /**
     * Loading the adjacent listing is left to the view model, which reports back through the
     * moveToListing observer as any listing change does.
     */
    private fun showPreviousListing() {
        viewModel.loadPreviousListing()
    }

    private fun showNextListing() {
        viewModel.loadNextListing()
    }

    private fun openSuburbListings() {
        viewModel.openSuburbTrends()
    }

    private fun openSoldPrices() {
        viewModel.openSoldPrices()
    }

    private fun openAgency() {
        viewModel.openAgencyListings()
    }
}
