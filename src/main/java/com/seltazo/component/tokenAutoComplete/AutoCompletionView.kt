/*
 * Connects a chip entry box to an autocomplete fragment and a suggestion popup. After
 * attachFragment wires everything, typed text goes through the adapter's filter, which asks this
 * view for suggestions from the fragment and shows them in the popup. Picking a suggestion adds a
 * chip. Chip add and remove callbacks are translated into fragment calls or a bus event. A wrapped
 * input connection lets backspace on empty text remove the last chip.
 */
package com.seltazo.component.tokenAutoComplete

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import com.seltazo.core.models.SearchArea
import org.greenrobot.eventbus.EventBus
import app.search4.ClearPolygonEvent
import searchtext.AutocompleteFragmentView

open class AutoCompletionView(context: Context, attrs: AttributeSet) : TokenChipsView(context, attrs), TokenChipsView.ChipsListener, InputEditTextWithKeyIntercept.InputConnectionWrapperInterface {

    var popupWindow: TokenPopupWindow? = null
        protected set

    private var fragmentView: AutocompleteFragmentView? = null
    var adapter: CompletionAdapter? = null
        protected set

    /**
     * Public entry point the adapter uses to add a picked suggestion through the base addChip; the
     * add event fires by default.
     */
    fun addChip2(item: Chip, fireAddEvent: Boolean = true) {
        super.addChip(item, fireAddEvent)
    }

    /**
     * Looks for the first chip that is equal to item by equals and removes that stored instance.
     * If no chip matches, nothing happens.
     */
    fun removeMatchingChip(item: Chip) {
        var tokenToRemove: Chip? = null
        for (token in chips) {
            if (token == item) {
                tokenToRemove = token
                break
            }
        }
        tokenToRemove?.run {
            super.removeChip(this)
        }
    }

    // type 1 = chip added, type 2 = chip removed
    private fun dispatchChipEvent(chip: Chip?, type: Int) {
        // Text chips submit their text when added and null when removed. Area, developer and
        // development chips pass the type straight to the fragment. Removing a placeholder chip
        // posts a ClearPolygonEvent.
        when (chip) {
            is SearchTextChip -> {
                when (type) {
                    1 -> {
                        fragmentView?.submitSearchText(chip.searchText)
                    }
                    2 -> {
                        fragmentView?.submitSearchText(null)
                    }
                }
            }
            is SearchAreaChip -> {
                val searchAreaList = arrayListOf<SearchArea>()
                // The list holds the chip's one area, or stays empty when the chip has no area.
                val searchArea = searchAreaList.apply { chip.searchArea?.run { add(this) } }
                fragmentView?.onSearchAreasChanged(type, searchArea)
            }
            is DeveloperChip -> {
                val developments = arrayListOf(chip.developer)
                fragmentView?.onDeveloperSummariesChanged(type, developments)
            }
            is DevelopmentChip -> {
                val developments = arrayListOf(chip.development)
                fragmentView?.onDevelopmentSummariesChanged(type, developments)
            }
            is PlaceholderChip -> {
                if (2 == type) {
                    EventBus.getDefault().post(ClearPolygonEvent(true))
                }
            }
        }
        // Runs after every branch, including null and unmatched chip types, so any chip event ends
        // by submitting an empty search text.
        fragmentView?.submitSearchText("")
    }

    /**
     * Must run before suggestions work. Until then the adapter and popup are null, so typing
     * filters nothing and fetchSuggestions returns an empty list. The wrapper is only used for
     * input connections created after this call.
     */
    fun attachFragment(autocompleteFragmentView: AutocompleteFragmentView?, parentView: View?) {
        fragmentView = autocompleteFragmentView
        this.setChipsListener(this)

        popupWindow = TokenPopupWindow(context, parentView)

        adapter = CompletionAdapter(context, popupWindow, this).apply { popupWindow?.setAdapter(this) }

        this.setInputConnectionWrapperInterface(this)
    }

    /**
     * Does nothing on an empty list. With chips [A, B] it removes B.
     */
    fun removeLastChip() {
        if (chips.size > 0) {
            removeMatchingChip(chips[chips.size - 1])
        }
    }

    override fun onSearchTextChanged(text: CharSequence) {
        // The filter works off the calling thread and shows its results through the adapter's
        // publishResults.
        adapter?.filter?.filter(text)
    }

    fun fetchSuggestions(text: CharSequence): List<Chip> {
        // Returns an empty list when no fragment is attached or the fragment returns null.
        return fragmentView?.getSuggestions(text) ?: ArrayList()
    }

    override fun onChipAdded(chip: Chip) {
        dispatchChipEvent(chip, 1)
        popupWindow?.dismiss()
    }

    override fun onChipRemoved(chip: Chip) {
        dispatchChipEvent(chip, 2)
    }

    /**
     * Hands back a wrapper so backspace presses reach DeleteKeyInputConnection before the editor
     * sees them.
     */
    override fun wrapInputConnection(target: InputConnection): InputConnection {
        return DeleteKeyInputConnection(target, this)
    }

    val allowTextSearch: Boolean
        get() {
            // Gives false when there is no fragment, no interaction listener or no autocomplete
            // state.
            fragmentView?.getInteractionListener()?.run { return this.autoCompleteState?.allowTextSearch ?: false }
            return false
        }

    override fun reset() {
        // Removes only text chips, one at a time through removeChip, before the base reset.
        this.chips.forEach {
            (it as? SearchTextChip)?.run {
                removeChip(this)
            }
        }
        super.reset()
    }

    class DeleteKeyInputConnection(target: InputConnection, private val view: AutoCompletionView) : InputConnectionWrapper(target, true) {

        override fun sendKeyEvent(event: KeyEvent): Boolean {
            // Backspace pressed on empty search text removes the last chip and consumes the event.
            // With text "ab", the key goes on to the editor as usual.
            if ((view.searchText.isNullOrEmpty())
                    && event.action == KeyEvent.ACTION_DOWN
                    && event.keyCode == KeyEvent.KEYCODE_DEL) {
                view.removeLastChip()
                return true
            }
            return super.sendKeyEvent(event)
        }
    }

    override fun performClick(): Boolean {
        showKeyboard()
        return super.performClick()
    }

    /**
     * Clears the chip list directly instead of calling removeChip for each chip, then restores the
     * hint and redraws.
     */
    fun clearAll() {
        clearSearchText()
        chips.clear()
        resetHint()
        refreshChips()
    }

}
