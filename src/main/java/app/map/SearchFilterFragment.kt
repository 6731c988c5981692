/*
 * Binds the search form's widgets to app.search3.SearchViewModel in both directions. Widget
 * listeners write each change to the view model, and an observer of its criteria redraws every
 * widget through showCriteria. The showing flag stops that redraw from echoing back as writes. The
 * view model outlives the view, so widget references are dropped in onDestroyView and every
 * observer follows the view's lifecycle. Search outcomes arrive as one-time live data values,
 * cleared before they are acted on and turned into navigation through ProviderRegistry.provider.
 */
package app.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.resources.ResourceIds
import app.search3.SearchViewModel
import app.search4.SearchAreasClearedEvent
import app.ui.binding.PriceRangeRowBinding
import app.util.ProviderRegistry
import app.util.ToastUtils
import com.google.android.material.snackbar.Snackbar
import com.seltazo.R
import com.seltazo.component.view.MultiSelectionSpinner
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.enums.FurnishedEnum
import com.seltazo.view.impl.FilterDialogFragment
import com.seltazo.view.impl.PriceSpinner
import com.seltazo.view.impl.SizeSpinner
import com.seltazo.view.impl.search.SizeFilterView
import contracts.SearchFilterContract
import org.greenrobot.eventbus.EventBus

/**
 * The search form, on each tab of the home screen (BaseSearchFragment) and in the filter dialog
 * (FilterDialogFragment): where (the areas, chosen on the area search screen), property types,
 * price, rooms and the further filters, edited through app.search3.SearchViewModel. The live count
 * of matching listings goes to the host's button; applying the search opens its results.
 */
class SearchFilterFragment : Fragment(), SearchFilterContract {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it survives configuration
     * changes and keeps its criteria while the view is recreated.
     */
    private lateinit var viewModel: SearchViewModel

    /**
     * Null means the default search-button label. An empty Spanned, set while a count is loading,
     * shows nothing.
     */
    private var summary: Spanned? = null

    /** Set while the views show the view model's values, so their listeners do not write them back. */
    private var showing = false

    private var areasText: TextView? = null
    private var developmentTypes: RadioGroup? = null
    private var propertyTypes: MultiSelectionSpinner? = null
    private var minPrice: PriceSpinner? = null
    private var maxPrice: PriceSpinner? = null
    private var bedrooms: Spinner? = null
    private var bathrooms: Spinner? = null
    private var parking: Spinner? = null
    private var floorSizes: SizeFilterView? = null
    private var erfSizes: SizeFilterView? = null
    private val checks = LinkedHashMap<Int, CheckBox>()

    /**
     * Defaults to 1 when the argument, or the whole arguments bundle, is absent. showFieldsOfType
     * prefers the criteria's own searchType and falls back to this value.
     */
    private val searchType: Int
        get() = arguments?.getInt("SearchFilterFragment.SEARCH_TYPE", 1) ?: 1

    /** False in the filter dialog on an alert screen, whose button keeps its save-alert label. */
    private val isRefineSearch: Boolean
        get() = arguments?.getBoolean("SearchFilterFragment.IS_REFINE_SEARCH") == true

    /**
     * Asserts non-null, relying on onCreate having set criteria on the view model; a read before
     * that throws.
     */
    override val criteria: SearchCriteria
        get() = viewModel.getSearchCriteria()!!

    override val searchText: String?
        get() = viewModel.getSearchCriteria()?.searchText

    /**
     * Never null: it falls back to the search-button string, which showSummary relies on when it
     * asserts non-null.
     */
    override val filterSummary: Spanned?
        get() = summary ?: SpannedString(getString(R.string.search_button))

