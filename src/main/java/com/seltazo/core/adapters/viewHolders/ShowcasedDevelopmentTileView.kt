/*
 * Renders one showcased development search result as a card with images, name, price range,
 * suburb, an optional unit list and an optional "more developments" button. setPageDetails and
 * setSearchCriteria should run before bindDevelopment, because the unit list and openDevelopment
 * are skipped while either is null. Taps on the title, details button, suburb and map go through
 * the Debouncer made in onFinishInflate, then to companion helpers that call
 * ProviderRegistry.provider. While attached to a window, the view listens on the default EventBus
 * to show or hide its selection container. The process-wide ListingSelectionState remembers which
 * development is picked, and on phone layouts the selection logic only ever hides the container.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.core.SeenListingsCache
import app.ui.binding.ShowcasedDevelopmentTileBinding
import app.search4.DevelopmentIdHolder
import events.DevelopmentMapRequestEvent
import events.DevelopmentUnitSelectedEvent
import app.search4.ListingClosedEvent
import app.resources.ResourceIds
import app.util.AppUtils
import app.util.CollectionUtils
import app.util.DeviceUtils
import app.util.ProviderRegistry
import app.util.TextFormatter2
import com.seltazo.App
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.Price
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.development.DevelopmentPriceHelper
import com.seltazo.core.models.searchResults.ShowcasedDevelopmentSearchResult
import com.seltazo.view.impl.BindingCardView
import com.seltazo.view.impl.result.UnitListView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timing.Debouncer
import page.PageDetails2
import java.lang.ref.WeakReference

/**
 * Search Result layout depict a single Development and it should be bound with [ShowcasedDevelopmentSearchResult]
 */
class ShowcasedDevelopmentTileView(context: Context, attrs: AttributeSet?) : BindingCardView<ShowcasedDevelopmentTileBinding>(context, attrs), EnquiryTileView {

    /**
     * Id of the bound development, 0 until bindDevelopment runs. It is matched against event ids
     * and the shared selection state, and passed to the seen-listings cache, the development
     * search and the map.
     */
    var developmentId = 0
        protected set

    /**
     * Casts the base class's binding. This only works after onFinishInflate has assigned it.
     */
    private val typedBinding: ShowcasedDevelopmentTileBinding
        get() = binding as ShowcasedDevelopmentTileBinding

    private var units: List<*>? = null
    /**
     * Held weakly so the observer can be removed from the previous owner on a switch or in
     * doCleanup without keeping that owner alive.
     */
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null
    /**
     * Set by setSearchCriteria and overwritten again by each bindDevelopment call.
     */
    protected var mSearchCriteria: SearchCriteria? = null
    protected var mPageDetails: PageDetails2? = null
    protected var mCoordinates: Coordinates? = null

    /**
     * Null until onFinishInflate, and while it is null every debounced tap is silently dropped.
     */
    protected var debounce: Debouncer? = null

    init {
        AppUtils.addLifecycleObserver(context, this)
    }

    /**
     * Builds the text for the "more developments" button. A search polygon gives the map-area
     * string. An areas list that CollectionUtils.isEmpty reports as empty gives "". More than one
     * area gives the multiple-areas string, and exactly one area gives its name (or "" if the name
     * is null). For example, areas [A, B] give the multiple-areas text.
     */
    private fun getDescription() : String {
        val searchCriteria = mSearchCriteria
        when {
            searchCriteria != null && searchCriteria.hasSearchPolygon() -> { // mapsearch
                return resources.getString(ResourceIds.mapAreaDescription)
            }
            else -> {
                val searchAreas: List<SearchArea>? = searchCriteria?.searchAreas

                return when {
                    CollectionUtils.isEmpty(searchAreas) -> {
                        ""
                    }
                    (searchAreas?.size ?: 0) > 1 -> {
                        resources.getString(ResourceIds.multipleAreasDescription)
                    }
                    else -> {
                        searchAreas?.get(0)?.areaName ?: ""
                    }
                }
            }
        }
    }

    /**
     * The three tap targets use separate wrappers, but each ends in openDevelopment.
     */
    private fun debounceOpenSearch(){
        debounce?.debounce { runOpenSearch(this) }
    }

    private fun debounceOpenSearchOnName(){
        debounce?.debounce { runOpenSearchOnName(this) }
    }

    private fun debounceOpenSearchOnDetails(){
        debounce?.debounce { runOpenSearchOnDetails(this) }
    }

    /**
     * Records the id as seen before navigating, so it is marked even when the search is skipped
     * because page details or criteria are null.
     */
    fun openDevelopment() {
        SeenListingsCache.instance.addListingNumber(developmentId)

        run {
            mPageDetails?.also { pageDetails ->
                mSearchCriteria?.also { searchCriteria ->
                    ProviderRegistry.provider.openDevelopmentSearch(
                        context,
                        developmentId,
                        pageDetails,
                        searchCriteria
                    )
                }
            }
        }
    }

