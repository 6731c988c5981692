/*
 * Renders a premium development search result as a card and opens that development when its name,
 * details area or suburb is tapped. bindDevelopment fills the images, name, price, suburb and
 * badges, and stores the id, criteria and launcher that openDevelopment later hands to
 * ProviderRegistry.provider. onFinishInflate must run first, since it creates the binding and the
 * Debouncer that taps go through. While attached to a window the view is on the default EventBus,
 * where DevelopmentIdHolder and ListingClosedEvent toggle the features panel through
 * setListingSelected. Lifecycle observation starts in init, moves with setLifecycleOwner and is
 * removed in doCleanup.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.ActivityResultLauncher
import com.seltazo.App
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.PremiumDevelopmentSearchResult
import com.seltazo.view.impl.BindingCardView
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.binding.PremiumDevelopmentTileBinding
import app.ui.views.PropertyBadgeView2
import app.search4.DevelopmentIdHolder
import app.search4.ListingClosedEvent
import app.util.AppUtils
import app.util.DeviceUtils
import app.util.ProviderRegistry
import app.util.TextFormatter2 as StringUtils
import ui.Debouncer
import app.core.SeenListingsCache
import pages.PageDetails2
import app.resources.ResourceIds

class PremiumDevelopmentTileView(context: Context, attrs: AttributeSet?) : BindingCardView<PremiumDevelopmentTileBinding>(context, attrs), EnquiryTileView {
    /**
     * Held weakly so the view does not keep the owner reachable; it is kept only so the observer
     * can be removed from the same owner later.
     */
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null
    private var developmentId = 0
    private var items: List<*>? = null
    private var pageDetails: PageDetails2? = null
    private var searchCriteria: SearchCriteria? = null
    /**
     * Set in bindDevelopment and passed unchanged to the provider when the development is opened.
     */
    private var indexLauncher: ActivityResultLauncher<*>? = null

    /**
     * Null until onFinishInflate, so a tap before then is dropped by the safe call in
     * scheduleRefresh.
     */
    private var debouncer: Debouncer? = null
    private fun scheduleRefresh() {
        debouncer?.debounce { openDevelopment() }
    }

    // Shows the details marker only when the selected id matches this tile's development.
    private fun setListingSelected(listingNumber: String?) {
        // A phone layout, a null id or a non-integer id such as "abc" hides the panel. "1234"
        // shows it only when developmentId is 1234.
        if (DeviceUtils.isPhoneLayoutEnabled() || listingNumber == null || !StringUtils.isInteger(listingNumber)) {
            binding.panelSearchResultFeatures.visibility = GONE
            return
        }
        if (listingNumber.toInt() == developmentId) {
            binding.panelSearchResultFeatures.visibility = VISIBLE
        } else {
            binding.panelSearchResultFeatures.visibility = GONE
        }
    }

    init {
        AppUtils.addLifecycleObserver(context, this)
    }

    /**
     * Clears the item list and detaches from the lifecycle owner set last through
     * setLifecycleOwner.
     */
    override fun doCleanup() {
        super.doCleanup()
        items = null
        lifecycleOwnerRef?.get()?.lifecycle?.removeObserver(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check avoids registering twice, which the default EventBus rejects when the view is
        // attached again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDevelopmentLoaded(development: DevelopmentIdHolder) {
        // On a phone layout the event is ignored entirely, leaving the panel as it was.
        if (DeviceUtils.isPhoneLayoutEnabled()) return
        if (StringUtils.isInteger(development.developmentId)) {
            setListingSelected(development.developmentId)
        } else hideListing()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding must exist before bindDevelopment or any event handler touches its views.
        binding = PremiumDevelopmentTileBinding.bind(this)
        debouncer = Debouncer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListingClosedEvent(event: ListingClosedEvent?) {
        // Passing null hides the panel whichever development was open.
        setListingSelected(null)
    }

    private fun hideListing() {}
    fun getDevelopmentId(): Int {
        return developmentId
    }

    fun setDevelopmentId(developmentId: Int) {
        this.developmentId = developmentId
    }

    override fun setLifecycleOwner(owner: LifecycleOwner) {
        // Moves the observer from the previous owner to the new one, so the view never observes
        // both.
        lifecycleOwnerRef?.get()?.lifecycle?.removeObserver(this)
        lifecycleOwnerRef = WeakReference(owner)
        lifecycleOwnerRef?.get()?.lifecycle?.addObserver(this)
    }

    override fun setPageDetails(pageDetails: PageDetails2) {
        this.pageDetails = pageDetails
    }

    override fun setSearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
    }

    fun openDevelopment() {
        // The id is recorded as seen before the null checks, so it is marked even when missing
        // page details or criteria stop the open.
        SeenListingsCache.instance.addListingNumber(developmentId)
        val details = pageDetails ?: return
        val criteria = searchCriteria ?: return
        ProviderRegistry.provider.openDevelopment(indexLauncher, context, developmentId, details, criteria)
    }

    fun bindDevelopment(development: PremiumDevelopmentSearchResult, searchCriteria: SearchCriteria, startForIndexLauncher: ActivityResultLauncher<*>?) {
        indexLauncher = startForIndexLauncher
        this.searchCriteria = searchCriteria
        developmentId = development.developmentId
        binding.galleryHeaderPanel.developmentImage.loadImage(development.imageUrl)
        binding.galleryHeaderPanel.developerLogo.loadImage(development.developerBrandingLogoUrl)
        binding.galleryHeaderPanel.developmentName.text = development.developmentName
        // This runs only if setPageDetails was called before binding; otherwise the panel keeps
        // its previous visibility.
        if (development.developmentUnits == null && pageDetails != null) {
            setListingSelected(pageDetails!!.listingNumber)
        }
        binding.galleryHeaderPanel.developmentName.setOnClickListener { scheduleRefresh() }
        binding.galleryHeaderPanel.detailsArea.setOnClickListener { scheduleRefresh() }
        binding.galleryHeaderPanel.suburbName.setOnClickListener { scheduleRefresh() }
        binding.imageSnappedBackgroundView.loadImage(development.developmentLogoUrl)
        // The colour string must be one Color.parseColor accepts, such as "#RRGGBB", or this line
        // throws.
        binding.premiumProjectInfoZone.setBackgroundColor(Color.parseColor(development.premiumBackgroundColour))
        // Both prices at 0.0 show the no-price label instead of numbers. A null price fails this
        // test and falls through to the comparison below.
        if (development.priceFrom?.value == 0.0 && development.priceTo?.value == 0.0) {
            val mView = App.currentActivityHolder.getString(ResourceIds.noPriceLabel)
            binding.galleryHeaderPanel.priceSection.priceLabel.setText(mView)
            binding.galleryHeaderPanel.priceSection.priceFrom.visibility = GONE
            binding.galleryHeaderPanel.priceSection.priceTo.visibility = GONE
            binding.galleryHeaderPanel.priceSection.priceSeparator.visibility = GONE
        } else {
            // Equal prices, for example 500000 and 500000, show one value. Two null prices are
            // also equal here.
            if (development.priceFrom == development.priceTo) {
                binding.galleryHeaderPanel.priceSection.priceFrom.setText(development.priceFrom.toString())
                binding.galleryHeaderPanel.priceSection.priceTo.visibility = GONE
                binding.galleryHeaderPanel.priceSection.priceLabel.visibility = GONE
                binding.galleryHeaderPanel.priceSection.priceSeparator.visibility = GONE
            } else {
                binding.galleryHeaderPanel.priceSection.priceFrom.setText(development.priceFrom.toString())
                binding.galleryHeaderPanel.priceSection.priceTo.setText(development.priceTo.toString())
            }
        }
        binding.galleryHeaderPanel.suburbName.text = development.suburbName

        // Old badges are cleared so that rebinding a reused tile does not stack them. The
        // container is hidden when no badge was added.
        binding.galleryHeaderPanel.badgeContainer.removeAllViews()
        if (development.badges != null) {
            for (badgeId in development.badges!!) {
                PropertyBadgeView2.Companion
                val badgeView = PropertyBadgeView2(context)
                badgeView.setBadge(badgeId, null, null)
                binding.galleryHeaderPanel.badgeContainer.addView(badgeView)
            }
        }
        binding.galleryHeaderPanel.badgeContainer.visibility = if (binding.galleryHeaderPanel.badgeContainer.childCount == 0) GONE else VISIBLE
    }
}
