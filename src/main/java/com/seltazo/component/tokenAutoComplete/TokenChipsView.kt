/*
 * A scroll view that places chips in a Material ChipGroup, followed by an inflated text input for
 * search text. The chips list is the source of truth: addChip and removeChip update it and notify
 * the optional ChipsListener. refreshChips then rebuilds the group from the list and puts the
 * input back at the end. Edits in the input reach the listener through TextChangeWatcher.
 * Attributes are read in init before setupViews runs, so the max height, hint and spacing are
 * known during setup.
 */
package com.seltazo.component.tokenAutoComplete

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import app.ui.binding.TokenInputBinding
import com.google.android.material.chip.ChipGroup
import com.seltazo.component.view.MaxHeightScrollView
import app.resources.AttrIds
import app.util.IntentHelper as KeyboardUtils
import app.util.TextFormatter2

abstract class TokenChipsView(context: Context, attrs: AttributeSet) : ScrollView(context, attrs) {
    /**
     * Created lazily; always read it through getInputChip rather than this field.
     */
    private var inputChip: TokenInputBinding? = null

    /**
     * Holds -1 when the attribute is absent, which onMeasure treats as no cap.
     */
    private var maxHeight = 0

    private var hintText: String? = null

    protected var mChipsListener: ChipsListener? = null

    private var chipGroup: ChipGroup? = null

    private var density = 0f

    /**
     * Holds -1 when unset, in which case setupViews uses the margin as the spacing.
     */
    private var chipSpacing = 0

    private var textWatcher: TextChangeWatcher? = null

    /**
     * onChipAdded can be suppressed by the notifyListener flag of addChip, whereas removeChip
     * always calls onChipRemoved.
     */
    interface ChipsListener {
        fun onSearchTextChanged(text: CharSequence)
        fun onChipAdded(chip: Chip)
        fun onChipRemoved(chip: Chip)
    }

    /**
     * Inflates the input on the first call, applying the current hint and a touch listener from
     * MaxHeightScrollView; later calls return the same binding.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun getInputChip(): TokenInputBinding? {
        if (inputChip == null) {
            val layoutInflater = LayoutInflater.from(context)
            inputChip = TokenInputBinding.inflate(layoutInflater)

            if (!hintText.isNullOrEmpty())
                inputChip?.input?.hint = hintText

            inputChip?.input?.setOnTouchListener(MaxHeightScrollView.createTouchListener())
        }

        return inputChip
    }

    val chips: MutableList<Chip> = ArrayList()

    init {
        readAttributes(context, attrs)
        setupViews()
    }

    /**
     * Appends the chip, optionally notifies the listener, wires the close icon to remove the chip,
     * then rebuilds the group.
     */
    fun addChip(chip: Chip, notifyListener: Boolean) {
        chips.add(chip)

        if (mChipsListener != null && notifyListener)
            mChipsListener!!.onChipAdded(chip)

        chip.closeIcon?.setOnClickListener { view ->
            onChipClick(this, chip, view)
        }

        refreshChips()
        // The scroll is posted so it runs after the rebuilt group has been laid out and the new
        // height is known.
        post { scrollToBottom(this) }
    }

    private fun onChipClick(tokenChipsView: TokenChipsView, chip: Chip, view: View) {
        tokenChipsView.removeChip(chip)
    }

    private fun scrollToBottom(token_chips_view: TokenChipsView) {
        token_chips_view.fullScroll(FOCUS_DOWN)
    }

    fun setChipsListener(chipsListener: ChipsListener?) {
        this.mChipsListener = chipsListener
    }

    fun setHintText(hintText: String?) {
        this.hintText = hintText
    }

    /**
     * Setting the text fires TextChangeWatcher, so the listener sees programmatic changes too.
     */
    var searchText: String?
        get() = getInputChip()?.input?.text.toString()
        set(text) {
            getInputChip()?.input?.setText(text)
        }

    /**
     * Also reports an empty search text to the listener through the watcher.
     */
    fun clearSearchText() {
        searchText = ""
    }

    private fun clearInputChipHint() {
        setInputChipHint("")
    }

    /**
     * After refreshChips empties the group, the input is not a child, so both checks fail and the
     * input is re-added here, with removeView doing nothing.
     */
    private fun moveInputChipToEnd() {
        if (hasOnlyInputChip())
            return

        if (!isInputChipLast) {
            getInputChip()?.let { inputChip ->
                chipGroup?.removeView(inputChip.root)
                chipGroup?.addView(inputChip.root)

                inputChip.input.requestFocus()
            }
        }
    }

