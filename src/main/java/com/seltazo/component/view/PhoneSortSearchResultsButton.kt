/*
 * Shows the sort options as a vertical list of radio rows inside a card, with a toggle button that
 * shows or hides the card, and keeps the checked radio in step with the shared search criteria.
 * Criteria arrive from SearchCriteriaManager at construction, from setSearchCriteria, or from a
 * SearchCriteriaWithAgency event while the view is attached, and each arrival runs
 * refreshControls. Row taps, radio changes and the toggle all go through one Debouncer. A newly
 * checked radio maps to an order from 1 to 8, which is written into the criteria, recorded as a
 * recent search and posted as a SearchCriteriaHolder.
 */
package com.seltazo.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.PopupMenu
import com.seltazo.core.models.SearchCriteria
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.util.SearchCriteriaManager
import app.ui.binding.SortButtonsBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ub.ErrorReporter
import uc.Debouncer
import app.search4.SearchCriteriaHolder
import app.search4.SearchCriteriaWithAgency
import app.search4.SortOrderChangedEvent
import app.resources.ViewIds

@SuppressLint("NonConstantResourceId")
open class PhoneSortSearchResultsButton @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : BaseBindingLinearLayout<SortButtonsBinding>(context, attrs), PopupMenu.OnMenuItemClickListener {
    /**
     * Read from SearchCriteriaManager when the view is built, so it can be set before any event
     * arrives. setSearchCriteria and events replace the reference, and the order handlers change
     * its orderType in place.
     */
    private var searchCriteria: SearchCriteria? = SearchCriteriaManager.instance.criteriaFrom(context)
    // true while the controls are synced from the criteria, so the checked-change handlers ignore those updates
    protected var mSetup = false
    /**
     * Created in onFinishInflate; before that, each post method does nothing because of the safe
     * call.
     */
    private var debouncer: Debouncer? = null

    /**
     * EventBus calls this only while the view is registered, which is from attach to detach.
     */
    @Subscribe
    fun onSearchCriteriaChanged(event: SearchCriteriaWithAgency) {
        searchCriteria = event.searchCriteria
        refreshControls()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check stops a second attach from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        // Unregistering before the superclass call stops events from refreshing a view that is
        // leaving the window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
    }

    /**
     * Lets the host push criteria directly, including before attach, when events cannot yet reach
     * the view.
     */
    fun setSearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
        refreshControls()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        orientation = VERTICAL
        // The binding must exist before refreshControls and the listener wiring below, because
        // both read its views.
        binding = SortButtonsBinding.bind(this)
        debouncer = Debouncer()

        // In the layout editor the controls keep the checked states from the XML.
        if (!isInEditMode) {
            refreshControls()
        }

        binding.button.setOnClickListener { v: View -> onToggleButtonClick(v) }

        // Seven row layouts get a click listener here; layoutSecond and layoutThird get none.
        binding.layoutEighth.setOnClickListener { v: View -> onRowButtonClick(v) }
        binding.layoutFifth.setOnClickListener { v: View -> onRowFifthClick(v) }
        binding.layoutSixth.setOnClickListener { v: View -> onRowSixthClick(v) }
        binding.layoutNinth.setOnClickListener { v: View -> onRowNinthClick(v) }


        binding.layoutFirst.setOnClickListener { v: View -> onRowFirstClick(v) }
        binding.layoutSeventh.setOnClickListener { v: View -> onRowSeventhClick(v) }
        binding.layoutFourth.setOnClickListener { v: View -> onRowFourthClick(v) }

        // All nine radios end in postCheckedChange, and the wrappers differ only in name.
        // applyOrderChange tells the radios apart by object identity.
        binding.radioEighth.setOnCheckedChangeListener { v: CompoundButton, b: Boolean -> onOrderOneChecked(v, b) }
        binding.radioFifth.setOnCheckedChangeListener { v: CompoundButton, b: Boolean -> onOrderTwoChecked(v, b) }
        binding.radioSixth.setOnCheckedChangeListener { v: CompoundButton, b: Boolean -> onOrderThreeChecked(v, b) }
        binding.radioNinth.setOnCheckedChangeListener { v: CompoundButton, b: Boolean -> onOrderSixChecked(v, b) }

        binding.radioThird.setOnCheckedChangeListener { v: CompoundButton, b: Boolean -> onOrderFourChecked(v, b) }
        binding.radioSeventh.setOnCheckedChangeListener { v: CompoundButton, b: Boolean -> onOrderFiveChecked(v, b) }
        binding.radioFourth.setOnCheckedChangeListener { v: CompoundButton, b: Boolean -> onSecondOrderFourChecked(v, b) }

