/*
 * Shows one listing's summary tile in a map info window and reports closing to a listener.
 * newInstance packs the map pin as Gson JSON, plus the search criteria and page details, into the
 * arguments, and setArguments decodes the pin into listingMapPin whenever arguments are set. The
 * view model drives the screen through observed streams: detail binds the tile, the three resource
 * streams show or hide the progress bar or close the window, dismissed re-applies a bundle as
 * arguments, and pins asks for the current pin. Detail and pin are saved to and restored from
 * instance state so they survive recreation.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ui.CloseableFragment
import app.map2.ListingInfoWindowViewModel
import app.model.PageDetails
import app.ui.binding.FrameContainerBinding
import app.viewmodel3.MapViewModelFactory
import com.seltazo.core.adapters.viewHolders.MapListingTileView
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.map.IListingMapPin
import com.seltazo.core.models.map.ListingMapInfoWindowDetail
import com.seltazo.core.models.map.ListingMapPinDetail
import androidx.core.view.ViewCompat
import com.google.gson.Gson

@SuppressLint("NonConstantResourceId")
class ListingInfoWindowFragment : BaseViewModelFragment<ListingInfoWindowViewModel, FrameContainerBinding>(),
    CloseableFragment {
    /**
     * Must be assigned before createViewModel runs, since it is read there to build the view
     * model.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory
    private var listingInfoWindowDetail: ListingMapInfoWindowDetail? = null
    private var closeListener: CloseableFragment.CloseListener? = null
    private var listingMapPin: ListingMapPinDetail? = null
    override fun getScreenName(): String {
        return "ListingInfoWindow"
    }

    override fun observeViewModel() {
        // Each observer uses this fragment as lifecycle owner; the non-null assertions mean a null
        // value posted on these streams throws.
        viewModel.detail.observe(this) { detail -> showListingDetail(detail!!) }
        viewModel.loaded.observe(this) { resource -> handleResource(resource!!) { showProgress() } }
        viewModel.complete.observe(this) { resource -> handleResource(resource!!) { hideProgress() } }
        viewModel.error.observe(this) { resource -> handleResource(resource!!) { notifyClosed() } }
        viewModel.dismissed.observe(this) { bundle -> setArguments(bundle) }
        // The view model posts a callback rather than data; it is answered with the pin decoded
        // from the arguments or restored from saved state.
        viewModel.pins.observe(this) { callback -> callback.invoke(getListingMapPin()) }
    }

    fun showListingDetail(listingDetail: ListingMapInfoWindowDetail) {
        listingInfoWindowDetail = listingDetail
        val bindListing: MapListingTileView = binding.toolbarInclude.root
        // Both extras are put only by newInstance, so a fragment built any other way throws here.
        bindListing.setSearchCriteria(requireArguments().getParcelable<Parcelable>("SearchCriteria")!! as SearchCriteria)
        bindListing.setPageDetails(requireArguments().getParcelable<Parcelable>("PageDetails")!! as PageDetails)
        bindListing.bindListing(
            listingInfoWindowDetail!!.price,
            listingInfoWindowDetail!!.rentalTermDescrption,
            listingInfoWindowDetail!!.bedrooms,
            listingInfoWindowDetail!!.bathrooms,
            listingInfoWindowDetail!!.erfSize,
            listingInfoWindowDetail!!.thumbnailUrl,
            listingInfoWindowDetail!!.listingNumber,
            closeListener,
            null,
            listingInfoWindowDetail!!.suburbName,
            listingInfoWindowDetail!!.isPlaceHolder,
            0,
            listingInfoWindowDetail!!.unit
        )
        // Elevation is set after binding, so it is the last value applied to the tile.
        ViewCompat.setElevation(binding.toolbarInclude.root, 0f)
    }

    fun getListingMapPin(): IListingMapPin {
        return listingMapPin!!
    }

    fun notifyClosed() {
        if (closeListener != null) {
            closeListener!!.onClose()
        }
    }

    fun hideProgress() {
        binding.toolbarInclude.progressBar.setVisibility(View.GONE)
    }

    fun showProgress() {
        binding.toolbarInclude.progressBar.setVisibility(View.VISIBLE)
    }

    override fun setCloseListener(closeListener: CloseableFragment.CloseListener) {
        this.closeListener = closeListener
    }

    override fun setArguments(args: Bundle?) {
        val objectMapper = Gson()
        // The pin travels as a JSON string, not a Parcelable, in the arguments; this runs for the
        // call in newInstance and again each time the dismissed stream re-applies a bundle,
        // replacing the current pin.
        listingMapPin = objectMapper.fromJson(args!!.getString(LISTING_MAP_PIN), ListingMapPinDetail::class.java)
        super.setArguments(args)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FrameContainerBinding {
        return FrameContainerBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): ListingInfoWindowViewModel {
        return ViewModelProvider(this, viewModelProviderFactory).get(ListingInfoWindowViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (savedInstanceState != null) {
            // Values found in saved state replace the detail and the pin decoded from the
            // arguments; a missing key sets the field to null.
            listingInfoWindowDetail =
                savedInstanceState.getParcelable<Parcelable>(LISTING_INFO_WINDOW_DETAIL) as ListingMapInfoWindowDetail?
            listingMapPin =
                savedInstanceState.getParcelable<Parcelable>(LISTING_MAP_PIN) as ListingMapPinDetail?
        }
        return view
    }

    override fun onDestroy() {
        // The tile view is released through doCleanup before the base onDestroy runs.
        binding.toolbarInclude.root.doCleanup()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only non-null values are written, so a fragment saved before any detail arrived restores
        // with a null detail.
        if (listingInfoWindowDetail != null) {
            outState.putParcelable(LISTING_INFO_WINDOW_DETAIL, listingInfoWindowDetail)
        }
        if (listingMapPin != null) {
            outState.putParcelable(LISTING_MAP_PIN, listingMapPin)
        }
    }

    companion object {
        private val LISTING_INFO_WINDOW_DETAIL = "ListingInfoWindowFragment.ListingInstanceSate"
        /**
         * This key names a JSON string in the arguments bundle but a Parcelable in saved state.
         */
        private val LISTING_MAP_PIN = "ListingInfoWindowFragment.LISTING_MAP_PIN"
        fun newInstance(
            listingMapPin: ListingMapPinDetail?,
            searchCriteria: SearchCriteria,
            pageDetails: PageDetails
        ): ListingInfoWindowFragment {
            val fragment = ListingInfoWindowFragment()
            val arguments = Bundle()
            // Gson writes a null pin as JSON null, which setArguments decodes back to a null
            // listingMapPin, so a pin must be supplied before the pins stream asks for it.
            arguments.putString(LISTING_MAP_PIN, Gson().toJson(listingMapPin))
            arguments.putParcelable("SearchCriteria", searchCriteria)
            arguments.putParcelable("PageDetails", pageDetails)
            fragment.setArguments(arguments)
            return fragment
        }
    }
}
