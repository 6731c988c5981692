package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.seltazo.App
import com.seltazo.core.models.CustomSizeRange
import com.seltazo.core.models.SizeRange
import app.ui.binding.SizeSpinnerBinding
import interfaces.SearchActionListener
import app.resources.ResourceIds
import kotlin.math.max

/**
 * A spinner which allows to select a minimum or a maximum size.
 */
@SuppressLint("NonConstantResourceId")
class SizeSpinner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : PopupSelectorView<SizeSpinnerBinding>(context, attrs, defStyle) {

    /**
     * Null until loadSizes runs with a filter; setSize(Int?) ignores calls before then and
     * hidePopup requires it.
     */
    private var sizes: List<SizeRange>? = null
    var hintText: String? = null
    private var popup: SizeDropdownPopup? = null
    private var sizeRange: SizeRange? = null
    private var searchFilter: SearchActionListener? = null
    private var sizeType: SizeType? = SizeType.ErfSize

    val currentSize: SizeRange?
        get() = sizeRange

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SizeSpinnerBinding.bind(this)
    }

    override fun showPopup() {
        createPopup()
        if (sizeRange is CustomSizeRange) {
            // Relies on createPopup having created the custom-value popup, and pre-fills it with
            // the current custom value.
            mCustomValuePopup!!.setSizeRange(sizeRange)
        }

        // Close the dropdown so only one popup is on screen.
        popup?.dismiss()
        super.showPopup()
    }

    override fun hidePopup() {
        super.hidePopup()

        // Hiding the custom-value popup brings back the dropdown list. It is built lazily and
        // reset to null by loadSizes, so a changed list is rebuilt on the next show.
        if (popup == null) {
            popup = SizeDropdownPopup(context, this, sizes!!)
            popup?.isFocusable = true
            popup?.isOutsideTouchable = true
            // Wide enough for the longest item but never narrower than the spinner: items 240px
            // and spinner 180px give 240.
            popup?.width = max(popup!!.measureMaxItemWidth(), measuredWidth)
            popup?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        popup?.showAsDropDown(this)
        popup?.update()
    }

    /**
     * toInt throws NumberFormatException for text that is not an integer or exceeds the Int range.
     */
    override fun formatValue(cleanedValue: String?): String? = validateSize(cleanedValue!!.toInt())

    override fun setCustomValue(cleanedValue: String) = setCustomSize(cleanedValue.toInt())

    private fun applySize(sizeRange: SizeRange?, setValue: Boolean) {
        popup?.dismiss()
        this.sizeRange = sizeRange
        // State 2 marks a custom value, 1 a listed bucket.
        mState = if (isCustomSize()) 2 else 1

        updateTextLabels()
        // Only the label changes when no filter is set or when configure clears the value, so
        // clearing never writes a null bound back.
        if (searchFilter == null || !setValue) {
            return
        }

        val value = this.sizeRange?.value
        // Range type 2 writes the minimum bound, 1 the maximum; any other type writes nothing. A
        // null size type falls back to the plain size.
        if (mRangeType == 2) {
            when (sizeType) {
                SizeType.Size -> searchFilter!!.onSizeFromChanged(value)
                SizeType.ErfSize -> searchFilter!!.onErfSizeFromChanged(value)
                SizeType.FloorSize -> searchFilter!!.onFloorSizeFromChanged(value)
                else -> searchFilter!!.onSizeFromChanged(value)
            }
        } else if (mRangeType == 1) {
            when (sizeType) {
                SizeType.Size -> searchFilter!!.onSizeToChanged(value)
                SizeType.ErfSize -> searchFilter!!.onErfSizeToChanged(value)
                SizeType.FloorSize -> searchFilter!!.onFloorSizeToChanged(value)
                else -> searchFilter!!.onSizeToChanged(value)
            }
        }
    }

    private fun updateTextLabels() {
        // With no value or the "Any" bucket, the hint takes the value's place and its small label
        // is hidden.
        if (sizeRange == null || sizeRange.toString() == "Any") {
            binding.footer.hintLabel.visibility = View.GONE
            binding.footer.valueLabel.text = hintText
        } else {
            binding.footer.hintLabel.visibility = View.VISIBLE
            binding.footer.hintLabel.text = hintText
            binding.footer.valueLabel.text = sizeRange.toString()
        }
    }

    /**
     * Sets the current size. The size is looked up by value. If the value cannot be resolved to
     * a specific bucket, customised size (with the same value) is set.
     *
     * @param newValue value to set, can be null
     */
    fun setSize(newValue: Int?) {
        if (sizes == null) {
            return
        }
        // An exact bucket match wins; otherwise a non-null value becomes a custom size and null
        // clears the selection. With buckets 300 and 400, the value 350 yields a custom 350.
        val newSize = findSizeRange(newValue)
        setSize(newSize ?: if (newValue != null) CustomSizeRange(newValue) else null)
    }

    /**
     * Sets the current size range.
     */
    fun setSize(size: SizeRange?) = applySize(size, true)

    private fun getMaxSize(): Int? {
        return when (sizeType) {
            SizeType.Size -> searchFilter!!.getSizeTo()
            SizeType.ErfSize -> searchFilter!!.getErfSizeTo()
            SizeType.FloorSize -> searchFilter!!.getFloorSizeTo()
            else -> searchFilter!!.getSizeTo()
        }
    }

    private fun getMinSize(): Int? {
        return when (sizeType) {
            SizeType.Size -> searchFilter!!.getSizeFrom()
            SizeType.ErfSize -> searchFilter!!.getErfSizeFrom()
            SizeType.FloorSize -> searchFilter!!.getFloorSizeFrom()
            else -> searchFilter!!.getSizeFrom()
        }
    }

    private fun findSizeRange(searchValue: Int?): SizeRange? {
        for (size in sizes!!) {
            // Returns the first bucket with an equal value; null never matches.
            if (searchValue != null && size.value == searchValue) {
                return size
            }
        }
        return null
    }

    /**
     * Returns an error message if the value lies outside the filter's size bound for this
     * range type, otherwise null.
     */
    fun validateSize(value: Int?): String? {
        if (value != null) {
            // A min spinner rejects values above the filter's current maximum, a max spinner
            // values below its minimum. Null values and unset bounds pass. A filter must be
            // configured.
            if (mRangeType == 2) {
                val maxValue = getMaxSize()
                if (maxValue != null && value > maxValue) {
                    return App.getStringValue(ResourceIds.size_range_error)
                }
            }

            if (mRangeType == 1) {
                val minValue = getMinSize()
                if (minValue != null && value < minValue) {
                    return App.getStringValue(ResourceIds.size_range_error)
                }
            }
        }
        return null
    }

    /**
     * Sets a custom size.
     *
     * @param size custom size
     */
    fun setCustomSize(size: Int?) = setSize(CustomSizeRange(size!!))

    /**
     * Configures size spinner for a search filter, clears the current size and reloads the sizes.
     *
     * @param rangeType range type of the spinner
     * @param searchFilter filter
     * @param sizeType area type, see [SizeType]
     */
    fun configure(
        rangeType: Int, searchFilter: SearchActionListener?, sizeType: SizeType?
    ) {
        // Fields are set first because applySize and loadSizes read the range type and filter.
        this.sizeType = sizeType
        this.mRangeType = rangeType
        this.searchFilter = searchFilter
        // Clears the selection without writing a null back into the filter.
        applySize(null, false)
        this.loadSizes(null)
    }

    fun isCustomSize(): Boolean = sizeRange is CustomSizeRange

    /**
     * Sizes which can be replaced at any point to reflect latest range changes. For example when
     * one size selection influences other sizes from the list. For example land size with 300m2 can
     * change floor ranges for floor size.
     * @param range range the new sizes are filtered by
     */
    fun replaceSizes(range: SizeRange?) {
        // Remember the bucket value before the list is replaced; custom sizes are kept as they
        // are.
        val value = if (sizeRange != null && !isCustomSize()) sizeRange!!.value else null
        loadSizes(range)
        if (!isCustomSize()) {
            // Re-resolve against the new list; a value no longer offered drops to null. The filter
            // is not updated here.
            sizeRange = if (value != null) findSizeRange(value) else null
        }
        updateTextLabels()
    }

    private fun loadSizes(range: SizeRange?) {
        // Without a filter the previous list and popup stay.
        searchFilter ?: return
        sizes = if (mRangeType == 2) {
            searchFilter?.getSizeFromOptions(range) as List<SizeRange>?
        } else {
            searchFilter?.getSizeToOptions(range) as List<SizeRange>?
        }
        // Forces hidePopup to rebuild the dropdown from the new list.
        popup = null
    }

    enum class SizeType{
        Size,
        ErfSize,
        FloorSize
    }
}
