/*
 * Shows enquiry rows mixed with paging rows in a RecyclerView. Callers replace or clear the whole
 * list, which triggers a full redraw. getItemViewType maps each item's class to a view type,
 * onCreateViewHolder inflates the tile for that type, and onBindViewHolder casts the holder back
 * and binds the item. Enquiry holders also receive the owning screen as a weakly held
 * LifecycleOwner.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import com.seltazo.core.adapters.viewHolders.PagerTileView
import com.seltazo.core.adapters.viewHolders.PagerViewHolder
import com.seltazo.core.adapters.viewHolders.PropertyEnquiryTile
import com.seltazo.core.adapters.viewHolders.PropertyEnquiryViewHolder
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.UserEnquiryDetail
import java.lang.ref.WeakReference

class EnquiryAdapter(ownerContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds null when the context is not a LifecycleOwner, so enquiry holders then get a null
     * owner. The weak reference keeps the adapter from holding the screen alive.
     */
    private  val ownerRef: WeakReference<LifecycleOwner> = WeakReference(ownerContext as? LifecycleOwner)

    private var enquiries: List<Any> = listOf()

    fun clearEnquiries(){
        enquiries = listOf()
        notifyDataSetChanged()
    }

    fun setEnquiries(newEnquiries: List<Any>) {
        enquiries = newEnquiries
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return enquiries.size
    }

    /**
     * Type 0 is a UserEnquiryDetail and type 1 a PageDetails. Any other item class throws, so
     * lists given to setEnquiries may hold only these two.
     */
    override fun getItemViewType(position: Int): Int {
        return when (enquiries[position]) {
            is UserEnquiryDetail -> 0
            is PageDetails -> 1
            else -> throw IllegalArgumentException("Unsupported view type at position $position")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = enquiries[position]) {
            is UserEnquiryDetail -> (holder as PropertyEnquiryViewHolder).bindEnquiry(item)
            is PageDetails -> (holder as PagerViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                // Throws if the inflated root is not a PropertyEnquiryTile.
                val layout = (inflater.inflate(LayoutIds.propertyEnquiryTile, parent, false) as? PropertyEnquiryTile)!!
                PropertyEnquiryViewHolder(layout, ownerRef.get(), PageDetails(), SearchCriteria(1))
            }
            1 -> {
                val layout = (inflater.inflate(LayoutIds.pagerTile, parent, false) as? PagerTileView)!!
                PagerViewHolder(layout)
            }
            else -> throw IllegalArgumentException("Unsupported view type $viewType")
        }
    }
}
