/*
 * Holds the detail page of one development, driven entirely by DevelopmentViewModel. onCreate
 * pulls the model, page details and search criteria out of the arguments that create() wrote and
 * passes them to viewModel.initialize. observeViewModel then ties each LiveData to one view
 * update. Clicks, set only between onResume and onPause, call the view model's publish methods,
 * and the Resource events those produce come back through observers that open the gallery, the map
 * or the share sheet. Media-tab and plan-image clicks arrive over EventBus, which is registered
 * only between onStart and onStop. The host must call setContactBar and setPagingEnabled before
 * the view is built for them to take effect.
 */
package com.seltazo.view.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.iterator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.search4.MediaTabSelectedEvent
import app.ui.binding.DevelopmentHeaderBinding
import app.ui.binding.DevelopmentUnitsSectionBinding
import app.util.DateUtils
import app.util.IntentHelper
import app.util.ListingActions
import app.util.ProviderRegistry
import app.util.QuantityStrings
import app.viewmodel.DevelopmentViewModel
import app.viewmodel3.MapViewModelFactory
import com.seltazo.R
import com.seltazo.core.models.Address
import com.seltazo.core.models.DeveloperContacts
import com.seltazo.core.models.DevelopmentPlan
import com.seltazo.core.models.DevelopmentShareInfo
import com.seltazo.core.models.DevelopmentUnit
import com.seltazo.core.models.FacilityCategoryInfo
import com.seltazo.core.models.Image
import com.seltazo.core.models.ImageGallery
import com.seltazo.core.models.PlanImageGallery
import com.seltazo.core.models.Price
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.development.Development
import com.seltazo.view.impl.result.DevelopmentPlanCardView
import com.seltazo.view.impl.result.FacilitiesView
import com.seltazo.view.impl.result.ListingBottomContactBarView
import com.seltazo.view.impl.result.ListingContactListener
import com.seltazo.view.impl.result.ListingContactMessageDialogFragment
import com.seltazo.view.impl.result.UnitListView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import paging.PageDetails2
import app.resource.Resource
import java.util.Date
import kotlin.Pair

/**
 * Details of one development (fragment_development): its header, prices, description, plans,
 * facilities and units, the developer's contact bar, share and report, and previous / next through
 * the results it was opened from. ListingContainerFragment creates it and hands it the contact bar.
 */
class DevelopmentFragment : BaseViewModelFragment<DevelopmentViewModel, DevelopmentFragment.Views>(), ListingContactListener {

    /**
     * createViewModel reads this factory, so it must be assigned before the view model is first
     * created; reading an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory

    /**
     * The bar belongs to the host and arrives through setContactBar; every use goes through ?. so
     * with no bar, contact buttons and visibility are simply skipped.
     */
    private var contactBar: ListingBottomContactBarView? = null

    /**
     * Read only in onCreateView, so changing it after the view exists leaves the navigation row as
     * it was until the view is rebuilt.
     */
    private var pagingEnabled = false

    /**
     * This flag is one-shot: bindUnits clears it after the first scroll so later units emissions
     * don't jump the page again.
     */
    private var moveToUnits = false

    /** The views of fragment_development; the header and units section use their own bindings. */
    class Views(private val root: View) : ViewBinding {
        /**
         * Every child is looked up once when Views is built, so fragment_development must contain
         * all these ids; a missing one fails here, not at first use.
         */
        val header = DevelopmentHeaderBinding.bind(root.findViewById(R.id.developmentHeader))
        val units = DevelopmentUnitsSectionBinding.bind(root.findViewById(R.id.developmentUnits))
        val price: TextView = root.findViewById(R.id.developmentPrice)
        val address: TextView = root.findViewById(R.id.developmentAddress)
        val propertyType: TextView = root.findViewById(R.id.developmentPropertyType)
        val unitCounts: TextView = root.findViewById(R.id.developmentUnitCounts)
        val noTransferDuty: TextView = root.findViewById(R.id.developmentNoTransferDuty)
        val listDate: TextView = root.findViewById(R.id.developmentListDate)
        val descriptionHeading: TextView = root.findViewById(R.id.developmentDescriptionHeading)
        val description: TextView = root.findViewById(R.id.developmentDescription)
        val plans: LinearLayout = root.findViewById(R.id.developmentPlans)
        val facilities: LinearLayout = root.findViewById(R.id.developmentFacilities)
        val developer: TextView = root.findViewById(R.id.developmentDeveloper)
        val reference: TextView = root.findViewById(R.id.developmentReference)
        val report: TextView = root.findViewById(R.id.developmentReport)
        val navigation: View = root.findViewById(R.id.developmentNavigation)
        val previous: TextView = root.findViewById(R.id.developmentPrevious)
        val next: TextView = root.findViewById(R.id.developmentNext)

