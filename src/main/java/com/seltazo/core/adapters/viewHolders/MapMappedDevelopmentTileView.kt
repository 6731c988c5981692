/*
 * Binds a map tile for a development: bindDevelopment fills the price, suburb, description and
 * photo views from plain values and stores the ids and close listener that the click handlers
 * later read. A tap on the whole tile, active only while attached to a window, goes through the
 * shared delayedRunner to openDevelopment, which needs setPageDetails and setSearchCriteria to
 * have been called first. A tap on the suburb text posts an AreaSelection event, and a tap on the
 * container only closes. The view registers as an observer of one weakly held LifecycleOwner at a
 * time.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.view.impl.BindingCardView
import androidx.core.content.ContextCompat
import app.ui.binding.MapMappedDevelopmentTileViewBinding
import app.search4.AreaSelection
import ui.CloseableFragment
import interfaces.PageDetails2
import org.greenrobot.eventbus.EventBus
import app.resources.ColorRes
import app.resources.DrawableRes
import app.resources.ResourceIds
import timing.Debouncer
import app.util.ProviderRegistry
import app.util.TextFormatter2
import java.lang.ref.WeakReference

class MapMappedDevelopmentTileView(context: Context, attrs: AttributeSet?) : BindingCardView<MapMappedDevelopmentTileViewBinding>(context, attrs), EnquiryTileView
{
    private var closeListener: CloseableFragment.CloseListener? = null

    private val delayedRunner = Debouncer()

    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null

    private var searchCriteria: SearchCriteria? = null

    private var pageDetails: PageDetails2? = null

    private var searchArea: SearchArea? = null

    private var developmentId = 0

    // Also clears searchArea on every bind, so a recycled tile never carries over the previous
    // development's area.
    private fun setSuburb(suburb : String?) {
        searchArea = null

        if (!TextFormatter2.isBlankText(suburb)) {
            binding.bedroomsText.text = suburb
            binding.bedroomsText.setTextColor(ContextCompat.getColor(context, ColorRes.SUBURB))
            binding.bedroomsText.visibility = View.VISIBLE
        } else {
            binding.bedroomsText.visibility = View.GONE
        }
    }

    private fun setDefaultIcon() {
        binding.image.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.DEFAULT_ICON))
    }

    private fun setTextOrHide(view : TextView?, text : String?) {

        if (!TextFormatter2.isBlankText(text)) {
            view?.text = text
            view?.visibility = View.VISIBLE
        } else {
            view?.visibility = View.GONE
        }
    }

    override fun doCleanup() {
        super.doCleanup()

        lifecycleOwnerRef?.let {
            it.get()?.lifecycle?.removeObserver(this)
        }
    }

    // Goes through the same delayedRunner as scheduleOpenDevelopment. The posted list holds
    // searchArea only when it is non-null, so it has either zero or one entry.
    fun postSearchArea()
    {
        delayedRunner.debounce {
            val selectedSearchAreas = ArrayList<SearchArea>()

            searchArea?.let {
                selectedSearchAreas.add(it)
            }

            EventBus.getDefault().post(AreaSelection(selectedSearchAreas, 1))
        }
    }

    fun bindDevelopment(
        priceFrom: String?,
        priceTo: String?,
        imageUrl: String?,
        developmentId : Int,
        description: String?,
        suburb: String?,
        closeListener: CloseableFragment.CloseListener?,
        grouped : Boolean,
        placeHolderTile : Boolean        ) {

        this.closeListener = closeListener
        this.developmentId = developmentId

        // The no-price layout is chosen only when both ends are null or equal the empty-price
        // string. For example, a null priceFrom with an empty-price priceTo takes this branch,
        // while a priceFrom of "R1" takes the else branch.
        if ((priceFrom == null ||  priceFrom == resources.getString(ResourceIds.emptyPrice)) &&  (priceTo == null ||  priceTo == resources.getString(ResourceIds.emptyPrice))) {

            binding.priceText.setText(ResourceIds.noPriceMessage)
            // The width is in pixels and pins the view to that exact width. The else branch resets
            // the min and max widths to undo it.
            binding.priceText.width = 20
            binding.priceText.maxLines = 2

            //hide the other price views
            binding.sizeText.visibility = View.GONE
            binding.addressText.visibility = View.GONE
            binding.bathroomsText.visibility= View.GONE

        }else{

            setTextOrHide(binding.priceText, priceFrom)
            // The address view is not forced visible here, so it stays hidden whenever priceTo is
            // blank.
            setTextOrHide(binding.addressText, priceTo)
            // A recycled tile may have been bound without a price: undo that bind's width, line
            // limit and hidden views.
            binding.priceText.minWidth = 0
            binding.priceText.maxWidth = Int.MAX_VALUE
            binding.priceText.maxLines = Int.MAX_VALUE
            binding.sizeText.visibility = View.VISIBLE
            binding.bathroomsText.visibility = View.VISIBLE
        }

        setSuburb(suburb)
        setTextOrHide(binding.titleText, description)
        loadImage(imageUrl, placeHolderTile)

        // Grouped tiles only hide the progress bar. Ungrouped tiles get the default icon, and
        // their progress bar visibility is left as it was.
        if (grouped) {
            binding.progressBar.visibility = View.GONE
        } else {
            setDefaultIcon()
        }

        binding.bedroomsText.setOnClickListener {
            postSearchArea()
        }

        binding.container.setOnClickListener {
            close()

        }
    }

    fun close() {
        closeListener?.onClose()
    }

    // Clicks are wired on attach and removed on detach, so a detached tile ignores taps.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setOnClickListener {
            scheduleOpenDevelopment()
        }
    }

    override fun onDetachedFromWindow() {
        setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Every bind and loader method reads binding, so this has to run before any of them.
        binding = MapMappedDevelopmentTileViewBinding.bind(this)
    }

    private fun openDevelopment()
    {
        // If either value has not been set, the tap does nothing and the tile stays open. close()
        // runs only after a successful open.
        pageDetails?.let { pageDetails ->

            searchCriteria?.let { searchCriteria ->
                ProviderRegistry.provider.openDevelopmentResults(context, developmentId, pageDetails, searchCriteria)

                close()
            }
        }
    }

    fun scheduleOpenDevelopment() {
        delayedRunner.debounce {
            openDevelopment()
        }
    }

    // The observer is removed from the previous owner first, so the view is registered with at
    // most one owner. The weak reference lets the owner be collected, and in that case there is
    // nothing left to remove.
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

    fun loadImage(imageURL: String?, isPlaceHolder: Boolean) {
        if (isPlaceHolder) {
            binding.photo.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.PLACEHOLDER))
        } else {
            binding.photo.loadImage(imageURL)
        }
    }
}
