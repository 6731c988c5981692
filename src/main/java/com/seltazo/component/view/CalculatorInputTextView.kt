/*
 * Wraps a text input in a labelled layout that passes each text change on to one optional listener
 * and exposes the content both as raw text and as a Long. The binding is inflated when the view is
 * built, and init reads the label from XML attributes. The view watches its own input only while
 * attached to a window, so changes made while it is detached reach no listener. setValue writes
 * currency-formatted text, and value reads the text back through a digit parser.
 */
package com.seltazo.component.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.NumberInputBinding2
import com.google.android.material.textfield.TextInputEditText
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.resources.AttrIds
import app.util.TextFormatter
import app.util.TextFormatter2

class CalculatorInputTextView(context: Context, attrs: AttributeSet?)
  : BaseBindingLinearLayout<NumberInputBinding2>(context, attrs), TextWatcher {

  /**
   * Inflated with attachToParent set to true, so the layout's children are added straight into
   * this view. Init then hands this binding to the base class.
   */
  private val binding2: NumberInputBinding2 = NumberInputBinding2.inflate(LayoutInflater.from(context), this, true)
  private var inputTextListener: CalculatorInputListener? = null

  interface CalculatorInputListener {
    fun onInputChanged(view: TextInputEditText, s: CharSequence?, start: Int, before: Int, count: Int)
  }

  val value: Long
    get() = TextFormatter.parseLongDigits(binding2.input.text.toString())

  var text: String?
    get() = binding2.input.text.toString()
    set(value) {
      binding2.input.setText(value)
    }

  override fun afterTextChanged(s: Editable?) = Unit
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Tying the watcher to attach and detach adds it once per attachment and removes it again on
    // detach. The bindingIsSet guard skips both steps until init has assigned the binding.
    if (bindingIsSet) binding2.input.addTextChangedListener(this)
  }

  override fun onDetachedFromWindow() {
    if (bindingIsSet) binding2.input.removeTextChangedListener(this)
    super.onDetachedFromWindow()
  }

  fun setInputTextListener(inputTextListener: CalculatorInputListener?) {
    this.inputTextListener = inputTextListener
  }

  fun setValue(value: Long) {
    binding2.input.setText(TextFormatter2.formatCurrency("", value.toDouble()))
  }

  /**
   * Fires for every change made while attached, including changes made through text or setValue.
   */
  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    inputTextListener?.onInputChanged(binding2.input, s, start, before, count)
  }

  /**
   * Runs after the property initializers above because it is declared after them, so binding2 is
   * already inflated here.
   */
  init {
    val view = binding2
    binding = view
    context.obtainStyledAttributes(attrs, AttrIds.calculatorInputTextView, 0, 0).apply {
      try {
        val labelText = getString(AttrIds.calculatorInputTextViewLabel)
        // A missing or empty label hides the label view instead of showing a blank one.
        if (labelText.isNullOrEmpty()) {
          view.labelText.visibility = View.GONE
        } else {
          view.labelText.text = labelText
        }
      } finally {
        // Recycling in finally releases the typed array even if reading an attribute throws.
        recycle()
      }
    }
  }
}