    override val isFiltersVisible: Boolean
        get() = view?.isShown == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        // Only a new view model needs criteria. After a configuration change the retained one
        // still holds them, and this block is skipped.
        if (viewModel.getSearchCriteria() == null) {
            viewModel.initialize(searchType, false, false, true)
            val args = arguments
            // Saved state wins over the arguments, so criteria edited before the process was
            // killed are not replaced by the ones the fragment was opened with.
            val restored = savedInstanceState?.getParcelable<SearchCriteria>("SearchFilterFragment.CRITERIA")
            val given = restored ?: args?.getParcelable("SearchCriteria") ?: SearchCriteria(searchType)
            // Applied after the choice above, so this argument forces includeDevelopments on even
            // for restored criteria.
            if (args?.getBoolean("SearchFilterFragment.INCLUDE_DEVELOPMENTS") == true) given.includeDevelopments = true
            viewModel.setSearchCriteria(given)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.search_filter, container, false)
        areasText = view.findViewById(R.id.searchAreasText)
        developmentTypes = view.findViewById(R.id.developmentTypeGroup)
        propertyTypes = view.findViewById(R.id.propertyTypeSpinner)
        val prices = PriceRangeRowBinding.bind(view.findViewById(R.id.priceRange))
        minPrice = prices.first.spinner
        maxPrice = prices.second.spinner
        bedrooms = view.findViewById(R.id.bedroomsSpinner)
        bathrooms = view.findViewById(R.id.bathroomsSpinner)
        parking = view.findViewById(R.id.parkingSpinner)
        floorSizes = view.findViewById(R.id.floorSizeFilter)
        erfSizes = view.findViewById(R.id.erfSizeFilter)
        for (id in CHECK_IDS) checks[id] = view.findViewById(id)

        if (arguments?.getBoolean("SearchFilterFragment.HIDE_AREA_SELECT") == true) areasText?.visibility = View.GONE
        areasText?.setOnClickListener { openAreaSearch() }
        // The rent button maps to development type 1 and any other button to 0, the inverse of the
        // check chosen in showCriteria.
        developmentTypes?.setOnCheckedChangeListener { _, checkedId ->
            if (!showing) viewModel.setDevelopmentType(if (checkedId == R.id.developmentTypeRent) 1 else 0)
        }
        propertyTypes?.setItems(viewModel.getAllPropertyTypeNames())
        propertyTypes?.enableAnyEnabled()
        propertyTypes?.simple_adapter?.setEmptyTextRes(R.string.propertyTypeHint)
        propertyTypes?.setListener(object : MultiSelectionSpinner.SelectionListener {
            override fun onIndicesChanged(indices: List<Int>) {}
            override fun onStringsChanged(strings: List<String>) {
                // The Any entry is dropped before writing. Choosing only Any therefore stores an
                // empty list, which showCriteria draws as Any again.
                if (!showing) viewModel.setPropertyTypeNames(strings.filter { it != "Any" })
            }
        })
        minPrice?.initialize(1, viewModel)
        maxPrice?.initialize(2, viewModel)
        // The view gives its "min" hint to the upper bound's spinner and its "max" hint to the lower's.
        floorSizes?.setHintTexts(getString(R.string.size_max_hint), getString(R.string.size_min_hint))
        erfSizes?.setHintTexts(getString(R.string.size_max_hint), getString(R.string.size_min_hint))
        floorSizes?.bindPresenter(viewModel, SizeSpinner.SizeType.FloorSize)
        erfSizes?.bindPresenter(viewModel, SizeSpinner.SizeType.ErfSize)
        // A spinner reports its first selection when laid out: only a change is written.
        onItemSelected(bedrooms) { if (it != (criteria.bedrooms ?: 0)) viewModel.setBedrooms(it) }
        // Example: criteria with 2.5 bathrooms draw position 2. Picking 2 again writes nothing, so
        // the 2.5 stays, while position 0 clears the filter by writing null.
        onItemSelected(bathrooms) { if (it != (criteria.bathrooms?.toInt() ?: 0)) viewModel.setBathrooms(if (it == 0) null else it.toDouble()) }
        onItemSelected(parking) { if (it != (criteria.parkingSpaces ?: 0)) viewModel.setParkingSpaces(it) }
        // A flag is written only when the box is toggled outside showCriteria.
        for ((id, check) in checks) check.setOnCheckedChangeListener { _, on -> if (!showing) setFlag(id, on) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        viewModel.getSearchCriteriaLive().observe(owner) { it?.let { criteria -> showCriteria(criteria) } }
        viewModel.getPriceRangeChangedLive().observe(owner) {
            minPrice?.updateRanges(null)
            maxPrice?.updateRanges(null)
        }
        viewModel.getSaleSearchTypeLive().observe(owner) { showFieldsOfType() }
        viewModel.getRentalSearchTypeLive().observe(owner) { showFieldsOfType() }
        viewModel.getDevelopmentSearchTypeLive().observe(owner) { showFieldsOfType() }
        viewModel.getSearchHintLive().observe(owner) { it?.let { showSearching() } }
        // The value is a pair whose second half is the count shown; the first half is not read
        // here.
        viewModel.getListingCountLive().observe(owner) { it?.let { count -> showCount(count.second) } }
        viewModel.getNoResultsLive().observe(owner) { it?.let { showDefaultLabel() } }
        viewModel.getErrorMessageLive().observe(owner) { message ->
            message ?: return@observe
            // The value is a string resource id. It is cleared before acting, so a view recreated
            // later does not show the toast again. The null written here also reaches this
            // observer and is ignored by the early return.
            viewModel.getErrorMessageLive().value = null
            showDefaultLabel()
            ToastUtils.showToast(context, getString(message))
        }
        viewModel.getEmptySearchMessageLive().observe(owner) { message ->
            message ?: return@observe
            viewModel.getEmptySearchMessageLive().value = null
            ToastUtils.showToast(context, message)
        }
        viewModel.getValidSearchLive().observe(owner) { valid ->
            valid ?: return@observe
            // Cleared before searching, so one validation result starts exactly one search even if
            // the view is recreated.
            viewModel.getValidSearchLive().value = null
            viewModel.search(valid)
        }
        // data is asserted non-null, so an event carrying no data throws here.
        consume(viewModel.getFilteredSearchLive()) { ProviderRegistry.provider.openSearch(requireActivity(), it.data!!) }
        consume(viewModel.getTextSearchLive()) {
            ProviderRegistry.provider.openTextSearch(requireActivity(), it.data!!, 0, false, PageDetails(), criteria)
        }
        consume(viewModel.getUnresolvedSearchLive()) { openAreaSearch() }
        consume(viewModel.getDevelopmentSearchResultLive()) {
            // A missing id is treated like -1: any negative value shows the not-found toast.
            val id = it.data ?: -1
            if (id < 0) ToastUtils.showToast(context, getString(R.string.development_not_found))
            else ProviderRegistry.provider.openById(requireActivity(), id, PageDetails(), criteria)
        }
        // Applied once directly, because the type observers above run only after a value has been
        // set and the view has started.
        showFieldsOfType()
    }

