/*
 * A labelled text field that is configured from XML attributes and has a simple error state. Init
 * reads the label, hint, enabled flag, start icon, input type, maximum length and height from the
 * styled attributes. While attached, the view watches its own input, and each change clears the
 * error state before the optional listener is told. So an error shown by validate lasts only until
 * the text next changes. validate switches between the error look and the normal look and returns
 * whether the field passed.
 */
package com.seltazo.component.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.InputFieldBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.resources.AttrIds
import app.resources.ColorRes
import app.resources.DrawableRes
import androidx.core.content.ContextCompat

class InputTextView(context: Context, attrs: AttributeSet?)
  : BaseBindingLinearLayout<InputFieldBinding>(context, attrs), TextWatcher {

  /**
   * Inflated into this view with attachToParent set to true. Init, which is declared later, relies
   * on this binding already existing.
   */
  private val binding3: InputFieldBinding = InputFieldBinding.inflate(LayoutInflater.from(context), this, true)
  private var inputTextListener: InputTextListener? = null

  interface InputTextListener {
    fun onInputChanged(view: TextInputEditText, s: CharSequence?, start: Int, before: Int, count: Int)
  }

  /**
   * Ordinals are used directly as values of the inputTextViewInputType attribute, so reordering
   * these entries changes what existing layouts select.
   */
  enum class InputType {
    Normal,
    Number,
    Password,
    MultiLine
  }

  var text: String?
    get() = binding3.input.text.toString()
    set(value) {
      binding3.input.setText(value)
    }

  override fun afterTextChanged(s: Editable?) = Unit
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Added per attachment and removed on detach, so the watcher never stays registered while
    // detached.
    if (bindingIsSet) binding3.input.addTextChangedListener(this)
  }

  override fun onDetachedFromWindow() {
    if (bindingIsSet) binding3.input.removeTextChangedListener(this)
    super.onDetachedFromWindow()
  }

  fun setInputEnabled(value:Boolean) {
    binding3.input.isEnabled = value
  }

  fun setInputTextListener(inputTextListener: InputTextListener?) {
    this.inputTextListener = inputTextListener
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    // Clears any error on every change, including changes made through text, before the listener
    // runs.
    resetValidState()
    inputTextListener?.onInputChanged(binding3.input, s, start, before, count)
  }

  /**
   * Undoes each of the four changes that setFieldInvalid makes: error text, error flag, background
   * and icon tint.
   */
  private fun resetValidState() {
    binding3.inputLayout.error = null
    binding3.inputLayout.isErrorEnabled = false
    binding3.input.setBackgroundResource(DrawableRes.inputBackground)
    binding3.inputLayout.setStartIconTintList(ColorStateList.valueOf(ContextCompat.getColor(context, ColorRes.colorDefault)))
  }

  /**
   * Always returns the inverse of isInvalid. For example, true shows the error from
   * validationResId and returns false, while false clears the error and returns true.
   */
  fun validate(isInvalid: Boolean, validationResId: Int): Boolean {
    if (isInvalid) {
      setFieldInvalid(validationResId)
      return false
    }
    resetValidState()
    return true
  }

  @Suppress("SameParameterValue")
  private fun setFieldInvalid(validationResId: Int) {
    // validationResId must be a string resource, or getString throws Resources.NotFoundException.
    binding3.inputLayout.error = context.getString(validationResId)
    binding3.inputLayout.isErrorEnabled = true
    binding3.input.setBackgroundResource(DrawableRes.inputErrorBackground)
    binding3.inputLayout.setStartIconTintList(ColorStateList.valueOf(ContextCompat.getColor(context, ColorRes.colorError)))
  }

  init {
    val binding2 = binding3
    binding = binding2
    context.obtainStyledAttributes(attrs, AttrIds.inputTextView, 0, 0).apply {
      try {
        // The label attribute is written into the errorText view, which is hidden when the label
        // is missing or empty.
        getString(AttrIds.inputTextViewLabel).let {
          if (it.isNullOrEmpty()) {
            binding2.errorText.visibility = View.GONE
          } else {
            binding2.errorText.text = it
          }
        }

        // With no hint attribute, getString returns null and the hint is cleared.
        binding2.input.hint = getString(AttrIds.inputTextViewHint)

        // The field is enabled unless the attribute says otherwise.
        setInputEnabled(getBoolean(AttrIds.inputTextViewEnabled, true))

        // The start icon is replaced only when the attribute supplies a drawable.
        getDrawable(AttrIds.inputTextViewStartIcon)?.let { binding2.inputLayout.startIconDrawable = it }

        // Defaults to 0, which is Normal. A value outside 0..3 throws
        // ArrayIndexOutOfBoundsException while the view is being built.
        when (InputType.values()[getInt(AttrIds.inputTextViewInputType, 0)]) {
          InputType.Normal -> binding2.input.inputType = android.text.InputType.TYPE_CLASS_TEXT
          InputType.Number -> binding2.input.inputType = android.text.InputType.TYPE_CLASS_NUMBER
          InputType.Password -> {
            binding2.input.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
            // Setting a password variation switches a TextView to a monospace face, so the default
            // typeface is restored after the input type is set.
            binding2.input.typeface = Typeface.DEFAULT
            binding2.inputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
          }
          InputType.MultiLine -> {
            binding2.input.inputType = (android.text.InputType.TYPE_CLASS_TEXT
                or android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                or android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE)
            // Shows at least four lines, and the layout is switched to wrap content so it can grow
            // to fit them.
            binding2.input.minLines = 4
            val layoutParams = binding2.inputLayout.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding2.inputLayout.layoutParams = layoutParams
          }
        }

        // The default of 0 means no limit. A positive value such as 10 installs a LengthFilter
        // capping input at 10 characters, and this replaces any existing filters.
        val maxInputLength = getInteger(AttrIds.inputTextViewMaxLength, 0)

        if (maxInputLength > 0) {
          binding2.input.filters = arrayOf(InputFilter.LengthFilter(maxInputLength))
        }

        // Read in pixels and truncated by toInt, so 48.7 becomes 48. The height applies to the
        // input, not to the surrounding layout.
        val height = getDimension(AttrIds.inputTextViewHeight, 0f)

        if (height > 0f) {
          val layoutParams = binding2.input.layoutParams
          layoutParams.height = height.toInt()
          binding2.input.layoutParams = layoutParams
        }
      } finally {
        recycle()
      }
    }
  }

  companion object {
  }
}
