/*
 * Shows map info-window details as a RecyclerView list of listing or development tiles.
 * updateItems replaces the whole backing list and redraws every row. getItemViewType picks a type
 * from each item's class, and onCreateViewHolder inflates the matching tile. onBindViewHolder
 * casts the holder and the item back to that same pair before binding. The context, searchCriteria
 * and pageDetails given to the constructor are handed to every holder created.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.models.PageDetails2
import app.resources.LayoutIds
import com.seltazo.core.adapters.viewHolders.MapDevelopmentTileView
import com.seltazo.core.adapters.viewHolders.MapDevelopmentViewHolder
import com.seltazo.core.adapters.viewHolders.MapListingTileView
import com.seltazo.core.adapters.viewHolders.MapListingViewHolder
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.map.DevelopmentMapInfoWindowDetail
import com.seltazo.core.models.map.ListingMapInfoWindowDetail
import com.seltazo.core.models.map.MapInfoWindowDetail

class MapResultsAdapter(private val context: Context, private val searchCriteria: SearchCriteria,
                        private val pageDetails: PageDetails2
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType; unknownViewType goes to any item that is
     * neither a listing nor a development detail.
     */
    private val unknownViewType = -1
    private val listingViewType = 0
    private val developmentViewType = 1

    private var items: MutableList<MapInfoWindowDetail> = mutableListOf()

    /**
     * Passing null leaves the list empty. notifyDataSetChanged is used because old and new lists
     * are not compared, so every visible row is rebound.
     */
    fun updateItems(newItems: List<MapInfoWindowDetail>?) {
        items.clear()
        newItems?.let { items.addAll(it) }
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is ListingMapInfoWindowDetail -> listingViewType
            is DevelopmentMapInfoWindowDetail -> developmentViewType
            else -> unknownViewType
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            listingViewType -> {
                val listingViewHolder = viewHolder as MapListingViewHolder
                val listingInfo = items[position] as ListingMapInfoWindowDetail

                listingViewHolder.bind(listingInfo)

                // Only the final row gets zero elevation; with 4 items, position 3 matches.
                if (position == (items.size - 1)) {
                    listingViewHolder.setElevation(0f)
                }
            }
            developmentViewType -> {
                val developmentViewHolder = viewHolder as MapDevelopmentViewHolder
                val developmentInfo = items[position] as DevelopmentMapInfoWindowDetail

                developmentViewHolder.bind(developmentInfo)

                if (position == (items.size - 1)) {
                    developmentViewHolder.setElevation(0f)
                }
            }
        }
    }

    /**
     * Any viewType other than developmentViewType, including unknownViewType, gets a listing tile.
     * The cast of context to LifecycleOwner throws unless the adapter was built with a context
     * that implements it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            developmentViewType -> {
                val mappedTileView = inflater.inflate(LayoutIds.layout_tile_mapped_development, parent, false) as MapDevelopmentTileView
                MapDevelopmentViewHolder(mappedTileView, context as LifecycleOwner, pageDetails, searchCriteria)
            }
            else -> {
                val mappedTileView = inflater.inflate(LayoutIds.layout_tile_mapped_listing, parent, false) as MapListingTileView
                MapListingViewHolder(mappedTileView, context as LifecycleOwner, pageDetails, searchCriteria)
            }
        }
    }
}
