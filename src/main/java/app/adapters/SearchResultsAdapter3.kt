/*
 * Feeds a RecyclerView with search results of many kinds and appends one pager tile after the last
 * result. getItemViewType maps each result's runtime type to a view-type int, using the grouped
 * flag for listings and the slot for ads. onCreateViewHolder inflates the matching tile and
 * holder, and onBindViewHolder binds the item and reports it back to the fragment. The fragment is
 * held weakly and supplies the lifecycle owner, page details, search criteria and result launcher
 * to the holders. Three ad holders are created once and reused for their slots, and adsBound
 * limits their bulk binding to one pass per setItems.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltazo.core.adapters.viewHolders.AdTileView
import com.seltazo.core.adapters.viewHolders.AdViewHolder
import com.seltazo.core.adapters.viewHolders.DevelopmentTileView
import com.seltazo.core.adapters.viewHolders.DevelopmentTileViewHolder2
import com.seltazo.core.adapters.viewHolders.GroupBoostedListingTileView
import com.seltazo.core.adapters.viewHolders.GroupBoostedListingViewHolder
import com.seltazo.core.adapters.viewHolders.GroupEnhancedListingTileView
import com.seltazo.core.adapters.viewHolders.GroupEnhancedListingViewHolder
import com.seltazo.core.adapters.viewHolders.GroupListingTileView
import com.seltazo.core.adapters.viewHolders.GroupListingViewHolder
import com.seltazo.core.adapters.viewHolders.ListingTileView
import com.seltazo.core.adapters.viewHolders.ListingTileViewHolder
import com.seltazo.core.adapters.viewHolders.NotificationListingTileView
import com.seltazo.core.adapters.viewHolders.NotificationListingViewHolder
import com.seltazo.core.adapters.viewHolders.PagerTileView
import com.seltazo.core.adapters.viewHolders.PagerViewHolder
import com.seltazo.core.adapters.viewHolders.ShowcasedDevelopmentTileView
import com.seltazo.core.adapters.viewHolders.ShowcasedDevelopmentViewHolder
import com.seltazo.core.adapters.viewHolders.SponsoredBoostedListingTileView
import com.seltazo.core.adapters.viewHolders.SponsoredBoostedListingViewHolder
import com.seltazo.core.adapters.viewHolders.SponsoredEnhancedListingTileView
import com.seltazo.core.adapters.viewHolders.SponsoredEnhancedListingViewHolder
import com.seltazo.core.adapters.viewHolders.SponsoredFeaturedListingTileView
import com.seltazo.core.adapters.viewHolders.SponsoredFeaturedListingViewHolder
import com.seltazo.core.adapters.viewHolders.SponsoredPremiumDevelopmentTileView
import com.seltazo.core.adapters.viewHolders.SponsoredPremiumDevelopmentViewHolder
import com.seltazo.core.adapters.viewHolders.SponsoredPremiumListingTileView
import com.seltazo.core.adapters.viewHolders.SponsoredPremiumListingViewHolder
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.homeFeed.NotificationSearchResult
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.BoostedListingSearchResult
import com.seltazo.core.models.searchResults.DFPSearchResult
import com.seltazo.core.models.searchResults.DevelopmentSearchResult
import com.seltazo.core.models.searchResults.EnhancedListingSearchResult
import com.seltazo.core.models.searchResults.FeaturedListingSearchResult
import com.seltazo.core.models.searchResults.ListingSearchResult
import com.seltazo.core.models.searchResults.PremiumDevelopmentSearchResult
import com.seltazo.core.models.searchResults.PremiumListingSearchResult
import com.seltazo.core.models.searchResults.ShowcasedDevelopmentSearchResult
import java.lang.ref.WeakReference
import app.resources.LayoutIds
import search.PageDetails2
import contract.SearchResultsFragment2

/**
 * Takes the fragment only to wrap it in fragmentRef during init; the adapter keeps no strong
 * reference to it after construction.
 */
