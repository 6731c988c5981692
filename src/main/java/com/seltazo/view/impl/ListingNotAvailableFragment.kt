/*
 * Screen for a listing that is no longer available. newInstance packs the model and search
 * criteria into arguments; onCreate reads them back and hands the model to the view model. The
 * view model's LiveData then fill the image, the type-in-suburb line and the price, and replace
 * the activity title. The argument keys in newInstance and onCreate must match.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.listing.ListingNotAvailable
import app.ui.binding.ImageTextBinding2
import app.viewmodel3.MapViewModelFactory
import app.resources.ResourceIds
import app.listing2.ListingSummaryViewModel

@SuppressLint("NonConstantResourceId")
class ListingNotAvailableFragment : BaseViewModelFragment<ListingSummaryViewModel, ImageTextBinding2>() {


    /**
     * Must be assigned before createViewModel runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory

    private var searchCriteria: SearchCriteria? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ImageTextBinding2 {
        return ImageTextBinding2.inflate(inflater, container, false)
    }

    override fun createViewModel(): ListingSummaryViewModel {
        return ViewModelProvider(this, viewModelProviderFactory).get(ListingSummaryViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            // Sets a fixed title at attach; once the suburb LiveData emits, setActivityTitle
            // replaces it.
            requireActivity().setTitle(ResourceIds.listingNotAvailableTitle)
        }
    }


    private fun setImage(imageUrl: String?) {
        binding.imageView.loadImage(imageUrl)
    }

    private fun setSubtitle(propertyType: String?, suburb: String?) {
        // Fills the resource template with both values, e.g. type "House" and suburb "Hillcrest"
        // go in as its two arguments.
        binding.titleText.text = getString(ResourceIds.propertyTypeInSuburb, propertyType, suburb)
    }

    private fun setPrice(price: String?) {
        binding.subtitleText.text = price
    }

    private fun setActivityTitle(suburb: String?) {
        requireActivity().title = getString(ResourceIds.suburbTitle, suburb)
    }

    /**
     * Each observer is tied to the fragment's lifecycle, so updates stop once it is destroyed.
     */
    override fun observeViewModel() {
        viewModel.getImageUrlLiveData().observe(this, { setImage(it) })
        // The pair carries the property type first and the suburb second.
        viewModel.getPropertyTypeLiveData().observe(this, { setSubtitle(it.first, it.second) })
        viewModel.getPriceLiveData().observe(this, { setPrice(it) })
        viewModel.getSuburbLiveData().observe(this, { setActivityTitle(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments, e.g. not through newInstance.
        searchCriteria = requireArguments().getParcelable("SearchCriteria")
        // A missing model, including a null passed to newInstance, ends in RuntimeException here.
        val listingNotAvailable = arguments?.getParcelable<ListingNotAvailable>("ListingNotAvailableFragment.model") ?: throw RuntimeException("Model not provided")
        viewModel.setModel(listingNotAvailable)
    }

    companion object {
        /**
         * available may be null, but onCreate then throws, so callers must pass a model.
         */
        fun newInstance(available: ListingNotAvailable?, searchCriteria: SearchCriteria): ListingNotAvailableFragment {
            val fragment = ListingNotAvailableFragment()
            val bundle = Bundle()
                    .apply {
                        putParcelable("ListingNotAvailableFragment.model", available)
                        putParcelable("SearchCriteria", searchCriteria)
                    }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getScreenName(): String = "ListingNotAvailable"
}