        binding.radioFirst.setOnCheckedChangeListener { v: CompoundButton, b: Boolean -> onOrderSevenChecked(v, b) }
        binding.radioSecond.setOnCheckedChangeListener { v: CompoundButton, b: Boolean -> onOrderEightChecked(v, b) }
    }

    /**
     * Public, so other code can send a click through the same debouncer. A null view is accepted
     * and ignored later.
     */
    fun postRowClick(v: View?) {
        debouncer?.debounce { toggleCheckedForView(v) }
    }

    private fun onToggleButtonClick(v: View) {
        postToggleVisibility()
    }

    fun postToggleVisibility() {
        debouncer?.debounce { toggleFilterVisibility() }
    }

    private fun onRowButtonClick(v: View) {
        postRowClick(v)
    }

    private fun onRowFifthClick(v: View) {
        postRowClick(v)
    }

    private fun onRowSixthClick(v: View) {
        postRowClick(v)
    }

    private fun onRowNinthClick(v: View) {
        postRowClick(v)
    }

    private fun onRowSeventhClick(v: View) {
        postRowClick(v)
    }

    private fun onRowFirstClick(v: View) {
        postRowClick(v)
    }

    private fun onRowFourthClick(v: View) {
        postRowClick(v)
    }

    private fun onOrderOneChecked(v: CompoundButton, b: Boolean) {
        postCheckedChange(v, b)
    }

    private fun onOrderFiveChecked(v: CompoundButton, b: Boolean) {
        postCheckedChange(v, b)
    }

    private fun onOrderFourChecked(v: CompoundButton, b: Boolean) {
        postCheckedChange(v, b)
    }

    private fun onOrderSevenChecked(v: CompoundButton, b: Boolean) {
        postCheckedChange(v, b)
    }

    private fun onOrderEightChecked(v: CompoundButton, b: Boolean) {
        postCheckedChange(v, b)
    }

    private fun onOrderTwoChecked(v: CompoundButton, b: Boolean) {
        postCheckedChange(v, b)
    }

    private fun onOrderThreeChecked(v: CompoundButton, b: Boolean) {
        postCheckedChange(v, b)
    }

    private fun onOrderSixChecked(v: CompoundButton, b: Boolean) {
        postCheckedChange(v, b)
    }

    private fun onSecondOrderFourChecked(v: CompoundButton, b: Boolean) {
        postCheckedChange(v, b)
    }

    /**
     * Called for checked and unchecked changes alike; applyOrderChange drops the unchecked ones.
     */
    fun postCheckedChange(button: CompoundButton, checked: Boolean) {
        debouncer?.debounce { applyOrderChange(checked, button) }
    }

    /**
     * Setting a radio here fires its checked-change listener, so a row tap reaches
     * applyOrderChange through a second debounced step. Tapping the row of the option that is
     * already checked changes nothing.
     */
    private fun toggleCheckedForView(v: View?) {
        if (v != null && bindingIsSet) {
            // Matches the clicked view against the radio ids and the row layout holding each radio
            // (layout_first holds radio_third, layout_second radio_first, layout_third
            // radio_second), and only the first matching unchecked radio is changed.
            if ((v.id == ViewIds.radioEighth || v === binding.layoutEighth) && !binding.radioEighth.isChecked) {
                binding.radioEighth.isChecked = !binding.radioEighth.isChecked
            } else if ((v.id == ViewIds.radioFifth || v === binding.layoutFifth) && !binding.radioFifth.isChecked) {
                binding.radioFifth.isChecked = !binding.radioFifth.isChecked
            } else if ((v.id == ViewIds.radioSixth || v === binding.layoutSixth) && !binding.radioSixth.isChecked) {
                binding.radioSixth.isChecked = !binding.radioSixth.isChecked
            } else if ((v.id == ViewIds.radioThird || v === binding.layoutFirst) && !binding.radioThird.isChecked) {
                binding.radioThird.isChecked = !binding.radioThird.isChecked
            } else if ((v.id == ViewIds.radioFourth || v === binding.layoutFourth) && !binding.radioFourth.isChecked) {
                binding.radioFourth.isChecked = !binding.radioFourth.isChecked
            } else if ((v.id == ViewIds.radioSeventh || v === binding.layoutSeventh) && !binding.radioSeventh.isChecked) {
                binding.radioSeventh.isChecked = !binding.radioSeventh.isChecked
            } else if ((v.id == ViewIds.radioNinth || v === binding.layoutNinth) && !binding.radioNinth.isChecked) {
                binding.radioNinth.isChecked = !binding.radioNinth.isChecked
            } else if ((v.id == ViewIds.radioFirst || v === binding.layoutSecond) && !binding.radioFirst.isChecked) {
                binding.radioFirst.isChecked = !binding.radioFirst.isChecked
            } else if ((v.id == ViewIds.radioSecond || v === binding.layoutThird) && !binding.radioSecond.isChecked) {
                binding.radioSecond.isChecked = !binding.radioSecond.isChecked
            }
        }
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
     */
    private fun toggleFilterVisibility() {
        if (bindingIsSet) {
            binding.card.visibility = if (binding.card.visibility == VISIBLE) GONE else VISIBLE
        }
    }

    /**
     * Sets every radio from orderType and the row visibility from searchType; null criteria change
     * nothing. Example: searchType 3 with orderType 4 hides layoutSeventh and layoutFirst, shows
     * layoutFourth, and checks both radioThird and radioFourth. searchType 2 also shows
     * layoutSecond and layoutThird, the rows for orders 7 and 8.
     */
    private fun refreshControls() {
        mSetup = true
        try {
            val sc = searchCriteria
            if (sc != null) {
                binding.layoutSeventh.visibility = if (sc.searchType != 3) VISIBLE else GONE
                binding.layoutFourth.visibility = if (sc.searchType == 3) VISIBLE else GONE
                binding.layoutFirst.visibility = if (sc.searchType == 3) GONE else VISIBLE
                binding.radioEighth.isChecked = sc.orderType == 1
                binding.radioFifth.isChecked = sc.orderType == 2
                binding.radioSixth.isChecked = sc.orderType == 3
                binding.radioThird.isChecked = sc.orderType == 4
                binding.radioFourth.isChecked = sc.orderType == 4
                binding.radioSeventh.isChecked = sc.orderType == 5
                binding.radioNinth.isChecked = sc.orderType == 6
                binding.layoutSecond.visibility = if (sc.searchType == 2) VISIBLE else GONE
                binding.layoutThird.visibility = if (sc.searchType == 2) VISIBLE else GONE
                binding.radioFirst.isChecked = sc.orderType == 7
                binding.radioSecond.isChecked = sc.orderType == 8
            }
        } finally {
            // Reset in finally so that an exception during the refresh cannot leave the change
            // handlers muted.
            mSetup = false
        }
    }

    /**
     * Starts from the current orderType, so a radio that is not matched leaves the order as it
     * was. Example: with orderType 2, checking radioSixth gives 3, which differs, so the criteria
     * are updated, recorded with true and posted. Checking radioFifth gives 2, and nothing
     * happens.
     */
    private fun applyOrderChange(checked: Boolean, buttonView: CompoundButton) {
        try {
            if (mSetup) {
                return
            }
            if (checked) {
                // With no criteria this throws, and the catch below reports the exception rather
                // than letting it escape.
                val searchCriteria = searchCriteria!!
                var orderId = searchCriteria.orderType
                if (bindingIsSet) {
                    if (buttonView === binding.radioEighth) {
                        orderId = 1
                    } else if (buttonView === binding.radioFifth) {
                        orderId = 2
                    } else if (buttonView === binding.radioSixth) {
                        orderId = 3
                    } else if (buttonView === binding.radioThird || buttonView === binding.radioFourth) {
                        orderId = 4
                    } else if (buttonView === binding.radioSeventh) {
                        orderId = 5
                    } else if (buttonView === binding.radioNinth) {
                        orderId = 6
                    } else if (buttonView === binding.radioFirst) {
                        orderId = 7
                    } else if (buttonView === binding.radioSecond) {
                        orderId = 8
                    }
                }
                if (orderId != searchCriteria.orderType) {
                    searchCriteria.orderType = orderId
                    SearchCriteriaManager.instance.recordRecentSearch(searchCriteria, true)
                    EventBus.getDefault().post(SearchCriteriaHolder(searchCriteria))
                }
            }
        } catch (e: NullPointerException) {
            ErrorReporter.getInstance().report(e)
        }
    }

    /**
     * orderType is written before handleSortEvent is called, so that method can compare the old
     * value with the new one. An unknown item returns false and leaves the criteria alone.
     * menuFourth and menuFourthAlt both give 4.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val searchCriteria = searchCriteria!!
        val initialOrderType = searchCriteria.orderType
        return when (item.itemId) {
            ViewIds.menuFirst -> {
                searchCriteria.orderType = 1
                handleSortEvent(initialOrderType, searchCriteria, item)
            }
            ViewIds.menuSecond -> {
                searchCriteria.orderType = 2
                handleSortEvent(initialOrderType, searchCriteria, item)
            }
            ViewIds.menuThird -> {
                searchCriteria.orderType = 3
                handleSortEvent(initialOrderType, searchCriteria, item)
            }
            ViewIds.menuFourth, ViewIds.menuFourthAlt -> {
                searchCriteria.orderType = 4
                handleSortEvent(initialOrderType, searchCriteria, item)
            }
            ViewIds.menuFifth -> {
                searchCriteria.orderType = 5
                handleSortEvent(initialOrderType, searchCriteria, item)
            }
            ViewIds.menuSixth -> {
                searchCriteria.orderType = 6
                handleSortEvent(initialOrderType, searchCriteria, item)
            }
            ViewIds.menuSeventh -> {
                searchCriteria.orderType = 7
                handleSortEvent(initialOrderType, searchCriteria, item)
            }
            ViewIds.menuEighth -> {
                searchCriteria.orderType = 8
                handleSortEvent(initialOrderType, searchCriteria, item)
            }
            else -> false
        }
    }

    /**
     * Records a recent search only when the order changed. It always checks the item and posts
     * SortOrderChangedEvent, so choosing the current order still notifies listeners.
     */
    private fun handleSortEvent(initialOderType: Int, sc: SearchCriteria, menuItem: MenuItem): Boolean {
        if (initialOderType != sc.orderType) {
            SearchCriteriaManager.instance.recordRecentSearch(sc, true)
        }

        menuItem.isChecked = true
        EventBus.getDefault().post(SortOrderChangedEvent())
        return true
    }
}