class SearchResultsAdapter3(searchResultsFragment: SearchResultsFragment2) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in onAttachedToRecyclerView and nulled on detach, so setItems and clear only stop
     * scrolling or clear the view pool while a view is present.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * False until bindAdResults has walked the current items; setItems resets it so each new list
     * gets exactly one pass.
     */
    private var adsBound = false
    /**
     * One holder per ad slot, built by ensureAdHolders on the first onCreateViewHolder and
     * returned for every ad view of that slot instead of inflating new ones. Null when the
     * fragment was unavailable at creation time or after clearAdHolders.
     */
    private var adSlot1Holder: AdViewHolder? = null
    private var adSlot2Holder: AdViewHolder? = null
    private var adSlot3Holder: AdViewHolder? = null
    /**
     * Starts as an empty list; setItems can store null here, and the members that use items!!
     * require it to be non-null.
     */
    private var items: MutableList<BaseSearchResult>? = ArrayList()
    /**
     * Weak, so the adapter does not keep the fragment alive; get() returns null once the fragment
     * is collected, and clearReferences sets the reference itself to null.
     */
    private var fragmentRef: WeakReference<SearchResultsFragment2?>? = null
    private var parentGroup: ViewGroup? = null

    /**
     * Inflates an ad tile into parent without attaching it and wraps it in an AdViewHolder
     * configured from the fragment. Returns null when fragmentRef is null or its fragment is gone,
     * which leaves that slot empty until a later call.
     */
    private fun createAdHolder(parent: ViewGroup): AdViewHolder? {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(LayoutIds.tile_ad, parent, false)
        val adTileView = view as AdTileView
        val fragment = if (fragmentRef != null) fragmentRef?.get() else null
        if (fragment != null) {
            val lifecycleOwner = fragment.lifecycleOwner
            val pageDetails = fragment.pageDetails
            val criteria = fragment.searchCriteria
            return AdViewHolder(adTileView, lifecycleOwner, pageDetails, criteria)
        }
        return null
    }

    /**
     * Fills only the slots that are still null, so repeated calls from onCreateViewHolder create
     * each ad holder once, and a slot whose creation returned null is retried on the next call.
     */
    private fun ensureAdHolders(parent: ViewGroup) {
        if (adSlot1Holder == null) {
            adSlot1Holder = createAdHolder(parent)
        }
        if (adSlot2Holder == null) {
            adSlot2Holder = createAdHolder(parent)
        }
        if (adSlot3Holder == null) {
            adSlot3Holder = createAdHolder(parent)
        }
    }

    /**
     * Walks the whole list and binds every DFPSearchResult to the pre-created holder for its slot,
     * then sets adsBound so later onBindViewHolder calls skip the walk. Example: ads with slots 2
     * and 3 bind adSlot2Holder and adSlot3Holder, while an ad with slot 4, or one whose holder is
     * null, is skipped. adsBound is set even if no ad matched, but stays false when items is null.
     */
    private fun bindAdResults() {
        if (this.items != null && !adsBound) {
            val itemCount = this.items!!.size
            for (i in 0 until itemCount) {
                if (this.items!![i] is DFPSearchResult) {
                    val ad = this.items!![i] as DFPSearchResult
                    // When two ads share a slot, the one later in the list is bound last.
                    if (adSlot1Holder != null && ad.adSlot == AD_SLOT_1) {
                        adSlot1Holder?.bind(ad)
                    } else if (adSlot2Holder != null && ad.adSlot == AD_SLOT_2) {
                        adSlot2Holder?.bind(ad)
                    } else if (adSlot3Holder != null && ad.adSlot == AD_SLOT_3) {
                        adSlot3Holder?.bind(ad)
                    }
                }
            }
            this.adsBound = true
        }
    }

    /**
     * Empties the current list in place, clears the ad holders' content and drops recycled views
     * so holders built for the old results are not reused. The ad holder references themselves are
     * kept; clearAdHolders drops those.
     */
    fun clear() {
        items!!.clear()
        releaseAdHolders()
        if (recyclerView != null && recyclerView?.recycledViewPool != null) {
            recyclerView?.recycledViewPool?.clear()
        }
    }

    /**
     * Calls clear on each existing ad holder; the safe calls skip null slots.
     */
    fun releaseAdHolders() {
        adSlot2Holder?.clear()
        adSlot1Holder?.clear()
        adSlot3Holder?.clear()
    }

    // One extra item at the end for the pager tile
    override fun getItemCount(): Int {
        // An empty list yields 0, so no pager is shown; 10 results yield 11, with the pager at
        // position 10.
        return if (items!!.size == 0) 0 else items!!.size + 1
    }

    /**
     * Positions before the last map to items by runtime type, and the last position is the pager.
     * The checks run top to bottom and the first match wins, so an item that matches several of
     * these types takes the earliest one. Positions at or beyond itemCount throw, and so does any
     * position when the list is empty, because itemCount - 1 is then -1.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < itemCount - 1) {
            val searchResult = if (items != null) items!![position] else null
            if (searchResult is NotificationSearchResult) {
                return VIEW_ITEM_NOTIFICATION
            }
            if (searchResult is PremiumListingSearchResult) {
                return VIEW_ITEM_PREMIUM_LISTING
            }
            if (searchResult is PremiumDevelopmentSearchResult) {
                return VIEW_ITEM_PREMIUM_DEVELOPMENT
            }
            if (searchResult is FeaturedListingSearchResult) {
                return VIEW_ITEM_FEATURED_LISTING
            }
            // For the three listing kinds the grouped flag picks the group tile. For example, a
            // BoostedListingSearchResult with isGroupedListing true gets
            // VIEW_ITEM_GROUP_BOOSTED_LISTING (10), and with false it gets
            // VIEW_ITEM_BOOSTED_LISTING (9).
            if (searchResult is BoostedListingSearchResult) {
                return if (searchResult.isGroupedListing) VIEW_ITEM_GROUP_BOOSTED_LISTING else VIEW_ITEM_BOOSTED_LISTING
            }
            if (searchResult is EnhancedListingSearchResult) {
                return if (searchResult.isGroupedListing) VIEW_ITEM_GROUP_ENHANCED_LISTING else VIEW_ITEM_ENHANCED_LISTING
            }
            if (searchResult is ListingSearchResult) {
                return if (searchResult.isGroupedListing) VIEW_ITEM_GROUP_LISTING else VIEW_ITEM_LISTING
            }
            if (searchResult is DevelopmentSearchResult) {
                return if (searchResult is ShowcasedDevelopmentSearchResult) VIEW_ITEM_SHOWCASED_DEVELOPMENT else VIEW_ITEM_DEVELOPMENT
            }
            // Slot 1 maps to VIEW_ITEM_AD_1 (4), slot 2 maps to VIEW_ITEM_AD_2 (5), and any other
            // slot value maps to VIEW_ITEM_AD_3 (12). A result of none of the checked types
            // reaches the throw, whose message gives the position and itemCount.
            return if (searchResult is DFPSearchResult) {
                if (searchResult.adSlot == AD_SLOT_1) VIEW_ITEM_AD_1 else if (searchResult.adSlot == AD_SLOT_2) VIEW_ITEM_AD_2 else VIEW_ITEM_AD_3
            } else throw RuntimeException(
                String.format(
                    "Position %1\$d is greater than or equal to list size %2\$d",
                    position,
                    itemCount
                )
            )
        } else if (position == itemCount - 1) {
            return VIEW_ITEM_PAGER
        }
        throw RuntimeException(
            String.format(
                "Position %1\$d is greater than or equal to list size %2\$d",
                position,
                itemCount
            )
        )
    }

    /**
     * Replaces the data set. Scrolling is stopped before the list changes, clear() runs, adsBound
     * is reset so the next bind binds the new list's ads, and notifyDataSetChanged makes
     * RecyclerView rebind every visible position.
     */
    fun setItems(items: MutableList<BaseSearchResult>?) {
        if (this.recyclerView != null) {
            recyclerView?.stopScroll()
        }
        // Runs before the assignment, so it acts on the list currently held, not on the incoming
        // one.
        clear()
        this.items = items
        this.adsBound = false
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * Inflates a tile for viewType with attachToRoot false, since RecyclerView attaches item views
     * itself. The tile is wrapped in the matching holder, built from the fragment's lifecycle
     * owner, page details and search criteria. The fragment must be reachable: a null reference or
     * a collected fragment throws at the !! below. Ad view types return the shared slot holder
     * rather than a new one.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        parentGroup = parent
        // Makes sure the slot holders exist before the when, because the ad branches only hand
        // them out.
        ensureAdHolders(parent)
        val fragmentRefValue = if (fragmentRef != null) fragmentRef?.get() else null
        val fragment = fragmentRefValue!!
        val lifecycleOwner = fragment.lifecycleOwner
        when (viewType) {
            // Each branch casts the inflated root to its tile view class, so the layout's root
            // must be that class or the cast throws ClassCastException.
            VIEW_ITEM_SHOWCASED_DEVELOPMENT -> {
                val layoutId = LayoutIds.tile_showcased_development
                val inflatedView = inflater.inflate(layoutId, parent, false)
                val showcasedDevelopmentTileView = inflatedView as ShowcasedDevelopmentTileView
                val pageDetails: PageDetails2 = fragment.pageDetails
                val criteria: SearchCriteria = fragment.searchCriteria
                viewHolder = ShowcasedDevelopmentViewHolder(
                    showcasedDevelopmentTileView,
                    lifecycleOwner,
                    pageDetails,
                    criteria
                )
            }
            VIEW_ITEM_FEATURED_LISTING -> {
                val layoutId = LayoutIds.tile_sponsored_featured_listing
                val inflatedView = inflater.inflate(layoutId, parent, false)
                val sponsoredFeaturedListingTileView =
                    inflatedView as SponsoredFeaturedListingTileView
                val pageDetails: PageDetails2 = fragment.pageDetails
                val criteria: SearchCriteria = fragment.searchCriteria
                viewHolder = SponsoredFeaturedListingViewHolder(
                    sponsoredFeaturedListingTileView, lifecycleOwner, pageDetails, criteria
                )
            }
            VIEW_ITEM_LISTING -> {
                val layoutId = LayoutIds.tile_listing
                val inflatedView = inflater.inflate(layoutId, parent, false)
                val listingTileView = inflatedView as ListingTileView
                val pageDetails: PageDetails2 = fragment.pageDetails
                val criteria: SearchCriteria = fragment.searchCriteria
                viewHolder = ListingTileViewHolder(
                    listingTileView, lifecycleOwner, pageDetails, criteria
                )
            }
            VIEW_ITEM_PREMIUM_LISTING -> {
                val layoutId = LayoutIds.tile_sponsored_premium_listing
                val inflatedView = inflater.inflate(layoutId, parent, false)
                val premiumListingTileView = inflatedView as SponsoredPremiumListingTileView
                val pageDetails: PageDetails2 = fragment.pageDetails
                val criteria: SearchCriteria = fragment.searchCriteria
                viewHolder = SponsoredPremiumListingViewHolder(
                    premiumListingTileView, lifecycleOwner, pageDetails, criteria
                )
            }
            VIEW_ITEM_PREMIUM_DEVELOPMENT -> {
                val layoutId = LayoutIds.tile_sponsored_premium_development
                val inflatedView = inflater.inflate(layoutId, parent, false)
                val premiumDevelopmentTileView = inflatedView as SponsoredPremiumDevelopmentTileView
                val pageDetails: PageDetails2 = fragment.pageDetails
                val criteria: SearchCriteria = fragment.searchCriteria
                viewHolder = SponsoredPremiumDevelopmentViewHolder(
                    premiumDevelopmentTileView, lifecycleOwner, pageDetails, criteria
                )
            }
            VIEW_ITEM_DEVELOPMENT -> {
                val layoutId = LayoutIds.tile_development
                val inflatedView = inflater.inflate(layoutId, parent, false)
                val developmentTileView = inflatedView as DevelopmentTileView
                val pageDetails: PageDetails2 = fragment.pageDetails
                val criteria: SearchCriteria = fragment.searchCriteria
                viewHolder = DevelopmentTileViewHolder2(
                    developmentTileView, lifecycleOwner, pageDetails, criteria
                )
            }
            // The pager holder needs no fragment data at creation; it gets page details in
            // onBindViewHolder.
            VIEW_ITEM_PAGER -> {
                val layoutId = LayoutIds.tile_pager
                val inflatedView = inflater.inflate(layoutId, parent, false)
                val pagerTileView = inflatedView as PagerTileView
                viewHolder = PagerViewHolder(pagerTileView)
            }
            // Ad slots reuse the holders created up front
            VIEW_ITEM_AD_1 -> viewHolder = adSlot1Holder
            VIEW_ITEM_AD_2 -> viewHolder = adSlot2Holder
            VIEW_ITEM_AD_3 -> viewHolder = adSlot3Holder
            VIEW_ITEM_NOTIFICATION -> {
                val layoutId = LayoutIds.tile_notification_listing
                val inflatedView = inflater.inflate(layoutId, parent, false)
                val notificationListingTileView = inflatedView as NotificationListingTileView
                val pageDetails: PageDetails2 = fragment.pageDetails
                val criteria: SearchCriteria = fragment.searchCriteria
                viewHolder = NotificationListingViewHolder(
                    notificationListingTileView, lifecycleOwner, pageDetails, criteria
                )
            }
            VIEW_ITEM_BOOSTED_LISTING -> {
                val layoutId = LayoutIds.tile_sponsored_boosted_listing
                val inflatedView = inflater.inflate(layoutId, parent, false)
                val sponsoredBoostedListingTileView = inflatedView as SponsoredBoostedListingTileView
                val pageDetails: PageDetails2 = fragment.pageDetails
                val criteria: SearchCriteria = fragment.searchCriteria
                viewHolder = SponsoredBoostedListingViewHolder(
                    sponsoredBoostedListingTileView, lifecycleOwner, pageDetails, criteria
                )
            }
            VIEW_ITEM_GROUP_BOOSTED_LISTING -> {
                val layoutId = LayoutIds.tile_group_boosted_listing
                val inflatedView = inflater.inflate(layoutId, parent, false)
                val groupBoostedListingTileView = inflatedView as GroupBoostedListingTileView
                val pageDetails: PageDetails2 = fragment.pageDetails
                val criteria: SearchCriteria = fragment.searchCriteria
                viewHolder = GroupBoostedListingViewHolder(
                    groupBoostedListingTileView, lifecycleOwner, pageDetails, criteria
                )
            }
            VIEW_ITEM_GROUP_LISTING -> {
                val layoutId = LayoutIds.tile_group_listing
                val inflatedView = inflater.inflate(layoutId, parent, false)
                val groupListingTileView = inflatedView as GroupListingTileView
                val pageDetails: PageDetails2 = fragment.pageDetails
                val criteria: SearchCriteria = fragment.searchCriteria
                viewHolder = GroupListingViewHolder(
                    groupListingTileView, lifecycleOwner, pageDetails, criteria
                )
            }
            VIEW_ITEM_ENHANCED_LISTING -> {
                val layoutId = LayoutIds.tile_sponsored_enhanced_listing
                val inflatedView = inflater.inflate(layoutId, parent, false)
                val sponsoredEnhancedListingTileView =
                    inflatedView as SponsoredEnhancedListingTileView
                val pageDetails: PageDetails2 = fragment.pageDetails
                val criteria: SearchCriteria = fragment.searchCriteria
                viewHolder = SponsoredEnhancedListingViewHolder(
                    sponsoredEnhancedListingTileView, lifecycleOwner, pageDetails, criteria
                )
            }
            VIEW_ITEM_GROUP_ENHANCED_LISTING -> {
                val layoutId = LayoutIds.tile_group_enhanced_listing
                val inflatedView = inflater.inflate(layoutId, parent, false)
                val groupEnhancedListingTileView = inflatedView as GroupEnhancedListingTileView
                val pageDetails: PageDetails2 = fragment.pageDetails
                val criteria: SearchCriteria = fragment.searchCriteria
                viewHolder = GroupEnhancedListingViewHolder(
                    groupEnhancedListingTileView, lifecycleOwner, pageDetails, criteria
                )
            }
        }
        // Throws if no branch matched or if the slot holder returned for an ad type is still null.
        return viewHolder!!
    }

    /**
     * Binds ads to their slot holders on the first call after setItems, then binds this position
     * by view type. Where a holder accepts one, it passes the fragment's result launcher, which is
     * null if the fragment is gone. Afterwards it tells the fragment about each non-pager item
     * bound.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Called on every bind, but does work only while adsBound is false.
        bindAdResults()
        val viewType = getItemViewType(position)

        when (viewType) {
            VIEW_ITEM_LISTING -> {
                (viewHolder as ListingTileViewHolder).bindListing(
                    this.items!![position], fragmentRef?.get()?.resultLauncher
                )
            }
            VIEW_ITEM_PREMIUM_LISTING -> {
                (viewHolder as SponsoredPremiumListingViewHolder).bind(
                    this.items!![position], fragmentRef?.get()?.resultLauncher
                )
            }
            VIEW_ITEM_PREMIUM_DEVELOPMENT -> {
                val item = this.items!![position]
                // Criteria are read from the fragment at bind time, so this branch and the
                // showcased, development and pager branches throw if the fragment is unavailable.
                val criteria = fragmentRef!!.get()!!.searchCriteria
                (viewHolder as SponsoredPremiumDevelopmentViewHolder).bind(
                    item, criteria, fragmentRef?.get()?.resultLauncher
                )
            }
            VIEW_ITEM_FEATURED_LISTING -> {
                (viewHolder as SponsoredFeaturedListingViewHolder).bind(
                    this.items!![position], fragmentRef?.get()?.resultLauncher
                )
            }
            // Ad holders are bound again here with the item at this position, in addition to the
            // pass in bindAdResults.
            VIEW_ITEM_AD_1, VIEW_ITEM_AD_2, VIEW_ITEM_AD_3 -> {
                (viewHolder as AdViewHolder).bind(this.items!![position])
            }
            VIEW_ITEM_SHOWCASED_DEVELOPMENT -> {
                val item = this.items!![position]
                val criteria = fragmentRef!!.get()!!.searchCriteria
                (viewHolder as ShowcasedDevelopmentViewHolder).bind(item, criteria)
            }
            VIEW_ITEM_NOTIFICATION -> {
                (viewHolder as NotificationListingViewHolder).bind(this.items!![position])
            }
            VIEW_ITEM_BOOSTED_LISTING -> {
                (viewHolder as SponsoredBoostedListingViewHolder).bind(
                    this.items!![position], fragmentRef?.get()?.resultLauncher
                )
            }
            VIEW_ITEM_GROUP_BOOSTED_LISTING -> {
                (viewHolder as GroupBoostedListingViewHolder).bind(this.items!![position])
            }
            VIEW_ITEM_GROUP_LISTING -> {
                (viewHolder as GroupListingViewHolder).bind(this.items!![position])
            }
            VIEW_ITEM_ENHANCED_LISTING -> {
                (viewHolder as SponsoredEnhancedListingViewHolder).bind(
                    this.items!![position], fragmentRef?.get()?.resultLauncher
                )
            }
            VIEW_ITEM_GROUP_ENHANCED_LISTING -> {
                (viewHolder as GroupEnhancedListingViewHolder).bind(
                    this.items!![position], fragmentRef?.get()?.resultLauncher
                )
            }
            VIEW_ITEM_DEVELOPMENT -> {
                (viewHolder as DevelopmentTileViewHolder2).bind(
                    this.items!![position],
                    fragmentRef!!.get()!!.searchCriteria,
                    fragmentRef?.get()?.resultLauncher
                )
            }
            // The pager has no entry in items, so it is bound from page details alone.
            VIEW_ITEM_PAGER -> (viewHolder as PagerViewHolder).bind(fragmentRef!!.get()!!.pageDetails)
        }
        // Skipped entirely once clearReferences has nulled fragmentRef; otherwise the fragment
        // must still be alive for the !! below.
        fragmentRef?.let {
            if (viewType != VIEW_ITEM_PAGER) {
                val fragment = it.get()!!
                val item = items!![position]
                // True only for the final result, not for the pager: with 10 results, position 9
                // reports true.
                val isLastPosition = position == items!!.size - 1
                fragment.onResultBound(item, isLastPosition)
            }
        }
    }

    /**
     * Returns a copy, so callers can modify it without changing the adapter's list.
     */
    fun getItems() : MutableList<BaseSearchResult> {
        return ArrayList(items!!)
    }

    /**
     * Only drops the references. The next onCreateViewHolder then builds fresh slot holders
     * through ensureAdHolders, provided the fragment is still reachable.
     */
    fun clearAdHolders() {
        adSlot1Holder = null
        adSlot2Holder = null
        adSlot3Holder = null
    }

    /**
     * Releases the adapter's hold on the ad holders and the fragment. After this, the
     * fragment-dependent steps of onCreateViewHolder and onBindViewHolder have no fragment to
     * read.
     */
    fun clearReferences() {
        clearAdHolders()
        fragmentRef = null
    }

    /**
     * View-type ints, all distinct and covering 0 through 15, returned by getItemViewType and
     * switched on in onCreateViewHolder and onBindViewHolder. The AD_SLOT values are compared with
     * DFPSearchResult.adSlot.
     */
    companion object {
        val VIEW_ITEM_NOTIFICATION = 7
        val VIEW_ITEM_BOOSTED_LISTING = 9
        val VIEW_ITEM_GROUP_BOOSTED_LISTING = 10
        val VIEW_ITEM_GROUP_LISTING = 8
        val VIEW_ITEM_ENHANCED_LISTING = 14
        val VIEW_ITEM_GROUP_ENHANCED_LISTING = 15
        private val VIEW_ITEM_LISTING =1
        private val VIEW_ITEM_DEVELOPMENT = 2
        private val VIEW_ITEM_AD_1 = 4
        val VIEW_ITEM_SHOWCASED_DEVELOPMENT = 6
        val VIEW_ITEM_FEATURED_LISTING = 3
        val VIEW_ITEM_PREMIUM_DEVELOPMENT = 13
        val VIEW_ITEM_PREMIUM_LISTING = 0
        val VIEW_ITEM_AD_2 = 5
        private val VIEW_ITEM_AD_3 = 12
        val VIEW_ITEM_PAGER = 11
        private val AD_SLOT_1 = 1
        private val AD_SLOT_2 = 2
        private val AD_SLOT_3 = 3
    }

    /**
     * Stable IDs stay off, so RecyclerView tracks items by position. This runs during
     * construction, before any observer is registered, as setHasStableIds requires.
     */
    init {
        fragmentRef = WeakReference<SearchResultsFragment2?>(searchResultsFragment)

        setHasStableIds(false)
    }

}
