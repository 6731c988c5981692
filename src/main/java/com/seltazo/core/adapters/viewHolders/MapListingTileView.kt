/*
 * Shows one listing, or a group of listings, as a map card tile and keeps its favourite icon in
 * step with favourite changes posted on the EventBus. onFinishInflate creates the binding,
 * registers the tile on the EventBus and creates the Debouncer, while doCleanup unregisters it and
 * leaves the lifecycle, so those two calls bracket the tile's life. bindListing stores the listing
 * state and refills every view each time, so a recycled tile drops the previous listing's values.
 * Taps go through the Debouncer to toggle the favourite on an AsyncTaskRunner, post an area
 * selection, or open the listing or its group using the page details and criteria from the
 * EnquiryTileView setters.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.seltazo.App
import com.seltazo.core.models.Measurement
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.UserFavouriteSummary
import com.seltazo.view.impl.BindingCardView
import common.ActionCallback
import common.PageDetails2
import androidx.core.content.ContextCompat
import app.ui.binding.MapListingTileBinding as MapListingTileViewBinding
import debounce.Debouncer
import app.search4.AreaSelection
import app.search4.FavouriteUpdatedEvent
import ui.CloseableFragment
import java.lang.ref.WeakReference
import app.core.AsyncTaskRunner
import app.core.FavouritesManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.seltazo.R
import app.util.ProviderRegistry
import app.util.QuantityStrings
import app.util.TextFormatter2

class MapListingTileView(context: Context, attrs: AttributeSet?) : BindingCardView<MapListingTileViewBinding>(context, attrs), EnquiryTileView {

    /**
     * Null until onFinishInflate; because of the safe calls, any tap handled before inflation
     * finishes does nothing.
     */
    private var executor: Debouncer? = null

    private var lifecycleOwner: WeakReference<LifecycleOwner>? = null

    private var area: SearchArea? = null
    /**
     * Null when FavouritesManager gives no answer. FavouriteToggleCallback reads it when it runs,
     * so the toggle direction follows the latest setFavourite.
     */
    private var favourited: Boolean? = null
    private var closeListener: CloseableFragment.CloseListener? = null
    private var listingNumber: String? = null
    /**
     * When non-empty, a tile tap opens search results for these numbers and groupId instead of the
     * single listing.
     */
    private var groupedNumbers: ArrayList<String?>? = null
    private var criteria: SearchCriteria? = null
    private var pageDetails: PageDetails2? = null
    private var groupId = 0
    private var unit: String? = null
    private var rental: Boolean = false

    private val views: MapListingTileViewBinding
        get() = binding as MapListingTileViewBinding

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun favouriteUpdated(event: FavouriteUpdatedEvent) {
        // An event with a null listing number applies to every registered tile; otherwise only the
        // tile with the same number updates.
        if (event.listingNumber == null || TextFormatter2.sameText(event.listingNumber, this.listingNumber)) {
            setFavourite(event.isFavourite)
        }
    }

    fun close() {
        if (this.closeListener != null) this.closeListener!!.onClose()
    }

    fun toggleFavourite() {
        // We'll request a change in favourited status asynchronously
        executor?.debounce { requestFavouriteToggle(this@MapListingTileView) }
    }

    fun setImage(imageURL: String?, isPlaceHolder: Boolean) {
        // Load from URL or fallback to default placeholder if isPlaceHolder is true
        if (isPlaceHolder) {
            views.photoImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.placeholderImage))
        } else {
            views.photoImage.loadImage(imageURL)
        }
    }

    /**
     * Picks the view using the rental flag set in bindListing. For example, a price with a
     * non-empty rentalTerm shows the price in badgeText; an empty price with a rentalTerm shows
     * the term in badgeText; an empty price on a sale tile hides both views.
     */
    fun setPriceText(priceDescription: String?, rentalTerm: String?) {
        if (!TextFormatter2.isEmpty(priceDescription)) {
            if (rental) {
                views.badgeText.text = priceDescription
                views.badgeText.visibility = View.VISIBLE

                views.dateText.visibility = View.GONE
            } else {
                views.dateText.text = priceDescription
                views.dateText.visibility = View.VISIBLE
                views.badgeText.visibility = View.GONE
            }
        } else if (rental && !TextFormatter2.isEmpty(rentalTerm)) {
            views.badgeText.text = rentalTerm
            views.badgeText.visibility = View.VISIBLE
            views.dateText.visibility = View.GONE
        } else {
            views.badgeText.visibility = View.GONE
            views.dateText.visibility = View.GONE
        }
    }

    private fun setDefaultImage() {
        views.thumbnailImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.defaultImage))
    }

    fun bindListing(price: String?, rentalTerm: String?, bedrooms: Double?, bathrooms: Double?, erfSize: Measurement?, imageUrl: String?, listingNumber: String?, closeListener: CloseableFragment.CloseListener?, groupedNumbers: ArrayList<String?>?, suburb: String?, placeHolderTile: Boolean, groupId: Int, unit: String?) {
        this.closeListener = closeListener
        this.listingNumber = listingNumber
        this.groupId = groupId
        this.groupedNumbers = groupedNumbers
        favourited = FavouritesManager.instance.isFavourite(listingNumber)

        // Must be set before setPriceText, which reads it to choose between the badge and date
        // text.
        this.rental = !TextFormatter2.isEmpty(rentalTerm)
        this.unit = unit

        showPlaceholderText()
        // A null lookup shows as not favourited.
        setFavourite(if (favourited == null) false else favourited as Boolean)
        setPriceText(price, rentalTerm)
        setBedrooms(bedrooms)
        setBathrooms(bathrooms)
        setErfSize(erfSize)
        setSuburb(suburb)
        setImage(imageUrl, placeHolderTile)
        // Runs for every tile whatever placeHolderTile is, and sets thumbnailImage rather than
        // photoImage.
        setDefaultImage()

        views.distanceText.setOnClickListener({ onSearchAreaClicked(this) })
        views.favouriteIcon.setOnClickListener({ onFavouriteClicked(this) })
        views.infoContainer.setOnClickListener { onDirectionsClicked(this) }
    }

    override fun doCleanup() {
        super.doCleanup()
        // Pairs with the register in onFinishInflate; the check stops a second cleanup from
        // unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        if (this.lifecycleOwner != null && lifecycleOwner != null && lifecycleOwner?.get() != null) {
            this.lifecycleOwner?.get()?.lifecycle?.removeObserver(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.setOnClickListener({ onTileClicked(this) })
    }

    override fun onDetachedFromWindow() {
        this.setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    private fun showPlaceholderText() {
        views.sizeText.visibility = View.VISIBLE
        views.sizeText.text = App.getStringValue(R.string.tileLabel)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val binding = MapListingTileViewBinding.bind(this)
        this.binding = binding

        // From here until doCleanup, favouriteUpdated receives events on the main thread. EventBus
        // register needs at least one @Subscribe method on the class.
        EventBus.getDefault().register(this)

        executor = Debouncer()
    }

    override fun setLifecycleOwner(owner: LifecycleOwner) {
        if (this.lifecycleOwner != null && lifecycleOwner != null && lifecycleOwner?.get() != null) {
            this.lifecycleOwner?.get()?.lifecycle?.removeObserver(this)
        }

        this.lifecycleOwner = WeakReference(owner)

        lifecycleOwner?.get()?.lifecycle?.addObserver(this)
    }

    override fun setPageDetails(pageDetails: PageDetails2) {
        this.pageDetails = pageDetails
    }

    override fun setSearchCriteria(searchCriteria: SearchCriteria) {
        this.criteria = searchCriteria
    }

    fun setBedrooms(bedrooms: Double?) {
        // A zero, negative or null count hides both views. The count goes into bedroomsText and
        // its plural label into bathroomsText; for example, 2.0 shows the formatted 2 and the
        // plural label for 2.
        if (bedrooms != null && bedrooms > 0.0) {
            views.bedroomsText.text = TextFormatter2.formatDecimal(bedrooms)
            views.bathroomsText.text = QuantityStrings.getPluralText(context, R.plurals.bedrooms, bedrooms)
            views.bedroomsText.visibility = View.VISIBLE
            views.bathroomsText.visibility = View.VISIBLE
        } else {
            views.bedroomsText.visibility = View.GONE
            views.bathroomsText.visibility = View.GONE
        }
    }

    fun setBathrooms(bathrooms: Double?) {
        // Same rule as setBedrooms, but the count goes into addressText and its plural label into
        // priceText; a count of 0.0 hides both.
        if (bathrooms != null && bathrooms > 0.0) {
            views.addressText.text = TextFormatter2.formatDecimal(bathrooms)
            views.priceText.text = QuantityStrings.getPluralText(context, R.plurals.bathrooms, bathrooms)

            views.addressText.visibility = View.VISIBLE
            views.priceText.visibility = View.VISIBLE
        } else {
            views.addressText.visibility = View.GONE
            views.priceText.visibility = View.GONE
        }
    }

    fun setErfSize(erfSize: Measurement?) {
        // Shows the Measurement's own toString, and only for a positive value.
        if (erfSize != null && erfSize.value > 0.0) {
            views.typeText.text = erfSize.toString()
            views.typeText.visibility = View.VISIBLE
        } else {
            views.typeText.visibility = View.GONE
        }
    }

    fun setFavourite(isFavourited: Boolean) {
        favourited = isFavourited
        // Stores the state together with the icon, so a later toggle requests the opposite of what
        // is shown.
        views.favouriteIcon.setImageDrawable(ContextCompat.getDrawable(context, if (isFavourited) R.drawable.favouriteSelected else R.drawable.favouriteUnselected))
    }

    private fun setSuburb(suburb: String?) {
        this.area = null

        if (!TextFormatter2.isEmpty(suburb)) {
            views.distanceText.text = suburb
            views.distanceText.setTextColor(ContextCompat.getColor(context, R.color.suburbText))
            views.distanceText.visibility = View.VISIBLE
        } else {
            views.distanceText.visibility = View.GONE
        }
    }

    fun onSuburbClicked() {
        executor?.debounce { postSearchArea(this@MapListingTileView) }
    }

    /**
     * Callback that toggles the favourite status of the tile's listing.
     */
    private class FavouriteToggleCallback(private val tile: MapListingTileView) : ActionCallback {
        override fun onStart() {
            /* No code required */
        }

        override fun onAction() {
            val listingNumber = tile.listingNumber
            if (listingNumber != null) {
                // Requests the opposite state: favourited false asks for true, true asks for
                // false, and null also asks for false because null == false is false. The icon is
                // not changed here; it changes only through setFavourite.
                UserFavouriteSummary.toggleFavourite(listingNumber, null, tile.favourited == false, null)
            }
        }

        override fun onFinish() {
            /* No code required */
        }
    }

    companion object {
        private fun requestFavouriteToggle(view: MapListingTileView) {
            // Each request uses a new runner that executes FavouriteToggleCallback for this tile.
            val task: AsyncTaskRunner = AsyncTaskRunner()
            task.execute(FavouriteToggleCallback(view))
        }

        private fun navigateToListing(view: MapListingTileView) {
            if (view.pageDetails != null && view.criteria != null) {
                // A group opens search results and leaves the tile open; a single listing opens at
                // index 0 and then closes the tile. Without page details or criteria nothing
                // happens and the tile stays open.
                if (view.groupedNumbers != null && !view.groupedNumbers!!.isEmpty()) {
                    ProviderRegistry.provider.navigateToSearchResults(view.context, view.groupedNumbers, view.groupId, false, view.pageDetails!!, view.criteria!!)
                } else {
                    ProviderRegistry.provider.navigateToListing(view.context, view.listingNumber, 0, view.pageDetails!!, view.criteria!!, null)
                    view.close()
                }
            }
        }

        private fun postSearchArea(view: MapListingTileView) {
            val selectedAreas = ArrayList<SearchArea>()

            // The list is empty when area is null; setSuburb clears area on each bind.
            if (view.area != null) selectedAreas.add(view.area as SearchArea)

            EventBus.getDefault().post(AreaSelection(selectedAreas, 1))
        }

        /**
         * Tapping infoContainer only closes the tile.
         */
        private fun onDirectionsClicked(view: MapListingTileView) {
            view.close()
        }

        private fun onFavouriteClicked(view: MapListingTileView) {
            view.toggleFavourite()
        }

        private fun onSearchAreaClicked(view: MapListingTileView) {
            view.onSuburbClicked()
        }

        private fun onTileClicked(view: MapListingTileView) {
            view.openListing()
        }
    }

    private fun openListing() {
        executor?.debounce { navigateToListing(this@MapListingTileView) }
    }
}
