/*
 * A dropdown for choosing a minimum price (mRangeType 1) or a maximum price (mRangeType 2) in a
 * search filter. Its options come from a SearchFilterListener and are shown in a PriceSpinnerPopup
 * that is built lazily. A value not in the list becomes a CustomPriceRange, typed through the
 * inherited custom-value popup. Each selection goes through applySelection, which sets mState,
 * refreshes the label and, when asked, notifies the listener. initialize must run first;
 * updateRanges later reloads the options and keeps a listed choice only if it is still offered.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.seltazo.App
import com.seltazo.core.models.CustomPriceRange
import com.seltazo.core.models.PriceRange
import app.ui.binding.PriceSpinnerBinding
import app.resources.ResourceIds
import interfaces.SearchFilterListener

@SuppressLint("NonConstantResourceId")
class PriceSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    PopupSelectorView<PriceSpinnerBinding>(context, attrs, defStyle) {

    // Range type 1 edits the minimum price, 2 the maximum price.
    private var priceFilter: SearchFilterListener? = null
    /**
     * Null until initialize runs with a non-null listener; setPrice(Double) and hidePopup return
     * early while this is null.
     */
    private var priceRanges: List<PriceRange>? = null
    /**
     * Null means no choice, and the view then shows only the title as its hint.
     */
    private var selectedRange: PriceRange? = null

    /**
     * Reset to null on every options reload, so the next hidePopup builds a popup holding the new
     * list.
     */
    private var popup: PriceSpinnerPopup? = null

    /**
     * Any range type other than 2 gets the minimum title.
     */
    private fun getPriceTitle(): String {
        if (mRangeType == 2) {
            return App.getStringValue(ResourceIds.maxPriceTitle)
        } else {
            return App.getStringValue(ResourceIds.minPriceTitle)
        }
    }

    /**
     * A range whose displayValue is "Any" is shown like no selection: the title line is hidden and
     * the hint shows the title. Any other selection shows the title above its own toString.
     */
    private fun updateDisplay() {
        if (selectedRange != null && selectedRange!!.displayValue != "Any") {
            (binding as PriceSpinnerBinding).content.titleText.visibility = VISIBLE
            (binding as PriceSpinnerBinding).content.titleText.setText(getPriceTitle())
            (binding as PriceSpinnerBinding).content.hintText.text = selectedRange.toString()
        } else {
            (binding as PriceSpinnerBinding).content.titleText.visibility = GONE
            (binding as PriceSpinnerBinding).content.hintText.text = getPriceTitle()
        }
    }

    /**
     * Without a listener this returns early and keeps the old options and popup.
     */
    private fun loadPriceRanges(price: PriceRange?) {
        if (priceFilter == null) return

        priceRanges = if (mRangeType == 2) {
            priceFilter!!.getPriceToOptions(price) as List<PriceRange>
        } else {
            priceFilter!!.getPriceFromOptions(price) as List<PriceRange>
        }

        popup = null
    }

    /**
     * Any open dropdown is closed first. mState becomes 2 for a custom value and 1 otherwise. When
     * announce is false, as in initialize, the listener is not notified, and a range type other
     * than 1 or 2 never notifies it.
     */
    private fun applySelection(range: PriceRange?, announce: Boolean) {
        popup?.dismiss()
        selectedRange = range
        mState = if (this.isCustomRange) 2 else 1
        updateDisplay()
        if (priceFilter != null && announce) {
            if (mRangeType == 2) {
                priceFilter!!.onPriceToChanged(range)
            } else if (mRangeType == 1) {
                priceFilter!!.onPriceFromChanged(range)
            }
        }
    }

    /**
     * A linear scan by exact Double equality in which the first match wins. For example, 150000.0
     * finds an option valued 150000.0, while 150000.5 returns null. Callers check that priceRanges
     * is non-null.
     */
    private fun findRange(price: Double): PriceRange? {
        for (i in priceRanges!!.indices) {
            val range = priceRanges!!.get(i)
            if (range.value == price) {
                return range
            }
        }

        return null
    }

    /**
     * The typed text is parsed as a Double and checked against the opposite bound; null means the
     * value is valid.
     */
    override fun formatValue(value: String?): String? {
        return getRangeError(value!!.toDouble())
    }

    fun getCurrentPrice(): PriceRange? {
        return selectedRange
    }

    /**
     * Prepares the inherited custom-value popup, preloads it with a custom selection, closes the
     * list dropdown and switches to price mode before showing it.
     */
    override fun showPopup() {
        super.createPopup()

        if (selectedRange is CustomPriceRange) {
            mCustomValuePopup!!.setPriceRange(selectedRange)
        }

        popup?.dismiss()
        mCustomValuePopup!!.setPriceMode(true)
        super.showPopup()
    }

    /**
     * After the inherited popup closes, the list dropdown is shown under this view. Its width is
     * at least this view's measured width, so 200 px of content in a 320 px view gives 320.
     */
    override fun hidePopup() {
        super.hidePopup()

        if (popup == null) {
            if (priceRanges == null) return
            popup = PriceSpinnerPopup(context, this, priceRanges!!)
            popup!!.isFocusable = true
            popup!!.isOutsideTouchable = true
            popup!!.width = Math.max(
                popup!!.measureContentWidth(),
                measuredWidth
            )
            popup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        popup!!.showAsDropDown(this)
        popup!!.update()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = PriceSpinnerBinding.bind(this)
    }

    /**
     * A minimum above the current maximum, or a maximum below the current minimum, gets the
     * invalid range message. For example, 500000 as a minimum against a 400000 maximum fails.
     * Equal values, a null price or a missing opposite bound all return null.
     */
    fun getRangeError(price: Double?): String? {
        if (price != null) {
            if (mRangeType == 1 && priceFilter!!.getPriceTo() != null && price > priceFilter!!.getPriceTo()!!) {
                return App.getStringValue(ResourceIds.invalidPriceRange)
            }

            if (mRangeType == 2 && priceFilter!!.getPriceFrom() != null && price < priceFilter!!.getPriceFrom()!!) {
                return App.getStringValue(ResourceIds.invalidPriceRange)
            }
        }

        return null
    }

    /**
     * Always wraps the price in CustomPriceRange, even if it equals a listed option, unlike
     * setPrice(Double).
     */
    fun setCustomPrice(price: Double?) {
        setPrice(CustomPriceRange(price!!))
    }


    override fun setCustomValue(value: String) {
        setCustomPrice(value.toDouble())
    }

    /**
     * Prefers a listed option with an equal value and falls back to a custom range.
     */
    fun setPrice(value: Double) {
        if (priceRanges == null) return
        val range = findRange(value)
        setPrice(range ?: CustomPriceRange(value))
    }

    fun setPrice(price: PriceRange?) {
        applySelection(price, true)
    }

    /**
     * Resets the selection without notifying the listener, then loads the options with no price.
     */
    fun initialize(rangeType: Int, priceFilter: SearchFilterListener?) {
        mRangeType = rangeType
        this.priceFilter = priceFilter
        applySelection(null, false)
        loadPriceRanges(null)
    }

    val isCustomRange: Boolean
        get() = selectedRange is CustomPriceRange

    fun updateRanges(price: PriceRange?) {

        // Only a listed selection is remembered, by value, so it can be found again in the
        // reloaded list; a value no longer offered clears the selection without notifying the
        // listener.
        val currentPrice: Double? = if (selectedRange != null && !isCustomRange) selectedRange!!.value else null

        loadPriceRanges(price)

        if (!isCustomRange) {
            selectedRange = if (currentPrice != null) findRange(currentPrice) else null
        }

        updateDisplay()
    }
}
