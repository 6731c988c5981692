/*
 * Backs a list view of travel-time destinations kept in an in-memory list, and re-renders through
 * notifyDataSetChanged after every change. Each row gets a fresh binding and a LocationViewHolder
 * built with the current start location. The holder's listener calls back into the adapter to
 * remove or clear entries and posts SavedSearchChange events on the default EventBus.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.search4.SavedSearchChange
import app.ui.binding.TravelTimeDestinationBinding
import app.util.CollectionUtils
import com.seltazo.core.adapters.viewHolders.LocationViewHolder
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.travelTime.TravelTimeLocation
import org.greenrobot.eventbus.EventBus

class TravelTimeAdapter(private val mContext: Context, private var startLocation: Coordinates?) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    private val items = ArrayList<TravelTimeLocation>()

    private fun removeItem(location: TravelTimeLocation?) {
        items.remove(location)
        notifyDataSetChanged()
    }

    fun addLocation(travelTimeLocation: TravelTimeLocation) {
        items.add(travelTimeLocation)
        notifyDataSetChanged()
    }

    fun addLocations(wayPoints: List<TravelTimeLocation>) {
        items.addAll(wayPoints)
        notifyDataSetChanged()
    }

    /**
     * Returns a new list that copies the entries, or null instead of an empty list when there are
     * none.
     */
    fun getLocations(): List<TravelTimeLocation>? {
        if (count == 0) return null
        val locations = ArrayList<TravelTimeLocation>()
        for (i in 0 until count) {
            locations.add(getItem(i))
        }
        return locations
    }

    override fun getItem(position: Int): TravelTimeLocation {
        // With no entries, a new blank TravelTimeLocation is returned for any position instead of
        // indexing into the empty list.
        return if (CollectionUtils.isEmpty(items)) TravelTimeLocation()
        else items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun setStartLocation(startLocation: Coordinates) {
        this.startLocation = startLocation
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return if (CollectionUtils.isEmpty(items)) 0
        else items.size
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = getItem(position)
        val b = TravelTimeDestinationBinding.inflate(inflater, parent, false)
        val holder = LocationViewHolder(mContext, b, startLocation)
        holder.bind(item, position == 0)

        holder.setListener(object : LocationViewHolder.LocationActionListener {

            override fun onLocationConfirmed(location: TravelTimeLocation?) {
                // While more than one entry remains, the confirmed entry is removed and Removed is
                // posted. The last entry is never removed: if it is valid, its name and location
                // are set to null and Updated is posted, otherwise Dismiss is posted. For example,
                // with two rows, confirming one leaves a single row, and confirming that row then
                // clears it in place.
                if (this@TravelTimeAdapter.count > 1) {
                    removeItem(location)
                    EventBus.getDefault().post(SavedSearchChange(SavedSearchChange.ChangeStatus.Removed))
                } else {
                    if (location != null && location.isValid()) {
                        location.name = null
                        location.location = null
                        EventBus.getDefault().post(SavedSearchChange(SavedSearchChange.ChangeStatus.Updated))
                    } else {
                        EventBus.getDefault().post(SavedSearchChange(SavedSearchChange.ChangeStatus.Dismiss))
                    }
                    this@TravelTimeAdapter.notifyDataSetChanged()

                }
            }

            override fun isVisible(): Boolean {
                // The answer depends on whether the final entry is valid; with no entries it is
                // true.
                return if (this@TravelTimeAdapter.count > 0) {
                    val location = this@TravelTimeAdapter.getItem(this@TravelTimeAdapter.count - 1)
                    location?.isValid() == true
                } else true

            }
        })

        return b.root
    }


}