    private fun setupViews() {
        val displayMetrics = resources.displayMetrics
        density = displayMetrics.density

        // This first call creates the input, after readAttributes has stored the XML hint.
        setInputChipHint(hintText)
        chipGroup = ChipGroup(context)

        val layoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With a density of 2.0 this gives 8 px of vertical margin, also the default horizontal chip spacing.
        val margin = (4 * density).toInt()
        layoutParams.setMargins(0, margin, 0, margin)
        chipGroup?.layoutParams = layoutParams

        chipGroup?.setChipSpacingHorizontal(if (chipSpacing >= 0) chipSpacing else margin)

        // The group is still empty here, so this adds the input as its first child.
        moveInputChipToEnd()


        // The ChipGroup becomes the single child of this ScrollView.
        addView(chipGroup)

        addTextWatcher()
    }

    /**
     * A default of -1 marks a dimension as unset; a blank hint is ignored and leaves hintText
     * null. The typed array is recycled in finally even if a read throws.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, AttrIds.tokenChipsView, 0, 0)

        try {
            maxHeight = typedArray.getDimensionPixelSize(AttrIds.tokenChipsViewMaxHeight, -1)
            val text = typedArray.getString(AttrIds.tokenChipsViewHint)
            if (!TextFormatter2.isBlankText(text)) this.hintText = text
            chipSpacing = typedArray.getDimensionPixelSize(AttrIds.tokenChipsViewChipSpacing, -1)
        } finally {
            typedArray.recycle()
        }
    }

    private fun addTextWatcher() {
        textWatcher = TextChangeWatcher()
        getInputChip()?.input?.addTextChangedListener(textWatcher)
    }

    /**
     * Requires at least two children, so a lone input never counts as last; hasOnlyInputChip
     * handles that case.
     */
    private val isInputChipLast: Boolean
        get() {
            return (chipGroup?.childCount ?: 0) > 1 &&
                    chipGroup?.getChildAt((chipGroup?.childCount ?: 0) - 1) === getInputChip()?.root
        }

    private fun hasOnlyInputChip(): Boolean {
        return chipGroup?.childCount == 1 && chipGroup?.getChildAt(0) == getInputChip()?.root
    }

    private fun setInputChipHint(hint: String?) {
        getInputChip()?.input?.hint = hint
    }

    /**
     * Clears the text, which notifies the listener, and rebuilds the group; the chips themselves
     * stay.
     */
    open fun reset() {
        clearSearchText()

        refreshChips()
    }

    // Caps the height at maxHeight when one is set
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        // AT_MOST lets the view be shorter than maxHeight and replaces the parent's height spec.
        if (maxHeight != -1)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Rebuilds the group in list order, detaching each chip view from any parent first, because
     * addView throws for a view that already has one.
     */
    fun refreshChips() {
        chipGroup?.removeAllViews()

        for (chip in chips) {
            if (chip.chipView.parent is ViewGroup) {
                val parent = chip.chipView.parent as ViewGroup
                parent.removeView(chip.chipView)
            }

            chipGroup?.addView(chip.chipView)
        }

        moveInputChipToEnd()

        // For example, with the hint "Search", no chips and an empty input, the hint shows; once
        // text is typed or a chip exists, it is cleared.
        if (!TextFormatter2.isBlankText(hintText) && chips.size == 0) {
            if (this.searchText.isNullOrEmpty()) resetHint() else clearInputChipHint()
        } else {
            clearInputChipHint()
        }
    }

    fun setInputConnectionWrapperInterface(keyEventListener: InputEditTextWithKeyIntercept.InputConnectionWrapperInterface) {
        getInputChip()?.input?.setInputConnectionWrapperInterface(keyEventListener)
    }

    /**
     * The listener is notified even when the chip was not in the list.
     */
    fun removeChip(chip: Chip) {
        this.chips.remove(chip)

        if (this.mChipsListener != null) this.mChipsListener!!.onChipRemoved(chip)

        // refreshChips then decides the hint again from the chips and the text.
        if (this.chips.size == 0) resetHint()

        this.refreshChips()
    }

    private inner class TextChangeWatcher : TextWatcher {
        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        }

        /**
         * Passes the whole current text on every change.
         */
        override fun afterTextChanged(text: Editable) {
            mChipsListener?.onSearchTextChanged(text)
        }
    }

    fun showKeyboard() {
        getInputChip()?.input?.let { KeyboardUtils.showKeyboardDelayed(context, it) }
    }

    /**
     * Restores the stored hint whatever the chips or text are; a later refreshChips may clear it
     * again.
     */
    fun resetHint() {
        setInputChipHint(this.hintText)
    }
}