    /** Observes a one-time event and clears it once handled, so a new view does not act on it again. */
    private fun <T> consume(live: MutableLiveData<app.resource.ParameterFactory<T>?>, action: (app.resource.ParameterFactory<T>) -> Unit) {
        // Observes on the view's lifecycle, so handlers stop with the view. The null written back
        // also reaches this observer and is ignored.
        live.observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            live.value = null
            action(event)
        }
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, for instance on the back stack, so dropping these
        // keeps no stale widgets. The view model and its live data are left untouched.
        areasText = null
        developmentTypes = null
        propertyTypes = null
        minPrice = null
        maxPrice = null
        bedrooms = null
        bathrooms = null
        parking = null
        floorSizes = null
        erfSizes = null
        checks.clear()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the key that onCreate reads first, so the criteria survive process death
        // for a new view model.
        viewModel.getSearchCriteria()?.let { outState.putParcelable("SearchFilterFragment.CRITERIA", it) }
    }

    @Deprecated("The area search screen answers through the fragment's activity result.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request, or a cancelled area search, leaves the form unchanged.
        if (requestCode != AREA_SEARCH_REQUEST || resultCode != Activity.RESULT_OK) return
        val chosen = data?.getParcelableExtra<SearchCriteria>("SearchCriteria") ?: return
        // The areas chosen replace the form's; its other filters stay.
        criteria.searchAreas = chosen.searchAreas
        criteria.developerSummaries = chosen.developerSummaries
        criteria.developmentSummaries = chosen.developmentSummaries
        // The criteria changed through the getter are handed back through updateCriteria. This
        // passes them to setSearchCriteria and resets the label when hasAny is false.
        updateCriteria(criteria)
    }

    override fun setCriteria(criteria: SearchCriteria?) {
        if (criteria != null) updateCriteria(criteria)
    }

    /** Shows the criteria; their count is asked for when they say where to search. */
    override fun updateCriteria(criteria: SearchCriteria) {
        viewModel.setSearchCriteria(criteria)
        // Without this, the button would keep an earlier count or the searching state after the
        // criteria lose what hasAny checks.
        if (!criteria.hasAny()) showDefaultLabel()
    }

    override fun clearSearchAreas() {
        criteria.searchAreas = null
        updateCriteria(criteria)
        EventBus.getDefault().post(SearchAreasClearedEvent())
    }

    /** Checks that the form says where to search (else shows why not) and opens the results. */
    override fun applySearch() {
        // Only asks the view model. Messages and navigation come back through the live data
        // observed in onViewCreated.
        viewModel.validateSearch()
    }

    override fun showMessageWithButton(buttonText: Int) {
        // Returns early when there is no view to anchor the Snackbar. Its action runs applySearch
        // again with the criteria as they are at that moment.
        val root = view ?: return
        Snackbar.make(root, criteria.descriptionString, Snackbar.LENGTH_LONG)
            .setAction(buttonText) { applySearch() }
            .show()
    }

    /** True when this panel lies wholly above the given view on screen. */
    override fun isBeforeView(other: View): Boolean {
        val root = view ?: return false
        // Example: this panel at top 100 with height 200 ends at 300, so it counts as before a
        // view whose top is at 300 or more.
        return screenTop(root) + root.height <= screenTop(other)
    }

    /** True when this panel lies wholly below the given view on screen. */
    override fun isAfterView(other: View): Boolean {
        val root = view ?: return false
        // Example: this panel at top 500 is after a view at top 300 with height 200, since 300 +
        // 200 is 500. Touching edges count in both checks.
        return screenTop(root) >= screenTop(other) + other.height
    }

    private fun screenTop(v: View): Int {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        return location[1]
    }

    private fun openAreaSearch() {
        ProviderRegistry.provider.openSearchWithCriteria(requireActivity(), criteria, this)
    }

    private fun showCriteria(criteria: SearchCriteria) {
        // Set for the whole redraw, so every widget listener that checks this flag writes nothing
        // back.
        showing = true
        areasText?.text = if (criteria.hasAny()) criteria.descriptionString else null
        developmentTypes?.check(if (criteria.developmentType == 1) R.id.developmentTypeRent else R.id.developmentTypeBuy)
        // An empty type list, or types without a short description, is drawn as the single Any
        // entry.
        propertyTypes?.setSelection(criteria.propertyTypes.orEmpty().mapNotNull { it.shortDescription }.ifEmpty { listOf("Any") })
        // A null bound leaves that spinner showing whatever it held before; only present values
        // are drawn.
        criteria.priceFrom?.let { minPrice?.setPrice(it) }
        criteria.priceTo?.let { maxPrice?.setPrice(it) }
        select(bedrooms, criteria.bedrooms ?: 0)
        select(bathrooms, criteria.bathrooms?.toInt() ?: 0)
        select(parking, criteria.parkingSpaces ?: 0)
        // The lower bound goes to setMaxSize and the upper to setMinSize, consistent with the
        // swapped hints given in onCreateView.
        criteria.floorSizeFrom?.let { floorSizes?.setMaxSize(it) }
        criteria.floorSizeTo?.let { floorSizes?.setMinSize(it) }
        criteria.erfSizeFrom?.let { erfSizes?.setMaxSize(it) }
        criteria.erfSizeTo?.let { erfSizes?.setMinSize(it) }
        checks[R.id.includeDevelopmentsCheck]?.isChecked = criteria.includeDevelopments
        checks[R.id.onShowCheck]?.isChecked = criteria.onShow
        checks[R.id.onAuctionCheck]?.isChecked = criteria.onAuction
        checks[R.id.repossessedCheck]?.isChecked = criteria.repossessed
        checks[R.id.retirementCheck]?.isChecked = criteria.isRetirement
        checks[R.id.securityEstateCheck]?.isChecked = criteria.isSecurityEstateOrCluster
        checks[R.id.poolCheck]?.isChecked = criteria.hasPool
        checks[R.id.gardenCheck]?.isChecked = criteria.hasGarden
        checks[R.id.petFriendlyCheck]?.isChecked = criteria.isPetFriendly
        checks[R.id.flatletCheck]?.isChecked = criteria.hasFlatlet
        // Only FurnishedEnum.Yes checks the box; any other value draws it unchecked.
        checks[R.id.furnishedCheck]?.isChecked = criteria.isFurnished == FurnishedEnum.Yes
        showing = false
        showFieldsOfType()
    }

    /** Shows the fields that apply to the search type: sale, rental or developments. */
    private fun showFieldsOfType() {
        val root = view ?: return
        val type = viewModel.getSearchCriteria()?.searchType ?: searchType
        // Example: type 3 shows the development-type group and hides rooms and the further
        // filters; types 1 and 2 do the reverse.
        val listings = type != 3
        developmentTypes?.visibility = if (listings) View.GONE else View.VISIBLE
        root.findViewById<View>(R.id.roomsLayout).visibility = if (listings) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.moreFiltersLayout).visibility = if (listings) View.VISIBLE else View.GONE
        for (id in intArrayOf(R.id.includeDevelopmentsCheck, R.id.onAuctionCheck, R.id.repossessedCheck))
            // Type 1 alone shows these three boxes, and type 2 alone shows furnished; type 3 hides
            // all four.
            checks[id]?.visibility = if (type == 1) View.VISIBLE else View.GONE
        checks[R.id.furnishedCheck]?.visibility = if (type == 2) View.VISIBLE else View.GONE
    }

    private fun setFlag(id: Int, on: Boolean) {
        when (id) {
            R.id.includeDevelopmentsCheck -> viewModel.setIncludeDevelopments(on)
            R.id.onShowCheck -> viewModel.setOnShow(on)
            R.id.onAuctionCheck -> viewModel.setOnAuction(on)
            R.id.repossessedCheck -> viewModel.setRepossessed(on)
            R.id.retirementCheck -> viewModel.setRetirement(on)
            R.id.securityEstateCheck -> viewModel.setSecurityEstateOrCluster(on)
            R.id.poolCheck -> viewModel.setHasPool(on)
            R.id.gardenCheck -> viewModel.setHasGarden(on)
            R.id.petFriendlyCheck -> viewModel.setPetFriendly(on)
            R.id.flatletCheck -> viewModel.setHasFlatlet(on)
            // Unchecking writes FurnishedEnum.Any. A value other than Yes or Any is therefore
            // replaced once the box has been toggled on and off.
            R.id.furnishedCheck -> viewModel.setFurnished(if (on) FurnishedEnum.Yes else FurnishedEnum.Any)
        }
    }

    private fun onItemSelected(spinner: Spinner?, action: (Int) -> Unit) {
        spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Guarded like the other listeners, so selections made by showCriteria are not
                // written back.
                if (!showing) action(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun select(spinner: Spinner?, position: Int) {
        spinner ?: return
        // A position past the spinner's items is ignored, and the selection is made without
        // animation. If the spinner reports the selection only after showing is reset, the
        // comparisons in onCreateView still keep the unchanged value from being written.
        if (position < spinner.count) spinner.setSelection(position, false)
    }

    // ---- The host's button ----

    private fun showSearching() {
        if (isRefineSearch) (parentFragment as? FilterDialogFragment)?.showSearchingState()
        showSummary(SpannedString(""))
    }

    private fun showCount(count: Int) {
        if (isRefineSearch) (parentFragment as? FilterDialogFragment)?.showListingCount(count)
        // Example: a count of 12 is formatted into the count label and rendered from HTML for the
        // summary.
        showSummary(HtmlCompat.fromHtml(getString(ResourceIds.listingCountLabel, count), HtmlCompat.FROM_HTML_MODE_LEGACY))
    }

    private fun showDefaultLabel() {
        (parentFragment as? FilterDialogFragment)?.updateButtonLabel()
        showSummary(null)
    }

    private fun showSummary(text: Spanned?) {
        // The parent casts are safe casts, so the same fragment serves either host, and each call
        // does nothing under any other parent.
        summary = text
        (parentFragment as? BaseSearchFragment)?.showSummaryIfPhone(filterSummary!!)
    }

    companion object {
        /** The area search screen's request code (SearchNavigator.openAreaSearch). */
        const val AREA_SEARCH_REQUEST = 101

        private val CHECK_IDS = intArrayOf(R.id.includeDevelopmentsCheck, R.id.onShowCheck, R.id.onAuctionCheck,
            R.id.repossessedCheck, R.id.retirementCheck, R.id.securityEstateCheck, R.id.poolCheck, R.id.gardenCheck,
            R.id.petFriendlyCheck, R.id.flatletCheck, R.id.furnishedCheck)
    }
}