    fun bindDevelopment(development: ShowcasedDevelopmentSearchResult, searchCriteria: SearchCriteria) {
        this.mSearchCriteria = searchCriteria

        // Must be assigned before the setListingSelected calls below, because they compare against
        // this id.
        developmentId = development.developmentId

        val holder = typedBinding

        holder.content.imageView.loadImage(development.imageUrl)
        holder.content.developerLogo.loadImage(development.developerBrandingLogoUrl)

        holder.content.title.text = development.developmentName
        if (development.developmentUnits == null) {
            mPageDetails?.run {
                setListingSelected(listingNumber)
            }
        }
        holder.content.title.setOnClickListener {
            debounceOpenSearchOnName()
        }
        holder.content.detailsButton.setOnClickListener {
            debounceOpenSearchOnDetails()
        }
        holder.content.suburbView.setOnClickListener {
            debounceOpenSearch()
        }

        holder.content.developmentLogo.loadImage(development.developmentLogoUrl)

        // A missing price bound is passed as Price.ZERO, and the helper writes its formatted
        // result into priceView through the callback.
        DevelopmentPriceHelper.setDevelopmentPrice(
            development.priceFrom ?: Price.ZERO,
            development.priceTo ?: Price.ZERO,
            object : DevelopmentPriceHelper.IViewHandler {
                override fun setText(text: String?) {
                    typedBinding.content.priceView.text = text
                }
            })

        holder.content.suburbView.text = App.appContext.getString(ResourceIds.suburbFormat, development.suburbName)

        mCoordinates = development.coordinates

        // The map button shows only when coordinates exist, so openMap normally runs with non-null
        // coordinates.
        holder.content.mapButton.visibility = if (mCoordinates != null) View.VISIBLE else View.GONE

        // Clears unit views from an earlier bind so a reused tile does not show stale or stacked
        // unit lists.
        holder.content.unitsSection.container.removeAllViews()

        val unitsList = development.developmentUnits

        // The header is shown whenever units exist, but the unit list itself is added only when
        // both page details and search criteria are set.
        if (!unitsList.isNullOrEmpty()) {
            val builder: UnitListView.Builder = UnitListView.Builder(context)

            run {
                mPageDetails?.also { pageDetails ->
                    mSearchCriteria?.also { searchCriteria ->
                        holder.content.unitsSection.container.addView(
                            builder.build(
                                development.developmentUnits,
                                development.totalListings,
                                development.developmentId,
                                false,
                                pageDetails,
                                searchCriteria
                            )
                        )
                    }
                }
            }

            holder.content.unitsSection.header.visibility = View.VISIBLE

            // If the shared state says this development is picked, the tile passes its own id and
            // stays visible. For example, with state (true, 42) and developmentId 42, "42" matches
            // and the container shows. Otherwise visibility follows the page's listing number.
            if (ListingSelectionState.getInstance().isSelectedId(developmentId)) {
                setListingSelected(developmentId.toString())
            } else {
                setListingSelected(mPageDetails?.listingNumber)
            }
        } else {
            holder.content.unitsSection.header.visibility = View.GONE
            setListingSelected(mPageDetails?.listingNumber)
        }

        holder.content.mapButton.setOnClickListener {
            debounceOpenMap()
        }

        val totalShowcasedDevelopments = mPageDetails?.totalShowcasedDevelopments ?: 0

        // The button appears only when the page reports two or more showcased developments. Its
        // text combines the format string with getDescription(), and a tap posts
        // DevelopmentMapRequestEvent.
        if (totalShowcasedDevelopments > 1) {
            holder.button.visibility = View.VISIBLE
            holder.button.text = String.format(
                App.appContext.getString(ResourceIds.moreDevelopmentsFormat),
                getDescription()
            )
            holder.button.setOnClickListener {
                EventBus.getDefault().post(DevelopmentMapRequestEvent())
            }
        } else {
            holder.button.visibility = View.GONE
        }
    }


    fun debounceOpenMap(){
        debounce?.debounce { openMap(this) }
    }

