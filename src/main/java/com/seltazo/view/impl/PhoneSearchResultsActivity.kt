/*
 * Hosts a search results screen whose search criteria arrive as the "SearchCriteria" intent extra
 * and are later replaced by criteria carried on EventBus events. onCreate stores the criteria and
 * registers for fragment attach callbacks before super.onCreate, so a SearchResultsFragment
 * attached during creation gets the criteria as its arguments. The criteria set the toolbar title
 * and the visibility of the second button, and SearchCriteriaManager.isNewSearch decides whether
 * the first (save) button shows. Button listeners are set in onResume and cleared in onPause, and
 * the save click goes through a Debouncer created in onCreate.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.SearchCriteria
import app.config.RemoteConfigImpl
import app.ui.binding.MainLayoutBinding
import com.seltazo.view.impl.ListingFragment2 as ListingFactory
import debounce.Debouncer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.search4.MapPinState
import events.SaveRequestEvent
import app.search4.SearchCriteriaWithAgency
import app.search4.SearchPageState
import org.greenrobot.eventbus.ThreadMode
import app.resources.ResourceIds
import search.PageChangeHost
import app.util.ProviderRegistry
import util.SearchCriteriaManager

@SuppressLint("NonConstantResourceId")
open class PhoneSearchResultsActivity : BaseActivity<MainLayoutBinding>(), FragmentOnAttachListener, PageChangeHost {

    /**
     * The safe calls skip the action while the debouncer or the criteria are still null; the
     * tapped view is passed on to showSaveSearch with the criteria and a SearchCriteriaView built
     * from them.
     */
    private fun onSaveSearchClicked(v: View) {
        debouncer?.debounce {
            searchCriteria?.let {
                ProviderRegistry.provider.showSaveSearch(this, it, SearchCriteriaView(this, it), v)
            }
        }
    }

    private fun postSaveRequestEvent() {
        EventBus.getDefault().post(SaveRequestEvent())
    }

    /**
     * GONE, not INVISIBLE, so the hidden button takes no space in the toolbar layout.
     */
    private fun setSaveVisibility(canSave: Boolean) {
        if (canSave) {
            (binding as MainLayoutBinding).includedBinding.firstButton.visibility = View.VISIBLE
        } else {
            (binding as MainLayoutBinding).includedBinding.firstButton.visibility = View.GONE
        }
    }

    /**
     * The second button is hidden if any one of four conditions holds. For example, a search with
     * a polygon hides it even when both remote config flags are off.
     */
    private fun bindCriteria(searchCriteria: SearchCriteria) {
        (binding as MainLayoutBinding).titleText.text = searchCriteria.descriptionString

        (binding as MainLayoutBinding).includedBinding.secondButton.visibility = if (RemoteConfigImpl.getInstance().isPrivateListingEnabled
            || RemoteConfigImpl.getInstance().isVariantTwo
            || searchCriteria.isDevelopmentSearchType
            || searchCriteria.hasSearchPolygon()) View.GONE
        else {
            View.VISIBLE
        }
    }

    /**
     * Shared singleton whose isNewSearch check decides the save button's visibility in onStart,
     * onResume and on criteria changes.
     */
    private val searchCriteriaManager = SearchCriteriaManager.instance

    private var searchCriteria: SearchCriteria? = null

    private var debouncer: Debouncer? = null

    override fun getBottomNavigationItemId(): Int {
        return -3
    }

    /**
     * Runs for each fragment attached to supportFragmentManager once onCreate registers this
     * listener. Only SearchResultsFragment instances get a new bundle with the current criteria
     * under "SearchCriteria", which replaces their arguments; null criteria still produce a
     * bundle.
     */
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is SearchResultsFragment) {
            val bundle = Bundle()
            bundle.putParcelable("SearchCriteria", searchCriteria)
            fragment.setArguments(bundle)
        }
    }

    override val isSearchResultsPage: Boolean
        get() = false

    override fun getSearchCriteria(): SearchCriteria? {
        return searchCriteria
    }

    override fun showsDefaultLabel(): Boolean {
        return false
    }

    override fun inflateBinding(layoutInflater: LayoutInflater) : MainLayoutBinding{
        return MainLayoutBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The criteria must be stored before super.onCreate, because fragments attached there
        // trigger onAttachFragment, which reads searchCriteria.
        setSearchCriteria(intent.getParcelableExtra("SearchCriteria"))
        supportFragmentManager.addFragmentOnAttachListener(this)
        super.onCreate(savedInstanceState)

        debouncer = Debouncer()

        setSupportActionBar((binding as MainLayoutBinding).includedBinding.toolbar)

        // Null or empty criteria skip the title binding and ask the provider to resolve the
        // current location instead.
        if (searchCriteria != null && !searchCriteria!!.isEmpty) {
            bindCriteria(searchCriteria!!)
        } else {
            ProviderRegistry.provider.resolveCurrentLocation(this)
        }
    }

    /**
     * Every criteria update in this class goes through this open setter, including those from both
     * event handlers.
     */
    open fun setSearchCriteria(searchCriteria: SearchCriteria?) {
        this.searchCriteria = searchCriteria
    }

    /**
     * Without a thread mode, EventBus delivers on the posting thread. Only a pin with coordinates
     * opens the location screen, and the subtitle wraps the contact label for the event's zIndex.
     */
    @Subscribe
    fun onLocationIconClickEvent(event: MapPinState) {
        val mapPin = event.mapPin
        val coordinate = mapPin!!.latLong
        if (coordinate != null) {
            LocationActivity.startLocation(
                applicationContext,
                Coordinates(coordinate.latitude, coordinate.longitude),
                event.label,
                event.iconUrl,
                getString(ResourceIds.locationSubtitleFormat, ListingFactory.getContactLabel(applicationContext, event.zIndex))
            )
        }
    }

    /**
     * Clearing the listeners here pairs with onResume setting them again, so the buttons do
     * nothing while the activity is paused.
     */
    override fun onPause() {
        (binding as MainLayoutBinding).includedBinding.firstButton.setOnClickListener(null)
        (binding as MainLayoutBinding).includedBinding.secondButton.setOnClickListener(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The visibility is checked again on each resume, because events may have replaced the
        // criteria while the screen was away.
        searchCriteria?.let {
            setSaveVisibility(searchCriteriaManager.isNewSearch(it))
        }

        (binding as MainLayoutBinding).includedBinding.firstButton.setOnClickListener { v: View -> onSaveSearchClicked(v) }
        (binding as MainLayoutBinding).includedBinding.secondButton.setOnClickListener { postSaveRequestEvent() }
    }

    /**
     * MAIN delivery is needed because this updates views. If the event carries null criteria, the
     * stored criteria are cleared and the views keep their old state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchCriteriaChanged(e: SearchCriteriaWithAgency) {
        setSearchCriteria(e.searchCriteria)
        searchCriteria?.let {
            setSaveVisibility(searchCriteriaManager.isNewSearch(it))
            bindCriteria(it)
        }
    }

    /**
     * Only stores the criteria and expands the app bar. The title and save button are not rebound
     * until a later criteria event, onStart or onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchResultsLoaded(e: SearchPageState) {
        setSearchCriteria(e.searchCriteria)
        (binding as MainLayoutBinding).appBar.setExpanded(true)
    }

    override fun onStart() {
        super.onStart()
        (binding as MainLayoutBinding).appBar.setExpanded(true)
        // This is the same singleton as searchCriteriaManager, so the result matches the check
        // onResume makes right after.
        val manager = SearchCriteriaManager.instance
        searchCriteria?.let {
            if (manager.isNewSearch(it)) {
                setSaveVisibility(true)
            } else {
                setSaveVisibility(false)
            }
        }
    }

    companion object
}
