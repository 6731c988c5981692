/*
 * Shows a popup in which the user types a custom price or size for a parent PopupSelectorView.
 * Each edit is checked with the parent's formatValue. A blank message enables OK, and the input is
 * then reformatted with TextFormatter.formatPrice, keeping the cursor after the same digit. Any
 * other message is shown as an error and disables OK. Tapping OK repeats the check and gives the
 * space-free value to the parent's setCustomValue before dismissing. The mode button asks the
 * parent for changeState(1). The parent is held weakly and dereferenced with !!, so it has to
 * outlive the popup.
 */
package com.seltazo.view.impl

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import com.seltazo.App
import com.seltazo.core.models.PriceRange
import com.seltazo.core.models.SizeRange
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.util.TextFormatter2 as TextFormatter
import java.lang.ref.WeakReference

class CustomValuePopup(
    context: Context?,
    parentSpinner: PopupSelectorView<*>
) : PopupWindow(context), View.OnClickListener {
    private val valueInput: EditText
    private val errorText: TextView
    private val okButton: Button
    /**
     * Every use asserts non-null and throws if the parent has been collected.
     */
    private val parentSpinnerRef: WeakReference<PopupSelectorView<*>?> = WeakReference(parentSpinner)
    /**
     * Chooses which empty-input error appears: the price error when true, the size error
     * otherwise.
     */
    private var priceMode = false
    fun setPriceMode(isPriceMode: Boolean) {
        priceMode = isPriceMode
        // The size and price labels are always shown one at a time.
        sizeLabel.visibility = if (isPriceMode) View.GONE else View.VISIBLE
        priceLabel.visibility = if (isPriceMode) View.VISIBLE else View.GONE
    }

    /**
     * Leaves the popup open; OK stays disabled until an edit passes validation again.
     */
    private fun showError(errorMessage: String?) {
        //Disable OK-button
        okButton.isEnabled = false

        //Show the error message
        errorText.text = errorMessage
        errorText.visibility = View.VISIBLE
    }

    /**
     * Switches to price mode and pre-fills the value. A null range keeps the current text. Because
     * setText fires the text watcher, the pre-filled value is validated and formatted at once.
     */
    fun setPriceRange(priceRange: PriceRange?) {
        priceMode = true
        priceLabel.visibility = View.VISIBLE
        sizeLabel.visibility = View.GONE
        if (priceRange != null) {
            valueInput.setText(priceRange.value.toString())
        }
    }

    fun setSizeRange(sizeRange: SizeRange?) {
        priceMode = false
        priceLabel.visibility = View.GONE
        sizeLabel.visibility = View.VISIBLE
        if (sizeRange != null) {
            valueInput.setText(sizeRange.value.toString())
        }
    }

    private val priceLabel: TextView
    private val sizeLabel: TextView

    companion object {
        private fun onCustomRequested(popup: CustomValuePopup, view: View?) {
            // The tapped view is ignored; only the parent's state changes.
            val parent: PopupSelectorView<*> = popup.parentSpinnerRef.get()!!
            parent.changeState(1)
        }
    }

    init {
        val m1 = LayoutInflater.from(context)
        val base = m1.inflate(LayoutIds.customValuePopup, null)
        valueInput = base.findViewById(ViewIds.customValueInput)
        errorText = base.findViewById(ViewIds.customValueError)
        priceLabel = base.findViewById(ViewIds.customValuePriceLabel)
        sizeLabel = base.findViewById(ViewIds.customValueSizeLabel)
        okButton = base.findViewById(ViewIds.customValueOkButton)
        okButton.setOnClickListener(this)
        // OK starts disabled until the first valid edit.
        okButton.isEnabled = false
        val b1: Button = base.findViewById(ViewIds.customValueModeButton)
        b1.setOnClickListener { v -> onCustomRequested(this@CustomValuePopup, v) }
        valueInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Read before any change, because setText below moves the cursor.
                val cursorPosition: Int = valueInput.getSelectionStart()
                var message: String?
                val text = editable.toString()
                // Removed while handling, so the setText below does not re-enter this watcher. The
                // finally adds it back on every exit, including the early returns.
                valueInput.removeTextChangedListener(this)
                try {
                    if (TextFormatter.isBlankText(text)) {
                        message = if (priceMode) {
                            App.getStringValue(StringIds.emptyPriceError)
                        } else {
                            App.getStringValue(StringIds.emptySizeError)
                        }
                        showError(message)
                        return
                    } else {
                        // Spaces are stripped first, so text containing spaces is validated and
                        // parsed without them.
                        val value: String = text.replace(" ", "")
                        message = parentSpinnerRef.get()!!.formatValue(value)
                        if (TextFormatter.isBlankText(message)) {
                            okButton.isEnabled = true
                            errorText.visibility = View.GONE
                            // Count the digits in front of the cursor so the cursor can be put back after formatting
                            var selectorPostion = 0
                            var p = 0
                            while (p < cursorPosition) {
                                if (Character.isDigit(text[p])) {
                                    selectorPostion++
                                }
                                p++
                            }
                            val newText: String
                            val number = value.toDouble()
                            newText = TextFormatter.formatPrice(number, false)
                            // For example, text "12345" with the cursor at 4 counts 4 digits. If
                            // formatPrice returned "12 345", this walk would stop at index 5,
                            // between the 4 and the 5.
                            var countedDigits = 0
                            var posOfDigit = 0
                            while (posOfDigit < newText.length) {
                                if (countedDigits == selectorPostion) {
                                    break
                                }
                                if (Character.isDigit(newText[posOfDigit])) {
                                    countedDigits++
                                }
                                posOfDigit++
                            }
                            valueInput.setText(newText)
                            // Clamped so the selection never goes past the end of the new text.
                            valueInput.setSelection(posOfDigit.coerceAtMost(newText.length))
                            return
                        }
                    }
                    // Reached only when formatValue returned a non-blank message, which becomes
                    // the error.
                    showError(message)
                } finally {
                    valueInput.addTextChangedListener(this)
                }
            }
        })
        contentView = base
    }

    override fun showAsDropDown(parent: View) {
        super.showAsDropDown(parent)
        // Focus goes to the input so the user can type as soon as the popup appears.
        valueInput.requestFocus()
    }

    /**
     * Repeats the watcher's checks at submit time. The parent receives the space-free text, not
     * the formatted text on screen.
     */
    override fun onClick(view: View) {
        val text = valueInput.text.toString()
        if (TextFormatter.isBlankText(text)) {
            var message: String
            message = if (priceMode) {
                App.getStringValue(StringIds.emptyPriceError)
            } else {
                App.getStringValue(StringIds.emptySizeError)
            }
            showError(message)
            return
        }
        val value: String = text.replace(" ", "")
        val message: String? = parentSpinnerRef.get()!!.formatValue(value)
        if (TextFormatter.isBlankText(message)) {
            errorText.visibility = View.GONE
            parentSpinnerRef.get()!!.setCustomValue(value)
            dismiss()
        } else {
            showError(message)
        }
    }
}
