/*
 * Shows a button that opens a popup menu of sort orders and writes the chosen order into the
 * search criteria. setup builds the menu from the criteria and must run before any click, since
 * onClick shows the popup that setup created. setup runs on each SearchCriteriaWithAgency event,
 * and again on attach when detach has dropped the popup. A chosen item maps to an order from 1 to
 * 8 and is recorded as a recent search when the order changed, and a SortOrderChangedEvent is then
 * posted.
 */
package com.seltazo.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.AppCompatButton
import com.seltazo.core.models.SearchCriteria
import app.util.SearchCriteriaManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.search4.SearchCriteriaWithAgency
import app.search4.SortOrderChangedEvent
import app.resources.LayoutRes
import app.resources.ViewIds

class TabSortSearchResultsButton @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    AppCompatButton(context, attrs), View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    private var popupMenu: PopupMenu? = null
    /**
     * Kept across detach so onAttachedToWindow can rebuild the popup; onMenuItemClick changes its
     * orderType in place.
     */
    private var searchCriteria: SearchCriteria? = null

    @Subscribe
    fun onSearchCriteriaChanged(event: SearchCriteriaWithAgency) {
        setup(event.searchCriteria)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Detach drops the popup; rebuild it from the kept criteria so the restored click can show it.
        if (popupMenu == null) searchCriteria?.let { setup(it) }
        // Restores the listener that onDetachedFromWindow cleared; onFinishInflate sets it for the
        // first attach.
        setOnClickListener(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener(this)
    }

    override fun onClick(v: View) {
        popupMenu!!.show()
    }

    /**
     * Each call makes a new PopupMenu. searchType 3 selects the secondary menu resource and any
     * other value the primary one. The two rent items show only for searchType 2. An orderType
     * outside 1 to 8 leaves every item unchecked.
     */
    fun setup(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
        popupMenu = PopupMenu(context, this)
        popupMenu!!.menuInflater.inflate(
            if (searchCriteria.searchType == 3) LayoutRes.sortMenuSecondary
            else LayoutRes.sortMenuPrimary, popupMenu!!.menu
        )
        popupMenu!!.setOnMenuItemClickListener(this)
        val showRent = searchCriteria.searchType == 2
        val itemSeventhId = ViewIds.menuSeventhTab
        val itemEighthId = ViewIds.menuEighthTab
        val itemSeventh = popupMenu!!.menu.findItem(itemSeventhId)
        itemSeventh?.isVisible = showRent

        val itemEighth = popupMenu!!.menu.findItem(itemEighthId)
        itemEighth?.isVisible = showRent

        when (searchCriteria.orderType) {
            1 -> setMenuItemChecked(ViewIds.menuFirst)
            2 -> setMenuItemChecked(ViewIds.menuSecond)
            3 -> setMenuItemChecked(ViewIds.menuThird)
            4 -> setMenuItemChecked(ViewIds.menuFourth)
            5 -> setMenuItemChecked(ViewIds.menuFifth)
            6 -> setMenuItemChecked(ViewIds.menuSixth)

            // Uses the tab-specific ids, which onMenuItemClick also maps to 7 and 8.
            7 -> setMenuItemChecked(itemSeventhId)

            8 -> setMenuItemChecked(itemEighthId)
        }
    }

    private fun setMenuItemChecked(menuItemId: Int) {
        val menuItem = popupMenu!!.menu.findItem(menuItemId)
        // The null check skips an id that the inflated menu does not contain.
        menuItem?.isChecked = true
    }

    /**
     * An unknown item returns false before anything changes. If the criteria are missing, the item
     * is still checked and the event still posted. This class records the recent search with
     * false, where the phone variant passes true.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val sc: SearchCriteria? = searchCriteria
        if (sc != null) { //if this didn't get set for some reason, just ignore this call
            val initialOrderValue = sc.orderType
            val targetOrderValue: Int
            targetOrderValue = when (item.itemId) {
                ViewIds.menuFirst -> 1
                ViewIds.menuSecond -> 2
                ViewIds.menuThird -> 3
                ViewIds.menuFourth -> 4
                ViewIds.menuFifth -> 5
                ViewIds.menuSixth -> 6
                ViewIds.menuSeventhTab -> 7
                ViewIds.menuEighthTab -> 8
                else -> return false
            }
            sc.orderType = targetOrderValue
            if (initialOrderValue != sc.orderType) {
                SearchCriteriaManager.instance.recordRecentSearch(sc, false)
            }
        }
        item.isChecked = true
        EventBus.getDefault().post(SortOrderChangedEvent())
        return true
    }

    override fun onDetachedFromWindow() {
        // Paired with the guarded register on attach; the popup is dropped here and rebuilt on the
        // next attach.
        EventBus.getDefault().unregister(this)
        setOnClickListener(null)
        if (popupMenu != null) {
            popupMenu!!.setOnMenuItemClickListener(null)
            popupMenu = null
        }
        super.onDetachedFromWindow()
    }
}
