/*
 * Renders one listing search result as a tappable card and turns taps into opening, favouriting or
 * sharing that listing. bindListing copies identifiers from a ListingSearchResult into fields and
 * shows or hides every sub-view, so a reused tile never keeps the previous listing's content.
 * While the view is attached, it is registered on the default EventBus, and favourite, loaded and
 * closed events update the heart icon and the current-listing indicator. All three tap actions go
 * through a Debouncer created on attach, and opening does nothing until setPageDetails and
 * setSearchCriteria have supplied their values.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleObserver
import app.ui.views.PropertyBadgeView
import com.seltazo.App
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.UserFavouriteSummary
import com.seltazo.core.models.searchResults.ListingSearchResult
import com.seltazo.view.impl.BindingCardView
import com.seltazo.view.impl.PhoneMapActivity
import com.seltazo.view.impl.TabExploreActivity
import com.seltazo.view.impl.listing.BannerView
import com.seltazo.view.impl.savedScreen.SavedScreenActivity
import com.seltazo.view.impl.savedScreen.TabSavedActivity
import common.ActionCallback
import common.PageDetails2
import app.ui.binding.ListingTileBinding
import app.search4.FavouriteUpdatedEvent
import app.search4.ListingClosedEvent
import app.search4.ListingRef
import app.image.ImageLoader as ImagePathUtils
import java.lang.ref.WeakReference
import app.core.AsyncTaskRunner
import app.core.FavouritesManager
import app.core.SeenListingsCache
import org.greenrobot.eventbus.ThreadMode
import app.resources.DimenRes
import app.resources.DrawableRes
import org.greenrobot.eventbus.Subscribe
import timing.Debouncer
import app.util.CollectionUtils
import app.util.DeviceUtils
import app.util.ProviderRegistry
import app.util.TextFormatter2
import org.greenrobot.eventbus.EventBus
import androidx.core.content.ContextCompat

/**
 * Subclasses can change the branding image, the listing status row, the promoted type passed on
 * open and share, and a hook that runs just before a single listing opens.
 */
