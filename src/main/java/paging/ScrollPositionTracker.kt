/*
 * Reports three things to a PositionListener: a request to load more near the end of the list, the
 * edge item seen when scrolling settles or stops, and changes of the first completely visible
 * item. Loading is decided in onScrolled, using the ready flag and the item count recorded in
 * minVisiblePosition. onScrollStateChanged only reads positions and uses the direction saved by
 * the last onScrolled call. reset reopens loading from an empty count.
 */
package paging

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollPositionTracker(private val linearLayoutManager: LinearLayoutManager, private val listener: PositionListener) : RecyclerView.OnScrollListener() {

    private var dy = 0
    private var minVisiblePosition = 0
    private val threshold = 4
    /**
     * When true, either loadMore has been sent or nothing has loaded yet. The tracker then waits
     * for the item count to grow past minVisiblePosition before it can fire again.
     */
    private var ready = true
    /**
     * Holds the last reported first completely visible position. reset leaves it unchanged.
     */
    private var lastPosition = RecyclerView.NO_POSITION

    /**
     * Stores and reports a new first completely visible position. NO_POSITION is ignored, so the
     * last known position survives an empty layout, and repeated settling and idle callbacks
     * report each position only once.
     */
    private fun hasPositionChanged(): Boolean {
        val position = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        if (position >= 0 && lastPosition != position) {
            lastPosition = position
            return true
        }
        return false
    }

    fun reset() {
        minVisiblePosition = 0
        ready = true
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            // The edge item depends on the last scroll direction
            val position = if (dy > 0) linearLayoutManager.findLastVisibleItemPosition() else linearLayoutManager.findFirstVisibleItemPosition()
            val view: View? = linearLayoutManager.findViewByPosition(position)
            // The listener is notified only if a view exists for that position and at least part
            // of it is on screen. Settling followed by idle can report the same item twice.
            if (view != null && linearLayoutManager.isViewPartiallyVisible(view, false, true)) {
                listener.onItemVisible(position)
            }
            if (hasPositionChanged()) {
                listener.onPositionChanged(lastPosition)
            }
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        this.dy = dy
        val totalItem = linearLayoutManager.getItemCount()
        val visibleItem = linearLayoutManager.findLastVisibleItemPosition()

        // The list shrank, so lower the recorded count. If it emptied, wait for any items before
        // loading is armed again.
        if (totalItem < minVisiblePosition) {
            minVisiblePosition = totalItem
            if (totalItem == 0) ready = true
        }

        // Arms loading once the count exceeds the recorded one, for example 0 then 20 after the
        // first page. This can happen in the same call that fires loadMore below.
        if (ready && (totalItem > minVisiblePosition)) {
            ready = false
            minVisiblePosition = totalItem
        }

        // For example, with 20 items and last visible position 17, 17 + 4 = 21 > 20 fires
        // loadMore. ready then blocks further calls until more than 20 items exist. A zero delta
        // never fires.
        if (this.dy != 0 && !ready && (visibleItem + threshold) > totalItem) {
            listener.loadMore()
            ready = true
        }
    }

    interface PositionListener {
        fun loadMore()
        fun onItemVisible(position: Int)
        fun onPositionChanged(position: Int)
    }
}
