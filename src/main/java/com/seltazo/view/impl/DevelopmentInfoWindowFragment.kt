/*
 * Shows a map info window for one development. The pin arrives as JSON in the arguments, and the
 * view model pushes the detail, the progress and error states, and the pin requests.
 * populateDetail binds the tile with the search criteria and page details taken from the
 * arguments. The pin and detail are written to saved state and read back in onCreateView, which
 * replaces the pin decoded from the arguments. The host must call setCloseListener before the tile
 * is bound for the listener to reach the tile.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.map.DevelopmentMapInfoWindowDetail
import com.seltazo.core.models.map.DevelopmentMapPinDetail
import com.seltazo.core.models.map.IListingMapPin
import ui.CloseableFragment
import app.ui.binding.ContentContainerBinding
import com.google.gson.Gson
import app.map2.DevelopmentInfoWindowViewModel
import tracking.PageDetails2
import androidx.core.view.ViewCompat
import app.viewmodel3.MapViewModelFactory

@SuppressLint("NonConstantResourceId")
class DevelopmentInfoWindowFragment :
    BaseViewModelFragment<DevelopmentInfoWindowViewModel, ContentContainerBinding>(),
    CloseableFragment {

    private var developmentDetail: DevelopmentMapInfoWindowDetail? = null

    private var closeListener: CloseableFragment.CloseListener? = null

    private var listingMapPin: DevelopmentMapPinDetail? = null

    /**
     * Must be assigned before createViewModel runs, or reading this lateinit property throws.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory

    companion object {
        fun newInstance(
            detail: DevelopmentMapPinDetail?,
            searchCriteria: SearchCriteria,
            pageDetails: PageDetails2
        ): DevelopmentInfoWindowFragment {
            val frag = DevelopmentInfoWindowFragment()
            val bundle = Bundle()
            // The pin is stored as a JSON string. A null detail is written as "null", which
            // setArguments decodes back to a null pin.
            bundle.putString(
                "DevelopmentInfoWindowFragment.LISTING_MAP_PIN",
                Gson().toJson(detail)
            )
            bundle.putParcelable("SearchCriteria", searchCriteria)
            bundle.putParcelable("PageDetails", pageDetails)
            frag.arguments = bundle
            return frag
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ContentContainerBinding.inflate(inflater, container, false)

    override fun createViewModel(): DevelopmentInfoWindowViewModel =
        ViewModelProvider(this,viewModelProviderFactory)
            .get(DevelopmentInfoWindowViewModel::class.java)


    override fun observeViewModel() {
        // Each observer unwraps its value with !!, so a null emission throws. Values on pins are
        // functions, and each one is called with the current pin.
        viewModel.detail.observe(this, Observer { populateDetail(it!!) })
        viewModel.loaded.observe(this, Observer { handleResource(it!!) { showProgress() } })
        viewModel.complete.observe(this, Observer { handleResource(it!!) { hideProgress() } })
        viewModel.error.observe(this, Observer { handleResource(it!!) { notifyClosed() } })
        // Replacing the arguments runs setArguments again, which decodes the pin afresh from the
        // new bundle.
        viewModel.dismissed.observe(this, Observer { setArguments(it) })
        viewModel.pins.observe(this, Observer {
            it(getListingMapPin())
        })
    }

    fun getListingMapPin(): IListingMapPin {
        // Throws when no pin was decoded or restored.
        return listingMapPin!!
    }

    fun populateDetail(developmentDetail: DevelopmentMapInfoWindowDetail) {
        this.developmentDetail = developmentDetail
        // Both arguments are required; newInstance always puts them, and a missing one throws
        // here.
        binding2.mapDevelopmentTileViewId.tile.setSearchCriteria(requireArguments().getParcelable<SearchCriteria>("SearchCriteria")!!)
        binding2.mapDevelopmentTileViewId.tile.setPageDetails(requireArguments().getParcelable<PageDetails2>("PageDetails")!!)
        binding2.mapDevelopmentTileViewId.tile.bind2(
            developmentDetail.priceFromDescription,
            developmentDetail.priceToDescription,
            developmentDetail.thumbnailUrl,
            developmentDetail.developmentId,
            developmentDetail.description,
            developmentDetail.suburbName,
            closeListener,
            false,
            false
        )
        // Alpha is set after bind2, so the bound tile is shown fully opaque.
        ViewCompat.setAlpha(binding2.mapDevelopmentTileViewId.tile, 1f)
    }

    override fun setCloseListener(closeListener: CloseableFragment.CloseListener) {
        this.closeListener = closeListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (null != savedInstanceState) {
            // This key must match the one in onSaveInstanceState exactly, or the detail is not
            // restored.
            developmentDetail = savedInstanceState.getParcelable("DevelopmentInstanceSate")
            listingMapPin = savedInstanceState.getParcelable("DevelopmentInfoWindowFragment.LISTING_MAP_PIN")
        }
        return view
    }

    override fun onDestroy() {
        // The cleanup reads binding2, so it comes before super.onDestroy.
        binding2.mapDevelopmentTileViewId.tile.doCleanup()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        developmentDetail?.let { outState.putParcelable("DevelopmentInstanceSate", it) }
        listingMapPin?.let { outState.putParcelable("DevelopmentInfoWindowFragment.LISTING_MAP_PIN", it) }
    }

    // The map pin travels as JSON in the arguments and is decoded whenever they are set.
    override fun setArguments(args: Bundle?) {
        val mapper = Gson()
        // args!! makes a null bundle throw, and a bundle without the key yields a null pin.
        listingMapPin = mapper.fromJson(
            args!!.getString("DevelopmentInfoWindowFragment.LISTING_MAP_PIN"),
            DevelopmentMapPinDetail::class.java
        )
        super.setArguments(args)
    }

    fun showProgress() {
        binding2.mapDevelopmentTileViewId.progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding2.mapDevelopmentTileViewId.progressBar.visibility = View.GONE
    }

    fun notifyClosed() {
        // Does nothing until setCloseListener has been called.
        closeListener?.onClose()
    }

    override fun getScreenName(): String = "DevelopmentInfoWindow"
}
