/*
 * Fragment that hosts a chip-based search box and passes its input between the box, an
 * AutoCompleteViewModel and a host listener. Typed text is turned into suggestions by the view
 * model, and submitted text is validated and then opened either as a page by number or as a text
 * search through ProviderRegistry.provider. LiveData from the view model drives the chips and the
 * visibility of the three icons. Criteria can arrive from setCriteria, from
 * SearchCriteriaWithAgency bus events, from saved state or from the listener's default, and is
 * restored once the data source finishes setup. The factory must be set and the host must
 * implement the listener before onCreate runs.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import callbacks.AutoCompleteCallbacks
import com.seltazo.component.tokenAutoComplete.Chip
import com.seltazo.component.tokenAutoComplete.SearchState
import com.seltazo.component.view.MaxHeightScrollView
import com.seltazo.core.models.AutoCompleteItemData
import com.seltazo.core.models.DeveloperSummary
import com.seltazo.core.models.DevelopmentSummary
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import app.ui.binding.TokenSearchBinding
import app.search4.SearchAreasClearedEvent
import app.search4.SearchCriteriaWithAgency
import app.viewmodel3.MapViewModelFactory
import app.resources.ResourceIds
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.model.FavouriteListing
import state.Resource
import app.util.DialogUtils
import app.util.ProviderRegistry
import app.util.TextFormatter2
import validation.SearchTextChecker
import viewmodel.AutoCompleteViewModel

@SuppressLint("NonConstantResourceId")
open class AutoCompleteFragment : BaseViewModelFragment<AutoCompleteViewModel, TokenSearchBinding>, AutoCompleteCallbacks {
    /**
     * Must be assigned before the view model is first created, or createViewModel fails with
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory
    private var interactionListener: AutoCompleteInteractionListener? = null
    /**
     * Reapplied by restoreCriteria whenever the listener is not in criteria mode.
     */
    private var criteria: SearchCriteria? = null // Criteria last set through setCriteria
    /**
     * Read from saved state in onCreateView and consumed at most once by restoreCriteria, which
     * then nulls it.
     */
    private var restoredCriteria: SearchCriteria? = null

    constructor() : super()

    /**
     * Never null: an absent value from the token input becomes an empty string.
     */
    val searchText: String
        /** The text typed into the token box  */
        get() = binding.tokenInput.searchText ?: ""

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): TokenSearchBinding {
        return TokenSearchBinding.inflate(inflater, parent, false)
    }

    override fun createViewModel(): AutoCompleteViewModel {
        return ViewModelProvider(this, viewModelProviderFactory).get(AutoCompleteViewModel::class.java)
    }

    /**
     * Resolved once and cached, with the parent fragment taking priority over the hosting context;
     * throws when neither implements the interface.
     */
    override fun getInteractionListener(): AutoCompleteInteractionListener {
        if (interactionListener == null) {
            val context = requireContext()
            interactionListener = when {
                parentFragment is AutoCompleteInteractionListener -> parentFragment as AutoCompleteInteractionListener
                context is AutoCompleteInteractionListener -> context
                else -> throw RuntimeException("$context must implement IAutoCompleteInteractionListener")
            }
        }
        // Non-null here because the block above either assigned it or threw.
        return interactionListener!!
    }

    /**
     * Observers are tied to the fragment's lifecycle; the first three handlers are empty, so those
     * events change nothing here.
     */
    override fun observeViewModel() {
        viewModel.firstEvent.observe(this) { onFirstEvent(it) }
        viewModel.secondEvent.observe(this) { onSecondEvent(it) }
        viewModel.thirdEvent.observe(this) { onThirdEvent(it) }
        viewModel.chips.observe(this) { onChipsChanged(it) }
        viewModel.clearVisible.observe(this) { onClearVisibleChanged(it) }
        viewModel.searchIconVisible.observe(this) { onSearchIconVisibleChanged(it) }
        viewModel.iconHidden.observe(this) { onIconHiddenChanged(it) }
        viewModel.dataSource.observe(this) { onDataSourceChanged(it) }
        viewModel.searchSource.observe(this) { onSearchSourceChanged(it) }
    }

    /**
     * Suggestions depend on the host's searchType2 as well as the typed text.
     */
    override fun getSuggestions(text: CharSequence): List<AutoCompleteItemData> {
        return viewModel.suggestionsFor(
            getInteractionListener().searchType2,
            text,
            requireContext()
        )
    }

    /**
     * Runs a search only when text search is allowed and the text is non-empty and passes
     * SearchTextChecker after the web prefix is stripped. Any other case writes the text back into
     * the box if the binding exists.
     */
    override fun submitSearchText(searchText: String?) {
        if (getInteractionListener().autoCompleteState.allowTextSearch
            && !searchText.isNullOrEmpty()) {
            val stripped = TextFormatter2.stripWebPrefix(searchText)
            if (SearchTextChecker.isValid(stripped)) {
                if (getInteractionListener().searchType2 == 3) {
                    // Search type 3 opens the page for the entered number
                    viewModel.criteria?.let {
                        // toInt throws NumberFormatException unless the stripped text is a whole
                        // number, so this branch depends on the checker accepting only such text;
                        // e.g. "12345" opens page id 12345.
                        ProviderRegistry.provider.openById(requireContext(), stripped.toInt(), PageDetails(), it)
                    }
                } else {
                    // submit the search
                    viewModel.criteria?.let {
                        // The unstripped text is sent, always starting at page 0.
                        ProviderRegistry.provider.openTextSearch(requireContext(), searchText, 0, true, PageDetails(), it)
                    }
                }
                // Cleared after any valid submission, even when no criteria was set and nothing
                // was opened.
                binding.tokenInput.clearSearchText()
            }
        } else {
            if (isBindingInitialized) {
                binding.tokenInput.searchText = searchText
            }
        }
    }

    /**
     * The view model is updated before the host hears of the change; the two summary handlers
     * below follow the same order.
     */
    override fun onSearchAreasChanged(changeType: Int, searchAreas: List<SearchArea>) {
        viewModel.setSearchAreas(changeType, searchAreas)
        getInteractionListener().onSearchAreasChanged(changeType, searchAreas)
    }

    override fun onDeveloperSummariesChanged(changeType: Int, developerSummaries: List<DeveloperSummary>) {
        viewModel.setDeveloperSummaries(changeType, developerSummaries)
        getInteractionListener().onDeveloperSummariesChanged(changeType, developerSummaries)
    }

    override fun onDevelopmentSummariesChanged(changeType: Int, developmentSummaries: List<DevelopmentSummary>) {
        viewModel.setDevelopmentSummaries(changeType, developmentSummaries)
        getInteractionListener().onDevelopmentSummariesChanged(changeType, developmentSummaries)
    }

    /**
     * Typed text is cleared once the chip is added.
     */
    fun addChip(chip: Chip) {
        binding.tokenInput.addChip2(chip)
        binding.tokenInput.clearSearchText()
    }

    fun removeChip(chip: Chip) {
        binding.tokenInput.removeMatchingChip(chip)
    }

    /** Sets the search type used for searches launched from the tokeniser  */
    fun setCriteria(criteria: SearchCriteria?) {
        // The view model and the local field are both updated; the local copy is what
        // restoreCriteria reapplies outside criteria mode.
        viewModel.updateCriteria(criteria)
        this.criteria = criteria
        var type: Int? = if (criteria != null) criteria.searchType else null
        StringBuilder().append("Criteria set for ac of search type ").append(type)
    }

    //region Click handlers
    /** Opens the search screen for the current criteria.  */
    private fun openSearchScreen() {
        // With a null debouncer the click does nothing.
        debouncer?.debounce {
            viewModel.criteria?.let {
                ProviderRegistry.provider.openSearchWithCriteria(requireContext(), it, requireParentFragment())
            }
        }
    }

    /** Asks for confirmation, then clears the token box and posts a cleared event  */
    private fun requestClearSearch() {
        debouncer?.debounce {
            if (isBindingInitialized) {
                // No dialog is shown once the fragment is detached and its context is null.
                val context = context
                context?.let {
                    // Runs only on confirmation: empties the box, drops the criteria's search
                    // items, hides the clear button, then tells bus subscribers the areas were
                    // cleared.
                    DialogUtils.showConfirmDialog(it) { dialog: DialogInterface?, which: Int ->
                        binding.tokenInput.clearAll()
                        viewModel.criteria?.clearSearchItems()
                        setClearVisible(false)
                        EventBus.getDefault().post(SearchAreasClearedEvent())
                    }
                }
            }
        }
    }

    /** Moves the focus to the token input  */
    private fun requestFocusSearch() {
        debouncer?.debounce { if (isBindingInitialized) {
            binding.tokenInput.requestFocus()
        } }
    }
    //endregion

    //region lifecycle events
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model needs the listener from onCreate on, so the host must implement the
        // interface by then.
        viewModel.bindListener(getInteractionListener())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = super.onCreateView(inflater, container, savedInstanceState)
        // The check stops a second registration when the view is recreated for the same instance;
        // unregistering waits for onDestroy, so events can arrive while no view exists.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // Set view to be manageable by the autocomplete control.
        binding.tokenInput.attachFragment(this, view)
        binding.tokenInput.reset()
        val state = getInteractionListener().autoCompleteState
        // Plain-text mode wins over the disabled state; the default hint applies only when neither
        // holds.
        if (state.isPlainText) {
            binding.tokenInput.setHintText(requireContext().resources.getString(ResourceIds.plainTextHint))
        } else if (!state.isSearchEnabled) {
            binding.tokenInput.setHintText(requireContext().resources.getString(ResourceIds.searchDisabledHint))
        } else {
            // Default hint
            binding.tokenInput.setHintText(requireContext().resources.getString(ResourceIds.defaultSearchHint))
        }
        // Kept aside rather than applied at once; restoreCriteria applies it after the data source
        // reports setup.
        if (savedInstanceState != null &&
            savedInstanceState.containsKey(KEY_CRITERIA)) {
            restoredCriteria = savedInstanceState[KEY_CRITERIA] as SearchCriteria?
        }

        return view
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The popup is dismissed on both pause and resume so a stale suggestion list never stays
        // on screen.
        binding.tokenInput.popupWindow?.dismiss()
        // Listeners are removed while paused and reattached in onResume.
        binding.tokenInput.setOnTouchListener(null)
        binding.clearImage.setOnClickListener(null)
        binding.iconImage.setOnClickListener(null)
        binding.searchButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.tokenInput.popupWindow?.dismiss()
        binding.tokenInput.setOnTouchListener(MaxHeightScrollView.createTouchListener())
        // clearImage focuses the input, iconImage opens the search screen and searchButton asks to
        // clear, and setClearVisible toggles searchButton.
        binding.clearImage.setOnClickListener { requestFocusSearch() }
        binding.iconImage.setOnClickListener { openSearchScreen() }
        binding.searchButton.setOnClickListener { requestClearSearch() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // May store null when the view model has no criteria.
        outState.putParcelable(KEY_CRITERIA, viewModel.criteria)
    }
    //endregion

    /** Receives criteria changes posted on the event bus; they are applied only in criteria mode  */
    @Subscribe
    fun searchCriteriaChanged(event: SearchCriteriaWithAgency) {
        // Delivered only while registered on the bus, between onCreateView and onDestroy.
        if (getInteractionListener().autoCompleteState.isCriteriaMode) {
            setCriteria(event.searchCriteria)
        }
    }

    /** Restores the criteria when none has been set on the view model yet  */
    open fun restoreCriteria() {
        // In criteria mode existing view model criteria is left alone; otherwise saved criteria is
        // used before the listener's default. Outside criteria mode the last local criteria is
        // reapplied, so nothing happens if none was ever set.
        if (getInteractionListener().autoCompleteState.isCriteriaMode) {
            if (viewModel.criteria == null) {
                if (restoredCriteria != null) {
                    setCriteria(restoredCriteria)
                    // Nulled so a later restore cannot bring back older saved criteria.
                    restoredCriteria = null
                } else {
                    getInteractionListener().autoCompleteState.defaultCriteria()?.let {
                        setCriteria(it)
                    }
                }
            }
        } else {
            criteria?.let { setCriteria(it) }
        }
    }

    //region helpers
    private fun onFirstEvent(event: AutoCompleteViewModel.FirstEvent) {}
    private fun onSecondEvent(event: AutoCompleteViewModel.SecondEvent) {}
    private fun onThirdEvent(event: AutoCompleteViewModel.ThirdEvent) {}
    private fun onChipsChanged(chips: List<Chip>) {
        setChips(chips)
    }

    open fun setChips(chips: List<Chip>) {
        // Rebuilds the chips from scratch so the box matches the view model's list exactly; each
        // chip is added with false as the second argument.
        binding.tokenInput.clearAll()
        for (chip in chips) {
            binding.tokenInput.addChip2(chip, false)
        }
    }

    private fun onClearVisibleChanged(clearVisible: Boolean) {
        setClearVisible(clearVisible)
    }

    open fun setClearVisible(clearVisible: Boolean) {
        // INVISIBLE keeps the button's layout space, unlike the GONE used for the other icons.
        binding.searchButton.visibility = if (clearVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun onSearchIconVisibleChanged(searchIconVisible: Boolean) {
        setSearchIconVisible(searchIconVisible)
    }

    open fun setSearchIconVisible(searchIconVisible: Boolean) {
        binding.iconImage.visibility = if (searchIconVisible) View.VISIBLE else View.GONE
    }

    private fun onIconHiddenChanged(iconHidden: Boolean) {
        setIconHidden(iconHidden)
    }

    open fun setIconHidden(iconHidden: Boolean) {
        // A true value hides clearImage, the view that focuses the input.
        binding.clearImage.visibility = if (iconHidden) View.GONE else View.VISIBLE
    }

    private fun onDataSourceChanged(it: Resource) {
        // Criteria is restored only through this callback, after the data source resource has been
        // handled.
        handleResource(it) { onSetupComplete(it) }
    }

    private fun onSetupComplete(it: Boolean?) {
        restoreCriteria()
    }

    private fun onSearchSourceChanged(it: FavouriteListing) {
        // Results are dispatched with getHostContext, which subclasses can override.
        dispatchResultValue(it, getHostContext())
    }

    open fun getHostContext(): Context {
        return requireContext()
    }

    fun addChipWithEvent(chip: Chip, fireEvent: Boolean) {
        // Any existing chips and typed text are cleared first, so this chip ends up alone in the
        // box.
        clearChips()
        binding.tokenInput.addChip2(chip, fireEvent)
    }

    fun clearChips() {
        // Empties the chip list directly instead of calling clearAll as setChips does.
        binding.tokenInput.chips.clear()
        binding.tokenInput.clearSearchText()
    }

    interface AutoCompleteInteractionListener : searchtext.AutocompleteFragmentView.InteractionListener {
        /**
         * A value of 3 makes submitted text open a page by number rather than a text search.
         */
        val searchType2: Int
        fun onSearchAreasChanged(changeType: Int, searchAreas: List<*>)
        fun onDeveloperSummariesChanged(changeType: Int, developerSummaries: List<*>)
        fun onDevelopmentSummariesChanged(changeType: Int, developmentSummaries: List<*>)
        override val autoCompleteState: SearchState
    }

    companion object {
        /** A bundle key to access the [SearchCriteria] at the time of creating a [AutoCompleteFragment] */
        private const val KEY_CRITERIA = "AutoCompleteFragment.Criteria"
    }
    //endregion
}