        override fun getRoot(): View = root
    }

    /**
     * Registers this fragment as the bar's listener at once; onResume registers it again so
     * callbacks return here whenever the page comes back to the front.
     */
    fun setContactBar(view: ListingBottomContactBarView?) {
        contactBar = view
        view?.setListingContactBarListener(this)
    }

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Views =
        Views(inflater.inflate(R.layout.fragment_development, container, false))

    /**
     * Scoped to this fragment, so the same view model instance is returned across configuration
     * changes for as long as the fragment lives.
     */
    override fun createViewModel(): DevelopmentViewModel =
        ViewModelProvider(this, viewModelProviderFactory).get(DevelopmentViewModel::class.java)

    override fun getScreenName(): String = "DevelopmentDetails"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // requireArguments throws when no bundle was set. The three parcelables are mandatory and
        // must use the same keys that create() writes.
        val args = requireArguments()
        val model = args.getParcelable<Development>("DevelopmentFragment.model") ?: throw RuntimeException("Model not provided")
        moveToUnits = args.getBoolean("DevelopmentFragment.isMoveToUnits")
        val pageDetails = args.getParcelable<PageDetails2>("PageDetails") ?: throw RuntimeException("pageDetails not provided")
        val searchCriteria = args.getParcelable<SearchCriteria>("SearchCriteria") ?: throw RuntimeException("searchCriteria not provided")
        // This runs on every onCreate, including recreation, with the same arguments.
        viewModel.initialize(model, pageDetails, searchCriteria)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The fields below are touched only after super has produced the view.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding.navigation.visibility = if (pagingEnabled) View.VISIBLE else View.GONE
        binding.header.detailsButton.setText(R.string.view_photos)
        binding.units.header.setText(R.string.development_units_title)
        return view
    }

    override fun onStart() {
        super.onStart()
        // EventBus delivers @Subscribe events only between this registration and the matching
        // unregister in onStop. Registering twice without unregistering throws, so the two calls
        // must stay paired.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Listeners are attached on resume and removed in onPause, so clicks reach the view model
        // only while the page is in front. The image and the button both open the gallery at index
        // 0.
        binding.header.detailsButton.setOnClickListener { viewModel.publishImageGallery(0) }
        binding.header.developmentImage.setOnClickListener { viewModel.publishImageGallery(0) }
        binding.address.setOnClickListener { viewModel.publishMapLocation() }
        binding.report.setOnClickListener { ProviderRegistry.provider.showDevelopmentDialog(childFragmentManager, viewModel.developmentId2) }
        binding.previous.setOnClickListener { viewModel.searchPreviousListing() }
        binding.next.setOnClickListener { viewModel.searchNextListing() }
        contactBar?.setListingContactBarListener(this)
        contactBar?.setVisible(true)
    }

    override fun onPause() {
        binding.header.detailsButton.setOnClickListener(null)
        binding.header.developmentImage.setOnClickListener(null)
        binding.address.setOnClickListener(null)
        binding.report.setOnClickListener(null)
        binding.previous.setOnClickListener(null)
        binding.next.setOnClickListener(null)
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_listing, menu)
        // Every inflated item gets the same listener. Only action_notify publishes share info and
        // returns true to consume the click; any other item returns false so normal menu handling
        // goes on.
        for (item in menu) {
            item.setOnMenuItemClickListener {
                if (it.itemId == R.id.action_notify) viewModel.publishShareInfo()
                it.itemId == R.id.action_notify
            }
        }
    }

    /** Adapts a plain lambda to LiveData's Observer. */
    private fun <T> observe(data: androidx.lifecycle.LiveData<T>, function: (T) -> Unit) =
        data.observe(this, Observer { function(it) })

    /**
     * The fragment itself is the lifecycle owner here. Each of the four unit LiveData calls
     * bindUnitCounts, which rereads all four current values, so a change in any one rebuilds the
     * whole line.
     */
    override fun observeViewModel() {
        observe(viewModel.name) { name ->
            binding.header.developmentTitle.text = name
            requireActivity().title = name
        }
        // A null pair sends null to bindPrice, which shows POA.
        observe(viewModel.priceRange) { bindPrice(it?.first, it?.second) }
        observe(viewModel.address) { bindAddress(it) }
        observe(viewModel.propertyType) { binding.propertyType.text = it }
        observe(viewModel.apartments) { bindUnitCounts() }
        observe(viewModel.houses) { bindUnitCounts() }
        observe(viewModel.townhouses) { bindUnitCounts() }
        observe(viewModel.plots) { bindUnitCounts() }
        observe(viewModel.noTransferDuty) { binding.noTransferDuty.visibility = if (it) View.VISIBLE else View.GONE }
        // The value is a millisecond timestamp turned into a Date; a null value clears the text.
        observe(viewModel.listDate) { time ->
            binding.listDate.text = time?.let { getString(R.string.development_listed_on, DateUtils.formatDate(Date(it))) }
        }
        observe(viewModel.descriptionPair) {
            binding.descriptionHeading.text = it.first
            binding.description.text = it.second
        }
        observe(viewModel.images) { bindImages(it) }
        observe(viewModel.mediaActions) { addMediaTabs(it) }
        observe(viewModel.plans) { bindPlans(it) }
        observe(viewModel.facilities) { bindFacilities(it) }
        observe(viewModel.units) { bindUnits(it.first, it.second) }
        observe(viewModel.contacts) { bindContacts(it) }
        observe(viewModel.listingNumber) { binding.reference.text = getString(R.string.development_reference, it) }
        observe(viewModel.nextListingEnabled) { binding.next.visibility = if (it) View.VISIBLE else View.INVISIBLE }
        observe(viewModel.previousListingEnabled) { binding.previous.visibility = if (it) View.VISIBLE else View.INVISIBLE }
        // Any emission hides the row, whatever its value.
        observe(viewModel.hideListingButtons) { binding.navigation.visibility = View.GONE }
        observe(viewModel.shareInfo) { resource -> handleResource(resource) { share(it) } }
        // A missing pair or index falls back to index 0, and openGallery ignores a null gallery.
        observe(viewModel.imageGalleryEvent) { resource ->
            resource?.let { handleResource(it) { pair -> openGallery(pair?.first, pair?.second ?: 0) } }
        }
        observe(viewModel.planGalleryEvent) { resource ->
            resource?.let { handleResource(it) { plan -> openGallery(plan?.imageGallery, plan?.index ?: 0) } }
        }
        observe(viewModel.locationMap) { resource ->
            resource?.let {
                handleResource(it) { pair ->
                    LocationActivity.startLocation(requireContext(), pair?.first, pair?.second, viewModel.model.name, null)
                }
            }
        }
    }

    /**
     * Branches are tried in order. For example, from = ZERO gives POA; from 1,000,000 with to null
     * or equal gives the "from" string; from 1,000,000 and to 2,000,000 gives the range string.
     */
    private fun bindPrice(from: Price?, to: Price?) {
        binding.price.text = when {
            from == null || from == Price.ZERO -> Price.POA
            to == null || to == from -> getString(R.string.development_price_from, from.displayValue)
            else -> getString(R.string.developmentPriceRange, from.displayValue, to.displayValue)
        }
    }

    private fun bindAddress(address: Address) {
        // Null entries and a blank subtype are dropped before joining. For example, "12 Main Rd"
        // with a blank subtype shows one line, and with subtype "Estate" it shows two.
        binding.address.text = listOfNotNull(address.address, address.subTypeDescription?.takeIf { it.isNotBlank() }).joinToString("\n")
    }

    private fun bindUnitCounts() {
        // Nulls and zeros are filtered out before formatting, which is why count!! holds. For
        // example, apartments 3, houses 0, townhouses null and plots 1 give two entries joined as
        // "<3 apartments>, <1 plot>". Each plural text is used as a format string with the count.
        val counts = listOf(
            viewModel.apartments.value to R.plurals.development_apartments,
            viewModel.houses.value to R.plurals.development_houses,
            viewModel.townhouses.value to R.plurals.development_townhouses,
            viewModel.plots.value to R.plurals.development_plots
        ).filter { (count, _) -> count != null && count > 0 }
            .map { (count, plural) -> String.format(QuantityStrings.getQuantityText(requireContext(), plural, count!!), count) }
        binding.unitCounts.text = counts.joinToString(", ")
    }

    /**
     * An empty list hides both the image and the photos button. loadImage gets imageUrl, falling
     * back to originalUrl, or null when there is no image.
     */
    private fun bindImages(images: ArrayList<Image>) {
        val first = images.firstOrNull()
        binding.header.developmentImage.visibility = if (first == null) View.GONE else View.VISIBLE
        binding.header.detailsButton.visibility = if (first == null) View.GONE else View.VISIBLE
        binding.header.developmentImage.loadImage(first?.imageUrl ?: first?.originalUrl)
    }

    private fun addMediaTabs(actions: ArrayList<Int>) {
        // Nothing happens for an empty list or when isFragmentUnusable reports true. replace under
        // a fixed tag means a repeated emission swaps the tabs instead of stacking them.
        if (actions.isEmpty() || isFragmentUnusable()) return
        val fragment = MediaTabsFragment()
        fragment.arguments = Bundle().apply { putIntegerArrayList(MediaTabsFragment.getAvailableKey(), actions) }
        childFragmentManager.beginTransaction().replace(R.id.developmentMediaTabs, fragment, "MediaTabsFragment").commit()
    }

    private fun bindPlans(plans: List<DevelopmentPlan>) {
        // Cleared first so each emission rebuilds the cards rather than appending to them;
        // facilities and units follow the same pattern.
        binding.plans.removeAllViews()
        for (plan in plans) {
            val card = DevelopmentPlanCardView(requireContext())
            card.bindPlan(plan.developmentPlan, plan.shouldExpand)
            binding.plans.addView(card)
        }
    }

    private fun bindFacilities(categories: List<FacilityCategoryInfo>) {
        binding.facilities.removeAllViews()
        for (category in categories) {
            val builder = FacilitiesView.Builder(requireContext(), category.heading)
            category.facilities.forEach { builder.addFacility(it) }
            binding.facilities.addView(builder.build())
        }
    }

    private fun bindUnits(units: List<DevelopmentUnit?>?, developmentId: Int?) {
        binding.units.container.removeAllViews()
        // Null entries are removed, and a null id becomes 0.
        val list = UnitListView.Builder(requireContext()).build(
            units?.filterNotNull(), null, developmentId ?: 0, false, viewModel.pageDetails, viewModel.searchCriteria
        )
        binding.units.container.addView(list)
        // The list view is still added, but the section is hidden when units is null or empty.
        binding.units.root.visibility = if (units.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Opened from a unit's development link: the page starts at the units.
        if (moveToUnits) {
            moveToUnits = false
            // post defers the scroll until after layout so units.root.top is measured. If the root
            // is not a ScrollView, the safe cast yields null and no scroll happens.
            binding.units.root.post { (binding.root as? android.widget.ScrollView)?.smoothScrollTo(0, binding.units.root.top) }
        }
    }

    private fun bindContacts(contacts: DeveloperContacts) {
        binding.developer.text = contacts.developerName
        binding.header.brandingLogo.loadImage(contacts.developerLogoUrl)
        // Quantity 1 selects the singular label for both buttons.
        val label = QuantityStrings.getQuantityString(requireContext(), R.plurals.developmentContacts, 1)
        contactBar?.setContactButtons(contacts.contactNumber, getString(R.string.listing_call_label, label), getString(R.string.listing_contact_button, label))
    }

    private fun share(info: DevelopmentShareInfo?) {
        // A null info does nothing.
        if (info == null) return
        ShareHelper.shareText(
            requireContext(),
            getString(R.string.development_share_title, info.developmentName, info.suburb),
            getString(R.string.development_share_text, info.developmentName, info.listingUrl)
        )
    }

    private fun openGallery(gallery: ImageGallery?, index: Int) {
        // 11101 is the request code passed to the viewer; a null gallery opens nothing.
        if (gallery != null) ImageViewerActivity.launchImage(this, gallery, index, 11101)
    }

    @Subscribe
    fun onMediaTabClick(event: MediaTabSelectedEvent) {
        // Type 2 plays the video, 4 publishes the map location and 6 opens the gallery at 0; other
        // types are ignored.
        when (event.type) {
            2 -> viewModel.playYouTubeVideo()
            4 -> viewModel.publishMapLocation()
            6 -> viewModel.publishImageGallery(0)
        }
    }

    @Subscribe
    fun onPlanImageClick(event: DevelopmentPlanCardView.PlanImageEvent) {
        // The result comes back through the planGalleryEvent observer, which opens the gallery at
        // the event's image index.
        viewModel.publishPlanGallery(event.planId, event.imageIndex)
    }

    // The contact bar: the developer's number and the enquiry dialog.

    override fun onCallClicked(contactNumber: String, isPrivate: Boolean, sendLead: Boolean) {
        // The development id is passed as a string, and the map tags the call as coming from the
        // sticky contact card.
        ListingActions.callAgent(
            requireContext(), contactNumber, viewModel.developmentId2.toString(), true, false, 0, 0, sendLead,
            mapOf("position_on_page" to "sticky_contact_card"), getScreenName()
        )
    }

    override fun onMessageClicked(positionOnPage: String) {
        // The dialog is shown only while the fragment is usable, in the child fragment manager
        // under a fixed tag.
        if (!isFragmentUnusable()) {
            ListingContactMessageDialogFragment.newInstance(viewModel.createContactMessage(), positionOnPage)
                .show(childFragmentManager, "DevelopmentFragment.contactMessageDialog")
        }
    }

    /**
     * The WhatsApp, email and contact-details callbacks do nothing on this page.
     */
    override fun onWhatsAppClicked(whatsappContactLink: String) {}

    override fun onEmailClicked(emailAddress: String, isPrivate: Boolean) {}

    override fun onContactDetailsViewed(isPrivate: Boolean) {}

    companion object {
        /**
         * share goes through this alias of IntentHelper.
         */
        private val ShareHelper = IntentHelper

        fun create(
            model: Development,
            isMoveToUnits: Boolean,
            pageDetails: PageDetails2,
            searchCriteria: SearchCriteria
        ): DevelopmentFragment {
            // Writes exactly the keys onCreate reads, so a key renamed on one side must be renamed
            // on the other.
            val fragment = DevelopmentFragment()
            val args = Bundle()
            args.putParcelable("DevelopmentFragment.model", model)
            args.putBoolean("DevelopmentFragment.isMoveToUnits", isMoveToUnits)
            args.putParcelable("PageDetails", pageDetails)
            args.putParcelable("SearchCriteria", searchCriteria)
            fragment.arguments = args
            return fragment
        }
    }
}
