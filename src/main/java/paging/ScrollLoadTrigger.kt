/*
 * Asks for more results when a RecyclerView list is scrolled near its end. onScrolled only records
 * the latest vertical delta, and all decisions happen when scrolling goes idle, using the item
 * count and the last visible position. The atTop flag latches after a request, so no second
 * request goes out until the item count grows past the count recorded in minVisiblePosition. reset
 * clears the latch and posts a ResetPagingEvent on the default EventBus.
 */
package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SponsoredBoostedListingViewHolder as SearchResultsAdapter
import app.search4.LoadNextPageEvent
import app.search4.ResetPagingEvent
import org.greenrobot.eventbus.EventBus

class ScrollLoadTrigger(private val linearLayoutManager: LinearLayoutManager, private val searchResultsAdapter: SearchResultsAdapter) : RecyclerView.OnScrollListener() {
    /**
     * Holds the vertical delta from the latest onScrolled call. It stays set after scrolling
     * stops, so isScrollingDown reflects the last movement.
     */
    private var dy = 0
    private var minVisiblePosition = 0
    private var atTop = false
    private val threshold = 3

    private val isScrollingDown: Boolean
        get() = dy > 0

    fun reset() {
        atTop = false
        EventBus.getDefault().post(ResetPagingEvent())
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val totalItem = linearLayoutManager.getItemCount()
        val visibleItem = linearLayoutManager.findLastVisibleItemPosition()

        // The list shrank, for example after new results replaced the old ones. Lower the recorded
        // count so that growth is measured from here, and if the list is now empty, latch until
        // items arrive.
        if (totalItem < minVisiblePosition) {
            minVisiblePosition = totalItem
            if (totalItem == 0) atTop = true
        }

        // Clears the latch on the next idle whose count is greater than the recorded one, and
        // records that count.
        if (atTop and (totalItem > minVisiblePosition)) {
            atTop = false
            minVisiblePosition = totalItem
        }

        // Acts only if the latch was open at the start of this idle pass.
        if (isScrollingDown && !atTop) {
            // Ask for more items once the visible item comes within the threshold of the end
            if (totalItem < visibleItem + threshold) {
                searchResultsAdapter.onRefresh()
                atTop = true
                minVisiblePosition = totalItem
            }

            // Checked separately from the latch set just above, so reaching the last item posts
            // LoadNextPageEvent even in the same pass that called onRefresh.
            if (visibleItem == totalItem - 1) {
                EventBus.getDefault().post(LoadNextPageEvent())
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        this.dy = dy
    }

    companion object {
        private var tag = ScrollLoadTrigger::class.java.simpleName
    }
}
