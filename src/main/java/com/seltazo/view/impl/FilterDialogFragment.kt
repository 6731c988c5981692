/*
 * Hosts a search filter as a dialog. A child SearchFilterContract fragment edits the criteria, and
 * the toolbar button applies them. Criteria come from the arguments bundle or the setters in
 * onCreate, reach the child when it is created and again on each resume, and are read back from
 * the child when the button is pressed or state is saved. Applying the criteria saves an alert,
 * posts a SearchCriteriaWrapper on the EventBus or only dismisses, depending on screen type,
 * search text and whether the criteria changed. The fragment registers on the EventBus in onResume
 * and unregisters in onStop, and it posts FilterDismissedEvent on each dismissal.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.seltazo.App
import com.seltazo.PreferenceStore
import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchCriteria
import app.config.RemoteConfigImpl
import contracts.SearchFilterContract
import app.map.SearchFilterFragment
import androidx.core.text.HtmlCompat
import app.util.DeviceUtils
import app.util.SearchCriteriaManager
import app.util.TextFormatter2
import app.util.ToastUtils
import app.util.ViewUtils
import app.ui.binding.ButtonProgressToolbarBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.search4.FilterDismissedEvent
import app.search4.SearchAreasClearedEvent
import app.search4.SearchCriteriaWrapper
import app.resources.DimenRes
import app.resources.ResourceIds
import app.resources.StyleResources
import app.resources.ViewIds
import app.common.PageChangeHost

@SuppressLint("NonConstantResourceId")
class FilterDialogFragment : BaseBindingDialogFragment<ButtonProgressToolbarBinding>() {

    private var searchFilterFragment: SearchFilterContract? = null
    private var originalCriteria: SearchCriteria? = null
    private var searchCriteria: SearchCriteria? = null
    private var hideAreaSelect = false
    private var asPopup = false
    /**
     * Shared by the toolbar navigation button, which onResume attaches and onPause detaches.
     */
    private val dismissListener = View.OnClickListener { _: View? -> dialog?.dismiss() }
    /**
     * This default is the inverse of the remote flag and is used only when there are no arguments;
     * with arguments, a missing key reads as false.
     */
    private var includeDevelopments = !RemoteConfigImpl.getInstance().isEnableDevelopmentSearch

    /**
     * Reads the criteria from the child fragment, so onCreateView must have set
     * searchFilterFragment first. Alert screens and saved searches are validated and saved. On
     * phone layouts, search text makes the criteria post without validation. All other criteria
     * are checked for content, trimmed to one family of size bounds, posted if changed, and have
     * their tab remembered.
     */
    private fun applySearch() {
        val criteria = searchFilterFragment!!.criteria

        // validateCriteria stops at the first failing check, so at most one toast appears and the
        // dialog stays open.
        if (ViewUtils.isAlertScreen(context) || criteria is SavedSearch) {
            if (!validateCriteria(criteria)) return

            SearchCriteriaManager.instance.saveSearch((criteria))
            dismiss()
            return
        }

        if (DeviceUtils.isPhoneLayoutEnabled()) {
            // with search text present the criteria are posted without further validation
            if (!TextFormatter2.isBlankText(searchFilterFragment!!.searchText)
                    || TextFormatter2.isBlankText(criteria.searchText).not()) {
                // When the criteria equal the original, nothing is posted and the return leaves
                // the dialog open.
                if (originalCriteria!! != criteria) {
                    searchFilterFragment!!.clearSearchAreas()
                    dismiss()
                    EventBus.getDefault().post(SearchCriteriaWrapper(criteria))
                }
                return
            }
        }

        // Passes without a toast when the host is on the search results page, even for empty
        // criteria.
        if (!validateHasAny(criteria)) return

        // Commercial or industrial criteria keep sizeFrom/sizeTo and drop the erf and floor
        // bounds; all other criteria drop sizeFrom/sizeTo instead.
        if (!criteria.isCommercialOrIndustrial) {
            criteria.sizeFrom = null
            criteria.sizeTo = null
        } else {
            criteria.erfSizeTo = null
            criteria.erfSizeFrom = null
            criteria.floorSizeTo = null
            criteria.floorSizeFrom = null
        }

        if (!criteria.advancedFilterApplicable())
            criteria.resetAdvancedFilters()

        // Changed criteria take the original's orderType and are recorded as a recent search
        // before they are posted.
        if (originalCriteria != criteria) {
            criteria.orderType = originalCriteria!!.orderType
            SearchCriteriaManager.instance.recordRecentSearch(criteria, true)
            EventBus.getDefault().post(SearchCriteriaWrapper(criteria))
        }

        val prefs = PreferenceStore.instance.getPreferences()
        val editor = prefs.edit()
        // The tab index is searchType minus one; for example, searchType 1 stores tab 0. This step
        // and the dismiss run whether or not the criteria changed.
        val tabIndex = criteria.searchType - 1

        editor.putInt("PhoneSearchActivity.LAST_SEARCH_TAB_INDEX", tabIndex)
        editor.apply()
        dismiss()
    }

    private fun validateProvince(criteria: SearchCriteria): Boolean {
        val isValid = criteria.isValidProvinceAlert

        if (!isValid) {
            ToastUtils.showToast(context, App.getStringValue(ResourceIds.invalidProvinceAlertMessage))
        }

        return isValid
    }

    /**
     * The order matters: a missing-content failure stops before the rules and province checks, and
     * criteria!! is reached only once both earlier checks pass.
     */
    private fun validateCriteria(criteria: SearchCriteria?): Boolean {
        return validateHasAny(criteria) && validateSearchRules(criteria) && validateProvince(criteria!!)
    }

    private fun validateSearchRules(criteria: SearchCriteria?): Boolean {
        // The criteria pass only when isNotSaved returns true; a null result would throw at the
        // !!.
        val isValid = SearchCriteriaManager.instance.isNotSaved(criteria)!!

        if (!isValid) {
            ToastUtils.showToast(context, App.getStringValue(ResourceIds.invalidSearchRulesMessage))
        }

        return isValid
    }

    private fun validateHasAny(criteria: SearchCriteria?): Boolean {
        // Empty criteria are accepted on a host that reports the search results page.
        if (context is PageChangeHost) {
            if ((context as PageChangeHost).isSearchResultsPage) return true
        }

        if (criteria!!.hasAny().not()) {
            ToastUtils.showToast(context, App.getStringValue(ResourceIds.noCriteriaMessage))
            return false
        }

        return true
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonProgressToolbarBinding {
        return ButtonProgressToolbarBinding.inflate(inflater, container, false)
    }

    /**
     * Puts back the plain save-alert or search label, replacing a listing count or the searching
     * state. It runs whenever search areas are cleared.
     */
    fun updateButtonLabel() {
        if (ViewUtils.isAlertScreen(context)) {
            binding2.button.text = getString(ResourceIds.saveAlertLabel)
        } else {
            binding2.button.setText(ResourceIds.searchLabel)
        }
    }

    /**
     * Stores a clone as the working criteria; onResume later hands them to the child fragment.
     */
    fun setSavedSearch(savedSearch: SavedSearch) {
        searchCriteria = savedSearch.clone() as SavedSearch
    }

    /**
     * The transformation method is cleared so that the button's text transformation does not apply
     * to the HTML-formatted count. This also hides the progress bar that showSearchingState
     * revealed.
     */
    fun showListingCount(totalListings: Int) {
        binding2.button.transformationMethod = null
        val string = getString(ResourceIds.listingCountLabel, totalListings)
        binding2.button.text = HtmlCompat.fromHtml(string, 63)
        binding2.progressBar.visibility = View.GONE
    }

    fun setSearchCriteria(criteria: SearchCriteria?) {
        searchCriteria = criteria
    }

    /**
     * The empty text leaves only the progress bar visible; showListingCount replaces both.
     */
    fun showSearchingState() {
        binding2.progressBar.visibility = View.VISIBLE
        binding2.button.text = ""
    }

    private fun showFilterTab() {
        if (context is BaseActivity<*>) {
            (context as BaseActivity<*>?)?.trackScreenView("Filter")
        }
    }

    @Subscribe
    fun onClearSearchAreasEvent(event: SearchAreasClearedEvent?) {
        updateButtonLabel()
    }

    /**
     * Steps run in this order. originalCriteria is read and cloned into searchCriteria. A clear
     * flag then replaces the working copy with a new SearchCriteria(1) that has email and push
     * enabled. Saved state, if present, overrides both. originalCriteria is not reassigned
     * afterwards, so applySearch always compares against the incoming criteria.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            includeDevelopments = arguments.getBoolean("FilterDialogFragment.INCLUDE_DEVELOPMENTS")
            asPopup = arguments.getBoolean("FilterDialogFragment.AS_POPUP")
            hideAreaSelect = arguments.getBoolean("FilterDialogFragment.HIDE_AREA_SELECT")

            originalCriteria = arguments.getParcelable<SearchCriteria>("SearchCriteria")
            searchCriteria = originalCriteria?.clone() as SearchCriteria

            if (requireArguments().containsKey("FilterDialogFragment.CLEAR_SEARCH_CRITERIA")
                    && requireArguments().getBoolean("FilterDialogFragment.CLEAR_SEARCH_CRITERIA")) {
                searchCriteria = SearchCriteria(1).apply {
                    emailEnabled = true
                }
                searchCriteria?.pushEnabled = true
            }
        }

        // Popup mode uses the popup theme here and fixed dimensions in onStart; otherwise the
        // dialog fills the screen.
        setStyle(STYLE_NORMAL,
                if (asPopup) StyleResources.popupTheme else StyleResources.fullScreenTheme)

        if (savedInstanceState != null
                && savedInstanceState.containsKey("FilterDialogFragment.SEARCH_CRITERIA")) {
            searchCriteria = savedInstanceState.getParcelable("FilterDialogFragment.SEARCH_CRITERIA")
        }

        // The screen view is tracked only on first creation, not when the fragment is restored
        // from saved state.
        if (savedInstanceState == null) {
            showFilterTab()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val isAlertScreen = ViewUtils.isAlertScreen(context)
        val view = super.onCreateView(inflater, container, savedInstanceState)

        val toolbar = binding2.toolbar
        val titleId = if (isAlertScreen) {
            // On an alert screen, criteria that already have an alert id get the edit title; new
            // criteria get the create title.
            if (searchCriteria != null && searchCriteria!!.hasAlertId()) ResourceIds.editAlertTitle else ResourceIds.createAlertTitle
        } else {
            ResourceIds.filterTitle
        }

        toolbar.setTitle(getString(titleId))

        // The first matching branch wins. If no branch matches, or the PageChangeHost does not ask
        // for the default label, the button keeps the text from its layout.
        when {
            searchCriteria != null && searchCriteria!!.isEmpty -> {
                val string = getString(if (isAlertScreen) ResourceIds.saveAlertLabel else ResourceIds.searchLabel)
                binding2.button.text = string
            }
            isAlertScreen -> {
                binding2.button.setText(ResourceIds.saveAlertLabel)
            }
            searchCriteria != null && !searchCriteria!!.isValidToDisplayListingCount -> {
                binding2.button.text = getString(ResourceIds.searchLabel)
            }
            context is PageChangeHost -> {
                if ((context as PageChangeHost).showsDefaultLabel()) {
                    binding2.button.text = getString(ResourceIds.searchLabel)
                }
            }
        }

        // Reuses a child that the child fragment manager restored after recreation, so the filter
        // is not added twice. A new child receives its flags and criteria through arguments.
        searchFilterFragment = getChildFragmentManager().findFragmentById(ViewIds.filterFragmentContainer) as SearchFilterFragment?
        if (searchFilterFragment == null) {
            searchFilterFragment = SearchFilterFragment()
            val arguments = Bundle()
            arguments.putBoolean("SearchFilterFragment.INCLUDE_DEVELOPMENTS", includeDevelopments)
            arguments.putBoolean("SearchFilterFragment.HIDE_AREA_SELECT", hideAreaSelect)
            arguments.putBoolean("BaseHomeSearchFragment.IS_ALERT", ViewUtils.isAlertScreen(context))
            if (searchCriteria != null) {
                // The search type is passed only when there are criteria; the criteria bundle
                // entry is written even when it is null.
                arguments.putInt("SearchFilterFragment.SEARCH_TYPE", searchCriteria!!.searchType)
            }

            arguments.putParcelable("SearchCriteria", searchCriteria)
            // Refine-search mode is the inverse of the alert screen.
            arguments.putBoolean("SearchFilterFragment.IS_REFINE_SEARCH", !isAlertScreen)
            val filterFragment = searchFilterFragment as SearchFilterFragment
            filterFragment.setArguments(arguments)
            searchFilterFragment = filterFragment

            val transaction = getChildFragmentManager().beginTransaction()
            transaction.add(ViewIds.filterFragmentContainer, filterFragment)
            transaction.commit()
        }

        return view
    }

    /**
     * Also unregisters here in case onStop did not run after onResume registered.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Fires for every dismissal path: applySearch, the validators' save path and the toolbar
     * navigation.
     */
    override fun onDismiss(dialog: DialogInterface) {
        EventBus.getDefault().post(FilterDismissedEvent())
        super.onDismiss(dialog)
    }

    /**
     * Click handlers are removed while paused so applySearch cannot run then; onResume attaches
     * them again.
     */
    override fun onPause() {
        super.onPause()
        binding2.toolbar.setNavigationOnClickListener(null)
        binding2.button.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding2.toolbar.setNavigationOnClickListener(dismissListener)

        // Hands the working criteria to the child on every resume; this is how criteria given
        // through the setters after creation reach it.
        if (searchCriteria != null && searchFilterFragment != null) {
            searchFilterFragment!!.setCriteria(searchCriteria)
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding2.button.setOnClickListener { applySearch() }
    }

    /**
     * Saves the child's current criteria rather than searchCriteria, so edits survive recreation
     * and are restored in onCreate. The child must already exist here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("FilterDialogFragment.SEARCH_CRITERIA", searchFilterFragment!!.criteria)
    }

    override fun onStart() {
        super.onStart()

        // The layout is set in onStart because the dialog window exists only after onCreateDialog.
        val dialog: Dialog = dialog ?: return

        val width: Int
        val height: Int

        if (asPopup) {
            width = resources.getDimensionPixelSize(DimenRes.popupWidth)
            height = resources.getDimensionPixelSize(DimenRes.popupHeight)
        } else {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }

        dialog.window?.setLayout(width, height)
    }

    /**
     * Paired with registration in onResume, so events such as SearchAreasClearedEvent arrive only
     * while the dialog is resumed or paused.
     */
    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title bar is removed because the layout supplies its own toolbar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    companion object
}
