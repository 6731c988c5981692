/*
 * Feeds chip suggestions into the popup list. Text from the entry box goes into CompletionFilter,
 * which returns a text chip, cached suggestions or fresh ones from AutoCompletionView.
 * publishResults then refills the adapter and shows, resizes or dismisses the popup. A row click
 * comes back through selectItem and adds that chip to the view.
 */
package com.seltazo.component.tokenAutoComplete

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ListPopupWindow
import android.widget.TextView
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.util.TextFormatter2 as StringChecks

class CompletionAdapter(context: Context, private val popupWindow: ListPopupWindow?, private val completionView: AutoCompletionView) : ArrayAdapter<Chip>(context, LayoutIds.autocompleteRow) {
    private var filter: CompletionFilter? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    init {
        // clear and addAll do not notify on their own. publishResults calls notifyDataSetChanged
        // once, after the list is refilled.
        setNotifyOnChange(false)
    }

    override fun getFilter(): Filter {
        if (this.filter == null) {
            this.filter = CompletionFilter()
        }

        // The filter is created once and reused, so its cached suggestions carry over from one
        // keystroke to the next.
        return this.filter!!
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return item?.viewType ?: 0
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val workingView = inflateRowView(inflater, view)

        val item = getItem(position)

        if (item != null) {
            val title = workingView.findViewById<TextView>(ViewIds.title)
            // Rows show the chip's auto-complete text as the title and its type label as the
            // subtitle.
            title.text = item.title
            val subtitle = workingView.findViewById<TextView>(ViewIds.subtitle)
            subtitle.text = item.subtitle
        }

        return workingView
    }

    override fun getViewTypeCount(): Int {
        return 3
    }

    /**
     * Reuses the given row view or inflates a new one
     * @param inflater The inflater to use
     * @param view The view to reuse, if any
     * @return The row view
     */
    private fun inflateRowView(inflater: LayoutInflater, view: View?): View {
        var workingView = view
        if (workingView == null) {
            workingView = inflater.inflate(LayoutIds.autocompleteRow, null)
        }

        return workingView
    }

    fun selectItem(position: Int) {
        val chip = getItem(position)
        if (chip != null) {
            // Adds the chip through the view's public addChip2, which fires the add event.
            completionView.addChip2(chip)
        }
    }

    private fun updatePopupHeight(count: Int) {
        if (context is Activity) {
            val typedValue = TypedValue()
            val theme = context.theme
            theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
            val returnMetrics = DisplayMetrics()
            (context as Activity).windowManager
                    .defaultDisplay.getMetrics(returnMetrics)
            val actionBarHeight = typedValue.getDimension(returnMetrics).toInt()
            // Caps the popup at seven action bar heights. If the action bar size resolved to 56
            // pixels, 10 results give a 392 pixel popup, while 7 or fewer wrap their content.
            if (count > 7) {
                popupWindow?.height = 7 * actionBarHeight
            } else {
                popupWindow?.height = ListPopupWindow.WRAP_CONTENT
            }
        } else {
            popupWindow?.height = ListPopupWindow.WRAP_CONTENT
        }
    }

    inner class CompletionFilter : Filter() {
        private var cachedChips: List<Chip> = ArrayList()

        /**
         * Synchronized because Filter runs performFiltering on a worker thread and the cache is
         * shared between calls.
         */
        @Synchronized private fun filterChips(text: CharSequence): List<Chip> {
            val textString = text.toString()
            /**
             * Special case for when a user has switched on text search
             * numeric search text should be posted
             */
            if (completionView.allowTextSearch && StringChecks.isDigitsOnly(textString)) {
                return ArrayList(listOf<Chip>(SearchTextChip(context, textString)))
            }
            // Under three characters the cache is emptied and no suggestions are returned. Exactly
            // three characters fetches suggestions and caches them.
            if (text.length < 3) {
                cachedChips = ArrayList()
            } else {
                //If text.length is 3 then the chips have not been cached
                if (text.length == 3) {
                    cachedChips = completionView.fetchSuggestions(text)
                } else {
                    // For longer text the cache is narrowed by a case-insensitive prefix match.
                    // With "abc" cached as [Abcd, Abxy], the text "abcd" keeps Abcd. If nothing
                    // matches, suggestions are fetched again and the cache is left as it was.
                    val matchingChips = cachedChips.filter {  it.searchText != null && it.searchText?.startsWith(text, true) == true }

                    return if (matchingChips.isEmpty()) completionView.fetchSuggestions(text) else matchingChips
                }
            }
            return cachedChips
        }

        override fun performFiltering(completionText: CharSequence): Filter.FilterResults {
            val chips = filterChips(completionText)

            val filterResults = Filter.FilterResults()
            filterResults.values = chips
            filterResults.count = chips.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
            // Skips updates while the activity is finishing, changing configuration or destroyed,
            // or when there is no popup. Any of these leaves the old items and popup untouched.
            if (context is Activity && ((context as Activity).isFinishing || (context as Activity).isChangingConfigurations
                            || (context as Activity).isDestroyed || popupWindow == null)) {
                return
            }
            clear()
            if (results.count > 0) {
                addAll(results.values as ArrayList<Chip>)
                notifyDataSetChanged()
                updatePopupHeight(results.count)
                popupWindow?.inputMethodMode = ListPopupWindow.INPUT_METHOD_NEEDED
                popupWindow?.show()
                popupWindow?.listView?.overScrollMode = View.OVER_SCROLL_ALWAYS
            } else {
                // The list was already cleared above. With no results, observers are invalidated
                // and the popup closes.
                notifyDataSetInvalidated()
                popupWindow?.dismiss()
            }
        }
    }
}
