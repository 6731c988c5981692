/*
 * A card that shows one development's image, developer logo and name, and shows or hides its
 * detail panel to match the listing selected elsewhere. While attached to a window it listens on
 * the default EventBus: a DevelopmentIdHolder event selects by id and a ListingClosedEvent clears
 * the selection, and on phone layouts the panel stays hidden. The binding and debouncer are
 * created in onFinishInflate, so binding and selection calls must come after inflation. Clicks on
 * the title, logo and details button all reach the subclass's refreshContent through the
 * debouncer.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.DevelopmentTileBinding
import app.util.AppUtils
import app.util.DeviceUtils
import app.util.TextFormatter2
import androidx.activity.result.ActivityResultLauncher
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.DevelopmentSearchResult
import com.seltazo.view.impl.BindingCardView
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import uc.Debouncer
import app.search4.DevelopmentIdHolder
import app.search4.ListingClosedEvent
import zb.PageDetails2
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

abstract class DevelopmentTileViewHolder : BindingCardView<DevelopmentTileBinding>, EnquiryTileView {
    /**
     * Set by bindDevelopment from the search result and 0 until then; setListingSelected compares
     * listing numbers against it.
     */
    var developmentId: Int = 0
        protected set
    private var items: List<*>? = null
    /**
     * Held weakly so the tile does not keep its lifecycle owner alive; setLifecycleOwner replaces
     * it and doCleanup reads it to unregister.
     */
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null
    protected var mSearchCriteria: SearchCriteria? = null
    protected var mPageDetails: PageDetails2? = null
    protected var debounce: Debouncer? = null
    protected var startForIndexLauncher: ActivityResultLauncher<*>? = null

    protected abstract fun refreshContent()

    /**
     * All three click handlers submit the same refreshContent call; before onFinishInflate creates
     * the debouncer, the safe call makes them do nothing.
     */
    private fun scheduleDetailsRefresh() {
        debounce?.submit { refreshContent() }
    }

    private fun scheduleTitleRefresh() {
        debounce?.submit { refreshContent() }
    }

    private fun scheduleLogoRefresh() {
        debounce?.submit { refreshContent() }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        AppUtils.addLifecycleObserver(context, this)
    }

    override fun doCleanup() {
        super.doCleanup()

        items = null

        // The observer is removed only if the owner is still reachable; EventBus registration is
        // left to onDetachedFromWindow.
        lifecycleOwnerRef?.let { it.get()?.let { it.lifecycle?.removeObserver(this) } }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check prevents a second registration when the view is reattached, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)

        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDevelopmentLoaded(event: DevelopmentIdHolder) {
        // Phone layouts never show the detail panel, so the event is ignored there.
        if (DeviceUtils.isPhoneLayoutEnabled()) {
            return
        }

        // An integer id goes through the panel check; any other value is handed to the subclass's
        // clearListingSelection.
        if (TextFormatter2.isInteger(event.developmentId)) {
            setListingSelected(event.developmentId)
        } else {
            clearListingSelection()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DevelopmentTileBinding.bind(this)
        debounce = Debouncer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListingClosedEvent(event: ListingClosedEvent?) {
        setListingSelected(null)
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        // Stops observing the previous owner first, so the tile never observes two lifecycles at
        // once.
        lifecycleOwnerRef?.let {
            it.get()?.let { owner ->
                owner.lifecycle?.removeObserver(this)
            }
        }

        lifecycleOwnerRef = WeakReference(lifecycleOwner)
        lifecycleOwnerRef?.let { it.get()?.let { owner -> owner.lifecycle?.addObserver(this) } }
    }

    // Shows the detail panel only when the given listing number is this tile's development
    protected fun setListingSelected(listingNumber: String?) {
        if (DeviceUtils.isPhoneLayoutEnabled()) {
            binding.detailPanel.visibility = GONE
            return
        }

        // Null or non-numeric input hides the panel, and the isInteger check keeps toInt below
        // from running on text it cannot parse.
        if (listingNumber == null || !TextFormatter2.isInteger(listingNumber)) {
            binding.detailPanel.visibility = GONE
            return
        }

        // Example: with developmentId 42, "42" shows the panel and "17" hides it.
        if (listingNumber.toInt() == developmentId) {
            binding.detailPanel.visibility = VISIBLE
        } else {
            binding.detailPanel.visibility = GONE
        }
    }

    override fun setPageDetails(pageDetails: PageDetails2) {
        mPageDetails = pageDetails
    }

    override fun setSearchCriteria(searchCriteria: SearchCriteria) {
        mSearchCriteria = searchCriteria
    }

    open fun bindDevelopment(
        developmentSearchResult: DevelopmentSearchResult,
        searchCriteria: SearchCriteria,
        startForIndexLauncher: ActivityResultLauncher<*>?
    ) {
        this.startForIndexLauncher = startForIndexLauncher
        mSearchCriteria = searchCriteria
        developmentId = developmentSearchResult.developmentId

        with(binding.headerBar) {
            developmentImage.loadImage(developmentSearchResult.imageUrl)
            brandingLogo.loadImage(developmentSearchResult.developerBrandingLogoUrl)
            developmentTitle.text = developmentSearchResult.developmentName

            // Only results without units restore the selection from the page details' listing
            // number; otherwise the panel keeps its current visibility.
            if (developmentSearchResult.developmentUnits == null) {
                mPageDetails?.let {
                    setListingSelected(it.listingNumber)
                }
            }

            developmentTitle.setOnClickListener { scheduleTitleRefresh() }
            logoButton.setOnClickListener { scheduleLogoRefresh() }
            detailsButton.setOnClickListener { scheduleDetailsRefresh() }
        }
    }

    protected abstract fun clearListingSelection()
}
