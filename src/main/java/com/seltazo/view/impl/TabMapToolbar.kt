/*
 * Toolbar for the map tab that shows a search-type spinner plus filter and search buttons, all
 * driven by the current SearchCriteria from SearchCriteriaManager. Setup happens in order: the
 * constructor registers the toolbar as a lifecycle observer, onFinishInflate binds views,
 * registers on EventBus and fills the spinner, and onAttachedToWindow wires the listeners. Picking
 * a spinner item records a recent search with the new type, and EventBus Flag events switch
 * between the search layout and a plain back-navigation bar. ON_DESTROY drops the binding and
 * unregisters from EventBus and the lifecycle.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.seltazo.App
import com.seltazo.core.models.SearchCriteria
import app.config.RemoteConfigImpl
import app.ui.binding.MapToolbarBinding
import app.search4.Flag
import events.SearchRequestEvent
import com.seltazo.R
import app.resources.ColorIds
import app.resources.DrawableRes
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util.AppUtils
import app.util.ProviderRegistry
import util.SearchCriteriaManager
import app.util.TextFormatter2
import app.util.ViewUtils

@SuppressLint("NonConstantResourceId")
class TabMapToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs), OnItemSelectedListener, LifecycleObserver {

    /**
     * Null before onFinishInflate and after doCleanup, so the !! uses below throw during those
     * periods.
     */
    private var binding: MapToolbarBinding? = null

    private var searchButton: Button? = null

    /**
     * EventBus subscriber: a Flag whose value is false hides the search layout, and a true value
     * shows it.
     */
    @Subscribe
    fun setHideSearchToolbar(flag: Flag) {
        setHideSearchToolbar(!flag.value)
    }

    fun setHideSearchToolbar(hideSearchToolbar: Boolean) {
        // Hidden mode turns the toolbar into a back-navigation bar, while shown mode removes the
        // navigation icon and sets the map tab title.
        if (hideSearchToolbar) {
            setNavigationIcon(DrawableRes.backIcon)
            setNavigationOnClickListener { view -> onNavigationClicked(this, view) }
            binding?.layout!!.visibility = GONE
        } else {
            binding?.layout!!.visibility = VISIBLE
            setNavigationIcon(null)
            setNavigationOnClickListener(null)
            title = context.getString(ResourceIds.tabMapTitle)
        }
    }

    init {
        AppUtils.addLifecycleObserver(context, this)
    }

    private fun initViews() {
        binding = MapToolbarBinding.bind(this)
        searchButton = findViewById(ViewIds.searchButton)
        // This check is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setupSearchTypeSpinner()
        updateToolbarState()
    }

    private fun setupSearchTypeSpinner() {
        if (isInEditMode) {
            return
        }
        val types = resources.getStringArray(R.array.search_type_choices)
        val adapter = ArrayAdapter(
            App.activity,
            LayoutIds.searchTypeSpinnerItem, types
        )
        adapter.setDropDownViewResource(LayoutIds.searchTypeSpinnerDropdownItem)
        binding?.frameSpinner?.spinner!!.adapter = adapter

        // Selection must come after the adapter is set, because searchTypePosition looks up the
        // label in that adapter.
        binding?.frameSpinner?.spinner!!.setSelection(searchTypePosition)
    }

    private fun onFilterClicked(toolbar: TabMapToolbar, view: View) {
        toolbar.postFilterRequest(view)
    }

    private fun onSearchClicked(toolbar: TabMapToolbar, view: View) {
        toolbar.postMapRequest()
    }

    private val searchTypePosition: Int
        get() {
            // Maps the stored search type to its title-cased label and returns that label's index
            // in the adapter, or -1 from ArrayAdapter.getPosition when no item matches.
            val searchCriteria = SearchCriteriaManager.instance.criteriaFrom(context)
            val searchType = SearchCriteria.getSearchTypeString(searchCriteria!!.searchType, false)
            return (binding?.frameSpinner?.spinner!!.adapter as ArrayAdapter<String>)
                    .getPosition(TextFormatter2.toTitleCase(searchType))
        }

    /**
     * The toolbar's context must be a BaseActivity; any other context makes this cast throw.
     */
    private fun onBackClicked() {
        (context as BaseActivity<*>).onBackPressed()
    }

    fun postFilterRequest(view: View?) {
        val searchCriteria = SearchCriteriaManager.instance.criteriaFrom(context)
        val criteriaView = SearchCriteriaView(context, searchCriteria!!)
        // The view must be non-null despite its declared type, and criteria must exist for the
        // current context.
        ProviderRegistry.provider.showSearchFilters(context, searchCriteria, criteriaView, view!!)
    }

    private fun postMapRequest() {
        EventBus.getDefault().post(SearchRequestEvent())
    }

    /**
     * Spinner position 0 maps to search type 1, the inverse of the mapping in
     * onSearchTypeSelected.
     */
    val searchType: Int
        get() = binding!!.frameSpinner.spinner.selectedItemPosition + 1

    private fun onSearchTypeSelected(position: Int) {
        val searchCriteria = SearchCriteriaManager.instance.criteriaFrom(context)
        // Spinner positions start at 0, search types start at 1
        val newType = position + 1
        // A search is recorded only when the type actually changes, so re-selecting the current
        // type, as updateToolbarState does, adds no entry.
        if (searchCriteria!!.searchType != newType) {
            val newSearchCriteria = SearchCriteriaManager.instance.copyCriteria(searchCriteria, newType)
            // For example, position 2 gives type 3, which keeps developments and developers but
            // nulls bedrooms and bathrooms; position 0 gives type 1, which clears the development
            // data instead.
            if (newType != 3) {
                // Only clear developer and development info if not searching for developments:
                newSearchCriteria.clearDevelopments()
                newSearchCriteria.clearDevelopers()
            }
            if (newType == 3) {
                // Remove bedroom and bathroom info if search type is development:
                newSearchCriteria.bathrooms = null
                newSearchCriteria.bedrooms = null
            }
            SearchCriteriaManager.instance.recordRecentSearch(newSearchCriteria, true)
        }
    }

    private fun onNavigationClicked(toolbar: TabMapToolbar, view: View) {
        toolbar.onBackClicked()
    }

    /**
     * Runs on the host's ON_DESTROY. Because it nulls binding, any later call that reaches a
     * binding !! throws.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun doCleanup() {
        binding = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        AppUtils.removeLifecycleObserver(context, this)
    }

    val isSearchToolbarVisible: Boolean
        get() = binding?.layout?.visibility == VISIBLE

    fun updateToolbarState() {
        val searchCriteria = SearchCriteriaManager.instance.criteriaFrom(context)

        // Returns early until initViews has found the spinner, search button and first button,
        // which also covers calls made after doCleanup.
        if (isInEditMode ||
                binding?.frameSpinner?.spinner == null || searchButton == null || binding?.firstButton == null) {
            return
        }

        binding?.frameSpinner?.spinner?.setSelection(searchTypePosition)

        if (searchCriteria != null) {
            val count = searchCriteria.searchItemsCount()
            // Only more than one search item shows the search button: a count of 3 makes an
            // invisible button visible, a count of 1 makes a visible one invisible, and a GONE
            // button is left alone.
            if (count > 1 && searchButton?.visibility == INVISIBLE) {
                searchButton?.visibility = VISIBLE
            } else if (count < 2 && searchButton?.visibility == VISIBLE) {
                searchButton?.visibility = INVISIBLE
            }
        }

        val manager = SearchCriteriaManager.instance
        // The !! calls require non-null criteria and a non-null isNewSearch result; a true result
        // shows the filter button.
        val hasRecentSearches = manager.isNewSearch(searchCriteria!!)!!
        if (hasRecentSearches) {
            binding?.firstButton!!.visibility = VISIBLE
            // The second button stays hidden when private listings or variant two are enabled
            // remotely, when the search is for developments, or when a polygon is drawn.
            binding?.secondButton!!.visibility = if (RemoteConfigImpl.getInstance().isPrivateListingEnabled
                            || RemoteConfigImpl.getInstance().isVariantTwo
                            || searchCriteria.isDevelopmentSearchType
                            || searchCriteria.hasSearchPolygon()) GONE else VISIBLE
        } else {
            binding?.firstButton!!.visibility = GONE
            binding?.secondButton!!.visibility = GONE
            ViewUtils.expandTouchAreaBy(binding?.firstButton!!, -10)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Listeners are set here rather than in initViews, so they are re-added on every attach;
        // onDetachedFromWindow removes only the button listeners.
        binding?.firstButton?.setOnClickListener { view: View -> onFilterClicked(this, view) }
        binding?.secondButton?.setOnClickListener { view: View -> onSearchClicked(this, view) }
        binding?.frameSpinner?.spinner?.onItemSelectedListener = this
    }

    override fun onDetachedFromWindow() {
        binding?.firstButton?.setOnClickListener(null)
        binding?.secondButton?.setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Views are bound only outside the layout editor, so in preview binding stays null.
        if (!isInEditMode) {
            initViews()
        }
    }

    /**
     * This also fires for the programmatic setSelection calls, which record nothing when the type
     * is unchanged.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        onSearchTypeSelected(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

}
