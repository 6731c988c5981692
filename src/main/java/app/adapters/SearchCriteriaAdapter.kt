/*
 * Shows search criteria as checkbox rows and tracks which ones stay ticked. setCriteria fills both
 * the full list and the selected list. Each bind sets the checkbox from the selected list, and
 * checkbox changes add to or remove from that list, which getSelectedCriteria exposes.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckBoxRowBinding
import com.seltazo.core.adapters.viewHolders.RecentSearchViewHolder
import com.seltazo.core.models.SearchCriteria

class SearchCriteriaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val criteria: MutableList<SearchCriteria> = mutableListOf()
    private val selectedCriteria: MutableList<SearchCriteria> = mutableListOf()

    /**
     * Adding skips an entry whose hashCode equals that of one already selected, while unticking
     * removes by equals.
     */
    private fun onCriteriaChecked(criteria: SearchCriteria, checkbox: CompoundButton, checked: Boolean) {
        if (checked) {
            var exists = false
            selectedCriteria.forEach { c ->
                if(c.hashCode() == criteria.hashCode()){
                    exists = true
                }
            }

            if(!exists){
                selectedCriteria.add(criteria)
            }
        }
        else {
            selectedCriteria.remove(criteria)
        }
    }

    fun getSelectedCriteria(): List<SearchCriteria>{
        // Returns the adapter's own mutable list, so later ticks show up in what the caller holds.
        return selectedCriteria
    }

    // Every criterion starts out selected
    fun setCriteria(list: MutableList<SearchCriteria>?) {
        criteria.clear()
        selectedCriteria.clear()

        if (null != list) {
            criteria.addAll(list)
            selectedCriteria.addAll(list)
        }

        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return criteria.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val saved = criteria[position]
        val holder = viewHolder as RecentSearchViewHolder
        // The listener is detached first so that setting the recycled checkbox's state in bind
        // does not fire the previous row's handler and change the selection.
        holder.getCheckbox().setOnCheckedChangeListener(null)
        holder.bind(selectedCriteria.contains(saved), saved.searchType, saved.descriptionString)
        holder.getCheckbox().setOnCheckedChangeListener { checkbox, checked -> onCriteriaChecked(saved, checkbox, checked) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val bind = CheckBoxRowBinding.inflate(inflater, parent, false)
        return RecentSearchViewHolder(bind)
    }
}
