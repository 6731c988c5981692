/*
 * Lists saved searches, optionally preceded by a prompt row asking the user to turn on
 * notifications. The prompt is added only while the list is empty, at construction and at the
 * start of setSearches, so it lands at index 0 ahead of any searches. addSearches appends and
 * re-sorts newest first, while setSearches replaces the list without sorting. Binding branches on
 * whether the row is the prompt, and search holders get the weakly held lifecycle owner while it
 * is still alive.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.seltazo.core.adapters.viewHolders.LaunchActionViewHolder
import com.seltazo.core.adapters.viewHolders.SavedSearchViewHolder
import com.seltazo.core.models.ISavedSearch
import com.seltazo.core.models.SavedSearchPushNotification
import app.ui.binding.ButtonLayoutBinding2
import app.ui.binding.CardBinding
import java.lang.ref.WeakReference

class SavedSearchAdapter(owner: LifecycleOwner, private val context: Context, private val pushEnabled: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TYPE_SEARCH = 0
        private const val TYPE_PUSH_NOTIFICATION = 1
    }

    private val ownerRef: WeakReference<LifecycleOwner> = WeakReference(owner)
    private val searches: MutableList<ISavedSearch> = mutableListOf()

    init {
        addPushNotificationIfNeeded()
    }

    // Prompts to enable notifications when the list is empty and they are switched off
    private fun addPushNotificationIfNeeded(){
        if(searches.size == 0) {
            // Also requires the pushEnabled flag. The system notification setting is read afresh
            // each time this runs.
            if(pushEnabled && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                searches.add(SavedSearchPushNotification())
            }
        }
    }

    /**
     * Orders newer dates first: a later ss1 returns -1 and an earlier one returns 1. If either
     * date is null, the pair compares as equal.
     */
    private fun compareSearchDates(ss1: ISavedSearch, ss2: ISavedSearch): Int {
        if (ss1.searchDate != null && ss2.searchDate != null && ss1.searchDate!!.compareTo(ss2.searchDate) > 0) {
            return -1
        }

        if (ss1.searchDate != null && ss2.searchDate != null && ss1.searchDate!!.compareTo(ss2.searchDate) < 0) {
            return 1
        }

        return 0
    }

    fun addSearches(savedSearches: List<ISavedSearch>) {
        searches.addAll(savedSearches)
        // Sorts the whole list, including any prompt entry, by date.
        searches.sortWith { ss1, ss2 -> compareSearchDates(ss1, ss2) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return searches.size
    }

    override fun getItemViewType(position: Int): Int {
        return if(searches[position] is SavedSearchPushNotification) {
            TYPE_PUSH_NOTIFICATION
        }
        else {
            TYPE_SEARCH
        }
    }

    fun setSearches(savedSearches: List<ISavedSearch>) {
        searches.clear()
        // Runs after clear so the empty check passes, which places the prompt ahead of the new
        // searches.
        addPushNotificationIfNeeded()
        searches.addAll(savedSearches)
        notifyDataSetChanged()
    }

    fun removeById(id: Int) {
        var indexToRemove: Int? = null

        // Keeps the last index whose id matches. Nothing is removed or notified when no id
        // matches.
        for (i in 0 until searches.size) {
            if (searches[i].id == id) {
                indexToRemove = i
            }
        }

        if (indexToRemove != null) {
            searches.removeAt(indexToRemove)
            notifyItemRemoved(indexToRemove)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if(getItemViewType(position) == TYPE_PUSH_NOTIFICATION){
            val holder = viewHolder as LaunchActionViewHolder
            holder.bindClickListener(context)
        }
        else {
            val holder = viewHolder as SavedSearchViewHolder
            holder.bind(searches[position], context)
            // Skipped when the owner has been released.
            ownerRef.get()?.let { holder.setLifecycleOwner(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_PUSH_NOTIFICATION) {
            val inflater = LayoutInflater.from(parent.context)
            val bind = ButtonLayoutBinding2.inflate(inflater, parent, false)
            return LaunchActionViewHolder(bind)
        }
        else {
            val inflater = LayoutInflater.from(parent.context)
            val bind = CardBinding.inflate(inflater, parent, false)
            return SavedSearchViewHolder(bind)
        }
    }
}
