/*
 * Shows one development on a map as a card tile and turns taps into navigation, an area-selection
 * event or closing the tile. bind2 fills the price, suburb, title and image views and wires the
 * suburb and container taps. The whole-tile tap is attached in onAttachedToWindow and removed on
 * detach. Search and area actions run through one Debouncer and use the page details and criteria
 * stored by the EnquiryTileView setters, so those setters must run before a tap can navigate. The
 * lifecycle owner is held weakly; the tile is added to its lifecycle as an observer and removed
 * again in doCleanup or on a new owner.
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
import common.PageDetails2
import androidx.core.content.ContextCompat
import app.ui.binding.MapDevelopmentTileViewBinding
import debounce.Debouncer
import app.search4.AreaSelection
import ui.CloseableFragment
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import com.seltazo.R
import app.util.ProviderRegistry
import app.util.TextFormatter2

class MapDevelopmentTileView(context: Context, attrs: AttributeSet?) : BindingCardView<MapDevelopmentTileViewBinding>(context, attrs), EnquiryTileView {

    private val executor = Debouncer()
    /**
     * Weak, so the tile does not keep its owner alive; setLifecycleOwner and doCleanup both check
     * get() before removing the observer.
     */
    private var lifecycleOwner: WeakReference<LifecycleOwner>? = null

    /**
     * Cleared on every bind by setSuburb; postSearchArea adds it to the posted list only when it
     * is non-null.
     */
    private var area: SearchArea? = null
    private var closeListener: CloseableFragment.CloseListener? = null
    private var developmentId: Int = 0
    private var pageDetails: PageDetails2? = null
    private var criteria: SearchCriteria? = null

    private val views: MapDevelopmentTileViewBinding
        get() = binding as MapDevelopmentTileViewBinding

    fun bind2(priceFrom: String?, priceTo: String?, imageUrl: String?, developmentId: Int, description: String?, suburb: String?, closeListener: CloseableFragment.CloseListener?, grouped: Boolean, placeHolderTile: Boolean) {
        this.closeListener = closeListener
        this.developmentId = developmentId

        // The price block counts as present when either bound value is non-null and differs from
        // the noPrice string. For example, priceFrom null and priceTo equal to noPrice takes the
        // else branch, which shows the no-price message in a narrowed two-line price view and
        // hides the size, address and bathrooms views.
        if ((priceFrom != null && priceFrom != resources.getString(R.string.noPrice)) || (priceTo != null && priceTo != resources.getString(R.string.noPrice))) {
            setTextOrHide(views.priceText, priceFrom)
            setTextOrHide(views.addressText, priceTo)
            // A recycled tile may have been bound without a price: undo that bind's width, line
            // limit and hidden views.
            views.priceText.minWidth = 0
            views.priceText.maxWidth = Int.MAX_VALUE
            views.priceText.maxLines = Int.MAX_VALUE
            views.sizeText.visibility = View.VISIBLE
            views.bathroomsText.visibility = View.VISIBLE
        } else {
            views.priceText.setText(R.string.noPriceMessage)
            views.priceText.setWidth(20)
            views.priceText.setMaxLines(2)
            views.sizeText.visibility = View.GONE
            views.addressText.visibility = View.GONE
            views.bathroomsText.visibility = View.GONE
        }

        setSuburb(suburb)
        setTextOrHide(views.titleText, description)
        // Placeholder tiles get the bundled drawable instead of loading imageUrl.
        setImage(imageUrl, placeHolderTile)

        // Grouped tiles only hide the progress bar; ungrouped tiles instead set the default
        // drawable on the separate image view.
        if (grouped)
            views.progressBar.visibility = View.GONE
        else
            setDefaultImage()

        // Listeners are reassigned on each bind, replacing those left by a previous bind on a
        // recycled tile.
        views.bedroomsText.setOnClickListener({ onSearchAreaClicked(this) })
        views.container.setOnClickListener({ onCloseClicked(this) })
    }

    override fun doCleanup() {
        super.doCleanup()
        if (this.lifecycleOwner != null && lifecycleOwner != null && lifecycleOwner?.get() != null) {
            this.lifecycleOwner?.get()?.lifecycle?.removeObserver(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set here rather than in bind2 and cleared in onDetachedFromWindow, so a tile that is off
        // screen holds no tile click listener.
        this.setOnClickListener({ onSearchClicked(this) })
    }

    override fun onDetachedFromWindow() {
        this.setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding must exist before bind2 or any setter runs, because views casts binding.
        val binding = MapDevelopmentTileViewBinding.bind(this)
        this.binding = binding
    }

    override fun setLifecycleOwner(owner: LifecycleOwner) {
        // Removes the observer from the previous owner if it is still alive, so re-owning a tile
        // does not leave it observing two lifecycles.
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

    fun close() {
        if (this.closeListener != null) this.closeListener!!.onClose()
    }

    fun openSearchArea() {
        // Both debounced actions share executor, so a search tap and an area tap go through the
        // same Debouncer.
        executor.debounce { postSearchArea(this@MapDevelopmentTileView) }
    }

    fun search() {
        executor.debounce { navigateToSearch(this@MapDevelopmentTileView) }
    }

    fun setImage(imageURL: String?, isPlaceHolder: Boolean) {
        // Load from URL or fallback to default placeholder if isPlaceHolder is true
        if (isPlaceHolder) {
            views.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.placeholderImage))
        } else {
            views.photo.loadImage(imageURL)
        }
    }

    private fun setDefaultImage() {
        views.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.defaultImage))
    }

    private fun setTextOrHide(view: TextView?, text: String?) {
        // Empty text hides the view instead of showing it blank; a null view is skipped by the
        // safe calls.
        if (!TextFormatter2.isEmpty(text)) {
            view?.text = text
            view?.visibility = View.VISIBLE
        } else {
            view?.visibility = View.GONE
        }
    }

    private fun setSuburb(suburb: String?) {
        this.area = null

        if (!TextFormatter2.isEmpty(suburb)) {
            views.bedroomsText.text = suburb
            views.bedroomsText.setTextColor(ContextCompat.getColor(context, R.color.suburbText))
            views.bedroomsText.visibility = View.VISIBLE
        } else {
            views.bedroomsText.visibility = View.GONE
        }
    }

    companion object {
        private fun onCloseClicked(view: MapDevelopmentTileView) {
            view.close()
        }

        private fun navigateToSearch(view: MapDevelopmentTileView) {
            // Navigation needs both page details and criteria; without them nothing opens, but the
            // tile still closes.
            if (view.pageDetails != null && view.criteria != null)
                ProviderRegistry.provider.navigateToDevelopmentSearch(view.context, view.developmentId, view.pageDetails!!, view.criteria!!)

            view.close()
        }

        private fun postSearchArea(view: MapDevelopmentTileView) {
            // Holds at most one area: the tile's area when set, otherwise the list stays empty;
            // the event carries it with the constant 1.
            val selectedAreas = ArrayList<SearchArea>()

            if (view.area != null) selectedAreas.add(view.area as SearchArea)

            EventBus.getDefault().post(AreaSelection(selectedAreas, 1))
        }

        private fun onSearchAreaClicked(view: MapDevelopmentTileView) {
            view.openSearchArea()
        }

        private fun onSearchClicked(view: MapDevelopmentTileView) {
            view.search()
        }
    }
}
