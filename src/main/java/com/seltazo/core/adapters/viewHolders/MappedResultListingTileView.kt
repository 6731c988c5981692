/*
 * Binds a map tile for one listing, or for a group of listings, showing price or rental term,
 * bedrooms, bathrooms, erf size, suburb, a photo and a favourite icon. onFinishInflate creates the
 * binding, registers the view on the default EventBus and creates delayedRunner. Until then, every
 * debounced action is a no-op, and doCleanup undoes the registration. Taps are routed through
 * delayedRunner: the tile opens grouped results or a single listing, the suburb posts an
 * AreaSelection, and the icon toggles the favourite in the background. The favourite field is the
 * state shared between binding, incoming FavouriteUpdatedEvents and the toggle, which flips
 * whatever value it holds. Opening needs both setPageDetails and setSearchCriteria to have been
 * called first.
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
import androidx.core.content.ContextCompat
import app.ui.binding.MappedResultTileBinding
import app.search4.AreaSelection
import app.search4.FavouriteUpdatedEvent
import app.core.AsyncTaskRunner
import app.core.FavouritesManager
import ui.CloseableFragment
import interfaces.ActionCallback
import interfaces.PageDetails2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.resources.ColorRes
import app.resources.DrawableRes
import app.resources.PluralRes
import app.resources.ResourceIds
import timing.Debouncer
import app.util.ProviderRegistry
import app.util.QuantityStrings
import app.util.TextFormatter2
import java.lang.ref.WeakReference

class MappedResultListingTileView(context: Context, attrs: AttributeSet?) : BindingCardView<MappedResultTileBinding>(context, attrs), EnquiryTileView
{
    private var closeListener: CloseableFragment.CloseListener? = null

    // Stays null until onFinishInflate, so the safe-call debounces before that point silently skip
    // their work.
    private var delayedRunner: Debouncer? = null

    private var lifecycleOwnerRef : WeakReference<LifecycleOwner>? = null

    private var searchCriteria: SearchCriteria? = null

    private var pageDetails: PageDetails2? = null

    private var groupId = 0

    private var listingNumber: String? = null

    // Decides which of labelText or countText carries the price in bindPrice.
    private var hasRentalTerm = false

    // Null only before the first bind, because bindListing always leaves it true or false.
    private var favourite: Boolean? = null

    private var groupedNumbers : ArrayList<String>? = null

    private var searchArea: SearchArea? = null

    private var unit: String? = null

    // For example, three grouped numbers show groupedListingsCount formatted with 3. A null or
    // empty list hides the footer. The string comes from App.currentActivityHolder, not from this
    // view's context.
    private fun updateGroupedCount() {
        groupedNumbers?.let {
            if (it.isNotEmpty()) {
                binding.footerText.text = App.currentActivityHolder.getString(ResourceIds.groupedListingsCount, groupedNumbers?.size )
                binding.footerText.visibility = View.VISIBLE
                return
            }
        }
        binding.footerText.visibility = View.GONE
    }

    private fun setSuburb(suburb : String?) {

        // Cleared on every bind, so an area from an earlier listing never leaks into
        // postSearchArea.
        searchArea = null

        if (!TextFormatter2.isBlankText(suburb)) {
            binding.statusText.text = suburb
            binding.statusText.setTextColor(ContextCompat.getColor(context, ColorRes.SUBURB))
            binding.statusText.visibility = View.VISIBLE
        } else {
            binding.statusText.visibility = View.GONE
        }
    }

    fun loadImage(imageURL: String?, isPlaceHolder: Boolean) {
        if (isPlaceHolder) {
            binding.photo.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.PLACEHOLDER))
        } else {
            binding.photo.loadImage(imageURL)
        }
    }

    // This reads hasRentalTerm, so bindListing must set that field before calling it. When the
    // price is blank and there is no rental term, both text views are hidden.
    fun bindPrice(priceDescription: String?, rentalTerm: String?) {
        // For example, "R 8 000" with the rental term "per month" goes to labelText, while "R 1
        // 000 000" with no term goes to countText. A blank price with a term shows the term itself
        // in labelText.
        if (!TextFormatter2.isBlankText(priceDescription)) {
            if (hasRentalTerm) {
                binding.labelText.text = priceDescription
                binding.labelText.visibility = View.VISIBLE
                binding.countText.visibility = View.GONE
            } else {
                binding.countText.text = priceDescription
                binding.countText.visibility = View.VISIBLE
                binding.labelText.visibility = View.GONE
            }
        }

        else if (hasRentalTerm && !TextFormatter2.isBlankText(rentalTerm)) {
            binding.labelText.text = rentalTerm
            binding.labelText.visibility = View.VISIBLE
            binding.countText.visibility = View.GONE
        } else {
            binding.labelText.visibility = View.GONE
            binding.countText.visibility = View.GONE
        }
    }

    override fun doCleanup() {
        super.doCleanup()

        // The check keeps a repeated cleanup from unregistering a view that is no longer
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        lifecycleOwnerRef?.let {
            it.get()?.lifecycle?.removeObserver(this)
        }
    }

    // Runs on the main thread because it changes views. An event with a null listing number
    // updates every registered tile, and otherwise only the tile with the same listing number is
    // updated.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun favouriteUpdated(event: FavouriteUpdatedEvent) {
// Is the event for us?
        if (event.listingNumber == null || TextFormatter2.sameText(event.listingNumber, this.listingNumber)) {
// Favourite has been updated
            setFavourite(event.isFavourite)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setOnClickListener {
            openResults()
        }
    }

    override fun onDetachedFromWindow() {
        setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = MappedResultTileBinding.bind(this)

        // Registration happens once per inflation, which pairs with the single unregister in
        // doCleanup.
        EventBus.getDefault().register(this)

        delayedRunner = Debouncer()
    }

    fun postSearchArea() {
        delayedRunner?.debounce {
            val selectedSearchAreas = ArrayList<SearchArea>()
            searchArea?.let {
                selectedSearchAreas.add(it)
            }

            EventBus.getDefault().post(AreaSelection(selectedSearchAreas, 1))
        }
    }

    fun bindListing(
        price: String?,
        rentalTerm: String?,
        bedrooms: Double?,
        bathrooms: Double?,
        erfSize: Measurement?,
        imageUrl: String?,
        listingNumber: String?,
        closeListener: CloseableFragment.CloseListener?,
        groupedNumbers: ArrayList<String>?,
        suburb: String?,
        placeHolderTile: Boolean,
        groupId: Int,
        unit: String?) {
        this.closeListener = closeListener
        this.listingNumber = listingNumber
        this.groupId = groupId
        this.groupedNumbers = groupedNumbers

        // A null answer is turned into false by setFavourite on the next line, so the toggle
        // always has a value to invert.
        favourite = FavouritesManager.instance.isFavourite(listingNumber)
        // Must be set before bindPrice, which reads it.
        hasRentalTerm = !TextFormatter2.isBlankText(rentalTerm)
        this.unit = unit
        setFavourite(favourite ?: false)

        bindPrice(price, rentalTerm)

        setBedrooms(bedrooms)
        setBathrooms(bathrooms)
        setErfSize(erfSize)
        setSuburb(suburb)

        loadImage(imageUrl, placeHolderTile)

        updateGroupedCount()

        binding.progressBar.visibility = View.GONE

        binding.statusText.setOnClickListener {
            postSearchArea()
        }

        binding.image.setOnClickListener {
            toggleFavourite()
        }
    }

    // Zero, negative or null hides both views. For example, 1.5 shows formatDecimal(1.5) in
    // titleText and the bathrooms plural for 1.5 in addressText.
    fun setBathrooms(bathrooms: Double?) {
        bathrooms?.let {
            if (it > 0) {
                binding.titleText.text = TextFormatter2.formatDecimal(it)
                binding.addressText.text = QuantityStrings.getPluralText(context, PluralRes.BATHROOMS, it)
                binding.titleText.visibility = View.VISIBLE
                binding.addressText.visibility = View.VISIBLE
                return
            }
        }
        binding.titleText.visibility = View.GONE
        binding.addressText.visibility = View.GONE
    }

    fun setBedrooms(bedrooms: Double?) {
        bedrooms?.let {
            if (it > 0) {
                binding.priceText.text = TextFormatter2.formatDecimal(it)
                binding.bedsText.text = QuantityStrings.getPluralText(context, PluralRes.BEDROOMS, it)
                binding.priceText.visibility = View.VISIBLE
                binding.bedsText.visibility = View.VISIBLE
                return
            }
        }
        binding.priceText.visibility = View.GONE
        binding.bedsText.visibility = View.GONE
    }

    fun setErfSize(erfSize: Measurement?) {
        erfSize?.let {
            // A non-positive value hides the view. Otherwise the Measurement's own toString is
            // shown.
            if (it.value > 0) {
                binding.bathsText.text = it.toString()
                binding.bathsText.visibility = View.VISIBLE
                return
            }
        }
        binding.bathsText.visibility = View.GONE
    }

    // Keeps the field and the icon in step. This is the shown path that changes either of them
    // after a bind.
    fun setFavourite(isFavourited: Boolean) {
        favourite = isFavourited
        binding.image.setImageDrawable(ContextCompat.getDrawable(context,
            if (isFavourited) DrawableRes.FAVOURITE_SELECTED else DrawableRes.FAVOURITE_UNSELECTED))
    }

    // Detaches from the previous owner before observing the new one, so at most one owner holds
    // this view as an observer.
    override fun setLifecycleOwner(owner: LifecycleOwner) {

        lifecycleOwnerRef?.let {
            it.get()?.lifecycle?.removeObserver(this)
        }

        lifecycleOwnerRef = WeakReference(owner)
        lifecycleOwnerRef?.get()?.lifecycle?.addObserver(this)
    }

    override fun setPageDetails(pageDetails: PageDetails2) {
        this.pageDetails = pageDetails
    }

    override fun setSearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
    }

    private fun openResults() {
        delayedRunner?.debounce {
            openSearchResults()
        }
    }

    private fun openSearchResults() {
        // Does nothing unless both values are set. A non-empty group opens grouped results with
        // groupId and leaves the tile open, while a single listing opens it with index 0 and then
        // closes the tile.
        pageDetails?.let { pageDetails ->

            searchCriteria?.let { searchCriteria ->
                if (groupedNumbers != null && groupedNumbers?.size!! > 0) {
                    ProviderRegistry.provider
                        .openGroupedResults(context, groupedNumbers, groupId, false, pageDetails, searchCriteria)
                } else {
                    ProviderRegistry.provider
                        .openListing(context, listingNumber, 0, pageDetails, searchCriteria, null)
                    close()
                }
            }
        }
    }

    fun close() {
        closeListener?.onClose()
    }

    fun toggleFavourite() {
        delayedRunner?.debounce {
            toggleFavouriteOnServer()
        }
    }

    // Only onConfirm does any work. It requests the opposite of the current favourite and skips
    // the request when listingNumber or favourite is null. This method leaves the favourite field
    // and the icon unchanged.
    private fun toggleFavouriteOnServer() {
        val emptyCallback: ActionCallback = object : ActionCallback {
            override fun onStart() {
            }

            override fun onConfirm() {

                listingNumber?.let { listingNumber ->

                    favourite?.let { isFavourite ->
                        UserFavouriteSummary.toggleFavourite(listingNumber, null, isFavourite.not(), null)
                    }
                }
            }

            override fun onDismiss() {
            }
        }
        val asyncTaskRunner = AsyncTaskRunner()
        asyncTaskRunner.execute(emptyCallback)
    }
}