open class ListingTileView(context: Context, attrs: AttributeSet?) : BindingCardView<ListingTileBinding>(context, attrs),
        EnquiryTileView, LifecycleObserver {

    /**
     * Padding values are cached in the companion, so they are shared by every tile and computed on
     * first use by the getters below.
     */
    companion object {
        private var standardPadding: Int? = null
        private var extendedPadding: Int? = null
    }

    val favouriteImage: ImageView
        get() = binding.tileInfo.listingResultTileFavouriteImage

    val locationImage: ImageView
        get() = binding.tileInfo.listingResultTileLocationImage

    /**
     * Set by bindListing. It is matched against event payloads, looked up in FavouritesManager,
     * and passed when opening, sharing or toggling a favourite.
     */
    var listingNumber: String? = null
        protected set
    /**
     * Copied from the listing in bindListing and readable from outside, but only subclasses may
     * set it.
     */
    var promotedListingId: Int? = null
        protected set
    /**
     * groupId and groupedListingNumbers together decide in hasGroupedListings whether a tap opens
     * a group view or a single listing.
     */
    private var groupId: Int? = null
    private var groupedListingNumbers: ArrayList<String>? = null
    /**
     * The favourite state currently drawn. A toggle requests the opposite of this value.
     */
    private var favourite: Boolean = false
    /**
     * When not null, the location icon is shown. The value is also passed to shareListing.
     */
    private var coordinates: Coordinates? = null
    private var streetAddress: String? = null
    private var showSponsored = false
    /**
     * Taken from the listing and only forwarded to shareListing.
     */
    private var contactsType = 0

    protected var mPageDetails: PageDetails2? = null
    private var fullAddress: String? = null
    private var listingDescription: String? = null
    /**
     * Stays null until the view is attached, and every *Debounced method uses ?., so taps before
     * attach are dropped.
     */
    protected open var debounce: Debouncer? = null

    /**
     * Supplied per bind and forwarded to openListingDetails so the caller can receive a result.
     */
    private var indexLauncher: androidx.activity.result.ActivityResultLauncher<Intent>? = null

    /**
     * Held weakly so the tile does not keep its lifecycle owner alive; it is kept only so the
     * observer can be removed later.
     */
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null

    /**
     * Read from a dimension resource once and then served from the shared companion cache.
     */
    val extendedSuburbRightPadding: Int?
        get() {
            if (extendedPadding == null) {
                extendedPadding = resources.getDimension(DimenRes.listingTileExtendedSuburbPadding).toInt()
            }
            return extendedPadding
        }

    /**
     * Converted with pxToDp(5f) and truncated to Int by toInt(), then cached for all tiles.
     */
    val standardSuburbRightPadding: Int?
        get() {
            if (standardPadding == null) {
                standardPadding = DeviceUtils.pxToDp(5f).toInt()
            }
            return standardPadding
        }

    protected var mSearchCriteria: SearchCriteria? = null

    /**
     * openListing needs this set, or it does nothing. bindListing also uses it to decide the
     * current-listing indicator.
     */
    override fun setPageDetails(pageDetails: PageDetails2) {
        mPageDetails = pageDetails
    }

    /**
     * openListing needs this set as well as the page details.
     */
    override fun setSearchCriteria(searchCriteria: SearchCriteria) {
        mSearchCriteria = searchCriteria
    }

    /**
     * The isRegistered check avoids registering twice, which EventBus rejects with an exception.
     * The favourite icon is refreshed because FavouriteUpdatedEvents posted while detached were
     * missed. Edit mode skips the singleton so layout previews work. A new Debouncer is created on
     * each attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (!isInEditMode) {
            setFavourite(FavouritesManager.instance.isFavourite(this.listingNumber))
        }

        debounce = Debouncer()
        this.setOnClickListener { this.openListingDebounced() }
    }

    /**
     * Unregistering stops a detached or recycled tile from reacting to events. Only the card's own
     * click listener is cleared here.
     */
    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        this.setOnClickListener(null)

        super.onDetachedFromWindow()
    }

    /**
     * The binding assumes the tile layout is the first child of this card.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ListingTileBinding.bind(getChildAt(0))
    }

    /**
     * A null listing number in the event applies it to every tile. Otherwise a tile updates if its
     * number equals the event's, or if the number is in the event's grouped list. Example: an
     * event for "A" with group ["A","B"] updates tiles "A" and "B".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun favouriteUpdated(favouriteUpdatedEvent: FavouriteUpdatedEvent) {
        if (favouriteUpdatedEvent.listingNumber == null ||
                TextFormatter2.sameText(favouriteUpdatedEvent.listingNumber, this.listingNumber) ||
                favouriteUpdatedEvent.groupedListingNumbers != null && favouriteUpdatedEvent.groupedListingNumbers!!.contains(this.listingNumber)) {
            setFavourite(favouriteUpdatedEvent.isFavourite)
        }
    }

    /**
     * The event's position is passed in the promotedListingType slot. Only the listing number
     * decides whether this tile's indicator shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListingLoaded(listingLoadedEvent: ListingRef) {
        updateListingNumberVisibility(listingLoadedEvent.listingNumber, listingLoadedEvent.position)
    }

    /**
     * Hides the indicator on every registered tile, whichever listing was closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListingClosedEvent(closeListingEvent: ListingClosedEvent?) {
        binding.tileInfo.currentListingIndicator.visibility = View.GONE
    }

    /**
     * The drawable is resolved through App.currentActivityHolder rather than this view's context.
     */
    private fun setFavourite(favourite: Boolean) {
        this.favourite = favourite
        val imageDrawable = ContextCompat.getDrawable(App.currentActivityHolder,
                if (this.favourite) DrawableRes.favouriteSelected else DrawableRes.favouriteUnselected)
        binding.tileInfo.listingResultTileFavouriteImage.setImageDrawable(imageDrawable)
    }

    /**
     * On phone layouts the indicator is always hidden. Otherwise it shows only when the given
     * number matches this tile's number under TextFormatter2.sameText. A null number hides it.
     */
    private fun updateListingNumberVisibility(listingNumber: String?, promotedListingType: Int) {
        if (DeviceUtils.isPhoneLayoutEnabled()) binding.tileInfo.currentListingIndicator.visibility = View.GONE
        else if (listingNumber != null && TextFormatter2.sameText(listingNumber, this.listingNumber)) {
            binding.tileInfo.currentListingIndicator.visibility = View.VISIBLE
        } else {
            binding.tileInfo.currentListingIndicator.visibility = View.GONE
        }
    }

    /**
     * The image starts hidden. For a private listing with no real image path, the branding
     * drawable is set and the image becomes visible.
     */
    protected open fun bindBrandingImage(listingTile: ListingSearchResult) {
        binding.tileInfo.brandingImage.visibility = View.GONE

        val url = listingTile.brandingImageUrl
        if (ImagePathUtils.isRealImagePath(url)) {
            binding.tileInfo.brandingImage.setImageUrl(url)
        } else if (listingTile.isPrivateListing) {
            binding.tileInfo.brandingImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.privateListingBranding))
            binding.tileInfo.brandingImage.visibility = View.VISIBLE
        }
    }

    
    /**
     * Every section below either fills and shows its views or hides them. This is needed because
     * the same tile is re-bound to different listings, and any view left untouched would keep the
     * previous listing's value.
     */
    fun bindListing(listingTile: ListingSearchResult, startForIndexLauncher: androidx.activity.result.ActivityResultLauncher<Intent>?) {
        this.indexLauncher = startForIndexLauncher
        contactsType = listingTile.getContactsType()
        listingNumber = listingTile.listingNumber
        promotedListingId = listingTile.promotedListingId
        groupId = listingTile.groupId
        groupedListingNumbers = listingTile.getGroupedListingNumbers()
        showSponsored = listingTile.showSponsored
        coordinates = listingTile.coordinates
        // Old banner views are removed first so banners do not pile up across binds.
        binding.tileInfo.bannersContainer.removeAllViews()
        val listingBanners = listingTile.banners
        if (listingBanners != null && listingTile.banners != null && listingTile.banners!!.banners != null) {
            for (bannerId in listingTile.banners!!.banners!!) {
                val listingBannerId = bannerId
                val view = BannerView(context)
                // Every banner view receives the same showDate, taken from the shared banners
                // object.
                view.setBanner(listingBannerId, listingBanners.showDate)
                binding.tileInfo.bannersContainer.addView(view)
            }
        }

        // The container is hidden when no banner views were added, including when banners or its
        // list is null.
        binding.tileInfo.bannersContainer.visibility = if (binding.tileInfo.bannersContainer.childCount == 0) GONE else VISIBLE

        // Badges follow the same clear, add and hide-when-empty pattern as banners, all sharing
        // one dateAvailable value.
        binding.tileInfo.badgesContainer.removeAllViews()
        val listingBadges = listingTile.badges
        if (listingBadges != null && listingTile.badges != null && listingTile.badges!!.badges != null) {
            for (badgeId in listingTile.badges!!.badges!!) {
                val listingBadgeId = badgeId
                val view = PropertyBadgeView(context)
                view.bind(listingBadgeId, listingBadges.dateAvailable, listingTile.propertyType)
                binding.tileInfo.badgesContainer.addView(view)
            }
        }

        binding.tileInfo.badgesContainer.visibility = if (binding.tileInfo.badgesContainer.childCount == 0) GONE else VISIBLE

        // Favourite state comes from FavouritesManager, not from the listing object.
        setFavourite(FavouritesManager.instance.isFavourite(listingNumber))
        // The indicator is left unchanged when no page details have been set yet.
        if (mPageDetails != null) {
            updateListingNumberVisibility(mPageDetails!!.listingNumber, mPageDetails!!.promotedListingType)
        }
        binding.tileInfo.listingImage.setImageUrl(listingTile.imageUrl)
        binding.tileInfo.details.priceText.text = listingTile.price

        // Bedrooms, bathrooms and parking show only for residential property types with a
        // non-null, non-zero count. Example: 2.5 bedrooms shows the formatFloatDecimal text, 0
        // hides both text and icon, and a commercial listing with 3 bedrooms hides them.
        val isResidential = listingTile.propertyType != null && listingTile.propertyType!!.isResidential()
        val numBedrooms = listingTile.bedrooms
        if (isResidential && numBedrooms != null && numBedrooms!!.toFloat() != 0f) {
            binding.tileInfo.details.features.bedroomsText.text = TextFormatter2.formatFloatDecimal(numBedrooms!!.toFloat())
            binding.tileInfo.details.features.bedroomsText.visibility = View.VISIBLE
            binding.tileInfo.details.features.bedroomsIcon.visibility = View.VISIBLE
        } else {
            binding.tileInfo.details.features.bedroomsText.visibility = View.GONE
            binding.tileInfo.details.features.bedroomsIcon.visibility = View.GONE
        }

        val numBathrooms = listingTile.bathrooms
        if (isResidential && numBathrooms != null && numBathrooms!!.toFloat() != 0f) {
            binding.tileInfo.details.features.bathroomsText.text = TextFormatter2.formatFloatDecimal(numBathrooms!!.toFloat())
            binding.tileInfo.details.features.bathroomsText.visibility = View.VISIBLE
            binding.tileInfo.details.features.bathroomsIcon.visibility = View.VISIBLE
        } else {
            binding.tileInfo.details.features.bathroomsText.visibility = View.GONE
            binding.tileInfo.details.features.bathroomsIcon.visibility = View.GONE
        }

        val numParkingSpaces = listingTile.parkingSpaces
        if (isResidential && numParkingSpaces != null && numParkingSpaces!!.toFloat() != 0f) {
            binding.tileInfo.details.features.parkingText.text = TextFormatter2.formatFloatDecimal(numParkingSpaces!!.toFloat())
            binding.tileInfo.details.features.parkingText.visibility = View.VISIBLE
            binding.tileInfo.details.features.parkingIcon.visibility = View.VISIBLE
        } else {
            binding.tileInfo.details.features.parkingText.visibility = View.GONE
            binding.tileInfo.details.features.parkingIcon.visibility = View.GONE
        }

        // sizeType 1 uses the primary size slot and any other type uses the secondary slot, with
        // the other slot hidden. A null size or a value of 0 or less hides both.
        val size = listingTile.size
        if (size != null && size.value > 0) {
            if (size.sizeType == 1) {
                binding.tileInfo.details.features.primarySizeIcon.visibility = View.VISIBLE
                binding.tileInfo.details.features.primarySizeText.visibility = View.VISIBLE
                binding.tileInfo.details.features.primarySizeText.text = size.toString()
                binding.tileInfo.details.features.secondarySizeIcon.visibility = View.GONE
                binding.tileInfo.details.features.secondarySizeText.visibility = View.GONE
            } else {
                binding.tileInfo.details.features.secondarySizeIcon.visibility = View.VISIBLE
                binding.tileInfo.details.features.secondarySizeText.visibility = View.VISIBLE
                binding.tileInfo.details.features.secondarySizeText.text = size.toString()
                binding.tileInfo.details.features.primarySizeIcon.visibility = View.GONE
                binding.tileInfo.details.features.primarySizeText.visibility = View.GONE
            }
        } else {
            binding.tileInfo.details.features.primarySizeIcon.visibility = View.GONE
            binding.tileInfo.details.features.primarySizeText.visibility = View.GONE
            binding.tileInfo.details.features.secondarySizeIcon.visibility = View.GONE
            binding.tileInfo.details.features.secondarySizeText.visibility = View.GONE
        }

        streetAddress = listingTile.streetAddress
        listingDescription = listingTile.listingDescription

        // The suburb is shown only together with a non-blank description. A blank description
        // hides both.
        if (TextFormatter2.isBlankText(listingDescription)) {
            binding.tileInfo.details.descriptionText.visibility = View.GONE
            binding.tileInfo.details.suburbText.visibility = View.GONE
        } else {
            binding.tileInfo.details.descriptionText.text = listingDescription
            binding.tileInfo.details.descriptionText.visibility = View.VISIBLE
            binding.tileInfo.details.suburbText.text = listingTile.suburbName
            binding.tileInfo.details.suburbText.visibility = View.VISIBLE
        }

        // A street address consisting only of a comma is not shown
        if (!TextFormatter2.isBlankText(listingTile.streetAddress) && listingTile.streetAddress?.trim { it <= ' ' } != ",") {
            binding.tileInfo.details.streetAddressText.text = listingTile.streetAddress
            // fullAddress is kept only when the street address is displayed. Otherwise it is reset
            // to null, which shareListing then receives.
            fullAddress = listingTile.getFullAddress()
            binding.tileInfo.details.streetAddressText.visibility = View.VISIBLE
        } else {
            fullAddress = null
            binding.tileInfo.details.streetAddressText.visibility = View.GONE
        }

        bindBrandingImage(listingTile)

        // Location representation
        if (coordinates != null) {
            binding.tileInfo.listingResultTileLocationImage.visibility = View.VISIBLE

        } else if (!TextFormatter2.isBlankText(listingTile.streetAddress) && !isInMapOrTabScreen()) {
            binding.tileInfo.listingResultTileLocationImage.visibility = View.VISIBLE

        } else {
            binding.tileInfo.listingResultTileLocationImage.visibility = View.GONE
        }

        // Ensure the location icon is within the right bounds
        val phoneTextViewLayoutParams = binding.tileInfo.details.suburbText.layoutParams
        // This must run after the street address and location icon visibilities are set above,
        // because getSuburbRightPadding reads both. The new LinearLayout params keep only the old
        // width and height plus the right margin.
        val width = phoneTextViewLayoutParams.width
        val height = phoneTextViewLayoutParams.height
        val linearLayoutParams = LinearLayout.LayoutParams(width, height)
        linearLayoutParams.setMargins(0, 0, getSuburbRightPadding() ?: 0, 0)
        binding.tileInfo.details.suburbText.layoutParams = linearLayoutParams

        // The default implementation hides the status row, and subclasses may show it.
        bindListingStatus(listingTile)

        // These listeners are reattached on every bind and are not cleared on detach.
        binding.tileInfo.listingResultTileFavouriteImage.setOnClickListener { this.toggleFavouriteDebounced() }
        binding.tileInfo.listingResultTileLocationImage.setOnClickListener { this.shareListingDebounced() }
    }

    /**
     * Runs openListing with no image index once the debouncer fires.
     */
    fun openListingDebounced() {
        debounce?.schedule { this.openListingNow() }
    }

    private fun openListingNow() {
        openListing(null)
    }

    /**
     * Passed to openListingDetails and shareListing; 0 unless a subclass overrides it.
     */
    protected open fun getPromotedListingType(): Int = 0

    protected open fun bindListingStatus(listing: ListingSearchResult) {
        binding.tileInfo.listingStatus.visibility = View.GONE
    }

    /**
     * This compares exact runtime classes, so subclasses of these activities do not count.
     * isSavedScreen uses is instead.
     */
    private fun isInMapOrTabScreen(): Boolean {
        return (context.javaClass == PhoneMapActivity::class.java
                || context.javaClass == TabExploreActivity::class.java
                || context.javaClass == TabSavedActivity::class.java)
    }

    /**
     * Grouped opening needs a non-empty number list and a positive groupId. Example: groupId 0
     * with two numbers opens a single listing.
     */
    private fun hasGroupedListings(): Boolean {
        return groupedListingNumbers?.isNotEmpty() == true && groupId != null && groupId!! > 0
    }

    protected open fun onBeforeOpen() {} // OVERRIDE optional

    /**
     * The shared showcased-development selection is cleared before anything else, even when the
     * missing page details or criteria make the call do nothing. The grouped branch skips
     * onBeforeOpen and the seen-listings cache. The single branch records the listing as seen and
     * then passes openWithImageIndex and the grouped numbers along.
     */
    protected fun openListing(openWithImageIndex: Int?) {
        ShowcasedDevelopmentTileView.ListingSelectionState.getInstance().setSelection(false, 0)

        val pageDetails = mPageDetails
        val searchCriteria = mSearchCriteria
        if (pageDetails != null && searchCriteria != null) {
            if (hasGroupedListings()) {
                ProviderRegistry.provider.openGroupedListings(context, groupedListingNumbers, groupId!!, isSavedScreen(), pageDetails,
                        searchCriteria, showSponsored)
            } else {
                onBeforeOpen()
                SeenListingsCache.instance.addListingNumber(listingNumber)
                ProviderRegistry.provider.openListingDetails(indexLauncher, App.currentActivityHolder, listingNumber, getPromotedListingType(),
                    openWithImageIndex, 0, pageDetails, searchCriteria, groupedListingNumbers)
            }
        }
    }

    /**
     * Holds the tile so the toggle reads its state when the action runs, not when the tap
     * happened.
     */
    class FavouriteToggleCallback(private val listingTileView: ListingTileView) : ActionCallback {

        override fun onConfirm() {
            // When the tile has no grouped numbers or groupId, the values pending in
            // FavouritesManager are used instead.
            var groupedListingNumbers = listingTileView.groupedListingNumbers
            if (CollectionUtils.isNullOrEmpty(groupedListingNumbers)) {
                groupedListingNumbers = FavouritesManager.instance.pendingListings
            }

            var groupId = listingTileView.groupId
            if (groupId == null) {
                groupId = FavouritesManager.instance.groupId
            }

            // No toggle is requested when the tile has no listing number. The requested state is
            // the opposite of the one currently drawn.
            listingTileView.listingNumber?.let { listingNo ->

                UserFavouriteSummary.toggleFavourite(listingNo, groupedListingNumbers, !listingTileView.favourite, groupId)
            }
        }

        override fun onCancel() {}
        override fun onDismiss() {}
    }

    fun toggleFavouriteDebounced() {
        debounce?.schedule { this.toggleFavouriteNow() }
    }

    private fun toggleFavouriteNow() {
        // The toggle callback is handed to AsyncTaskRunner instead of being called inline.
        AsyncTaskRunner().execute(FavouriteToggleCallback(this))
    }

    /**
     * Uses is checks, so subclasses of these activities count. The result is passed to
     * openGroupedListings.
     */
    fun isSavedScreen(): Boolean {
        return context is SavedScreenActivity || context is TabSavedActivity
    }

    /**
     * Example: with the street address hidden and the location icon visible, the extended resource
     * padding is used. Any other combination uses the standard one.
     */
    fun getSuburbRightPadding(): Int? {
        // Takes care of adjusting the suburbs right padding
        return if (binding.tileInfo.details.streetAddressText.visibility != View.VISIBLE && binding.tileInfo.listingResultTileLocationImage.visibility == View.VISIBLE) {
            extendedSuburbRightPadding
        } else {
            standardSuburbRightPadding
        }
    }

    fun shareListingDebounced() {
        debounce?.schedule { this.shareListingNow() }
    }

    private fun shareListingNow() {
        // The title is the street address, a comma, then the suburb text, such as "1 Main
        // St,Northside". It is empty when there is no street address or the binding is not set
        // yet.
        val title = if (streetAddress != null && this.bindingIsSet)
                    this.streetAddress + "," + this.binding.tileInfo.details.suburbText.text
                else
                    ""
        ProviderRegistry.provider.shareListing(context, coordinates, title, fullAddress, listingNumber, getPromotedListingType(), groupedListingNumbers, contactsType)

    }

    /**
     * The tile is detached from the previous owner's lifecycle before being added to the new one,
     * so it observes only one owner at a time.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwnerRef?.get()?.lifecycle?.removeObserver(this)
        lifecycleOwnerRef = WeakReference(owner)

        lifecycleOwnerRef?.get()?.lifecycle?.addObserver(this)
    }

    /**
     * Removes the lifecycle observer after the parent cleanup, so a cleaned-up tile no longer
     * receives lifecycle callbacks.
     */
    override fun doCleanup() {
        super.doCleanup()

        lifecycleOwnerRef?.get()?.lifecycle?.removeObserver(this)
    }
}