    /**
     * Drops the coordinates, so a debounced openMap that fires later passes null. Also detaches
     * this view from the lifecycle owner set through setLifecycleOwner.
     */
    override fun doCleanup() {
        super.doCleanup()

        units = null
        mCoordinates = null

        lifecycleOwnerRef?.get()?.lifecycle?.removeObserver(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        super.onDetachedFromWindow()
    }

    /**
     * Ignored on phone layouts. A numeric id shows the container only if it equals this tile's id.
     * Any other id hides the container, unless the shared state marks this tile as picked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDevelopmentLoaded(event: DevelopmentIdHolder) {
        when {
            DeviceUtils.isPhoneLayoutEnabled() -> { return }
            TextFormatter2.isInteger(event.developmentId) -> {
                setListingSelected(event.developmentId)
            }
            else -> {
                clearUnselectedListing()
            }
        }
    }

    /**
     * The matching tile shows its container and records itself in the shared state, which
     * overwrites any earlier pick. Every other tile hides its container, but the shared state is
     * left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDevelopmentUnitSelected(event: DevelopmentUnitSelectedEvent) {
        if (DeviceUtils.isPhoneLayoutEnabled()) {
            return
        }

        if (event.developmentId == developmentId) {
            typedBinding.container.visibility = View.VISIBLE
            ListingSelectionState.getInstance().setSelection(true, developmentId)
        } else {
            setListingSelected(null)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The binding and debouncer are created here, so bindDevelopment and the click handlers
        // depend on inflation having finished.
        binding = ShowcasedDevelopmentTileBinding.bind(this)

        debounce = Debouncer()
    }

    /**
     * Hides the container without clearing ListingSelectionState, so a later bind can show it
     * again for the still-selected id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListingClosedEvent(event: ListingClosedEvent?) {
        setListingSelected(null)
    }

    override fun setLifecycleOwner(owner: LifecycleOwner) {
        // Removes the observer from the old owner first so the view is never observed by two
        // owners at once.
        lifecycleOwnerRef?.get()?.lifecycle?.removeObserver(this)

        lifecycleOwnerRef = WeakReference(owner)

        lifecycleOwnerRef?.get()?.lifecycle?.addObserver(this)
    }

    /**
     * The container is visible only when the layout is not phone, the id is non-null integer text,
     * and it equals this tile's id. For example, "42" on tile 42 is visible, while "7", "abc" or
     * null are hidden.
     */
    protected fun setListingSelected(developmentId: String?) {
        if (!DeviceUtils.isPhoneLayoutEnabled() && developmentId != null
            && TextFormatter2.isInteger(developmentId)
        ) {
            if (developmentId.toInt() == this.developmentId) {
                typedBinding.container.visibility = View.VISIBLE
            } else {
                typedBinding.container.visibility = View.GONE
            }
        } else {
            typedBinding.container.visibility = View.GONE
        }
    }

    override fun setPageDetails(pageDetails: PageDetails2) {
        mPageDetails = pageDetails
    }

    override fun setSearchCriteria(searchCriteria: SearchCriteria) {
        mSearchCriteria = searchCriteria
    }

    /**
     * Hides the container unless the shared state says this development is the picked one.
     */
    fun clearUnselectedListing() {
        if (!ListingSelectionState.getInstance().isSelectedId(developmentId)) {
            setListingSelected(null)
        }
    }


    companion object {
        /**
         * Reads the coordinates when the debounced call runs, not when the tap happened.
         */
        private fun openMap(tileView: ShowcasedDevelopmentTileView) {
            val coordinates = tileView.mCoordinates
            val context: Context = tileView.context
            val developmentId: Int = tileView.developmentId
            ProviderRegistry.provider.openMap(context, coordinates, developmentId)
        }

        private fun runOpenSearch(tileView: ShowcasedDevelopmentTileView){
            tileView.openDevelopment()
        }
        private fun runOpenSearchOnName(tileView: ShowcasedDevelopmentTileView){
            tileView.openDevelopment()
        }
        private fun runOpenSearchOnDetails(tileView: ShowcasedDevelopmentTileView){
            tileView.openDevelopment()
        }
    }




    /**
     * A single shared record of the picked development used by every tile. It holds one id at a
     * time, and the flag must be true for any id to count.
     */
    class ListingSelectionState private constructor() {
        /**
         * true if some development is picked
         */
        private var selected = false

        /**
         * Id of the development that is picked
         */
        private var selectedId = 0

        /**
         * Returns false for every id when the selected flag is false, whatever id was stored.
         */
        fun isSelectedId(id: Int): Boolean {
            return selected && selectedId == id
        }

        fun setSelection(selected: Boolean, id: Int) {
            selectedId = id
            this.selected = selected
        }

        companion object {
            /**
             * The lazy holder creates the instance on first access, and getInstance is
             * synchronized on top of that.
             */
            private val instance = lazy { createInstance() }

            @Synchronized
            fun getInstance(): ListingSelectionState {
                return instance.value
            }

            private fun createInstance(): ListingSelectionState {
                return ListingSelectionState()
            }
        }
    }

}
