package com.seltazo.component.view

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * This version of TextInputEditText displays numbers with spaces between
 * each triplet of digits.  For example, `1234567` appears as
 * `1 234 567`.
 *
 *
 * If the field loses the focus, all the leading zeroes and spaces will be
 * removed.  For example, if the user enters `0004`, the field will end up
 * with a value of `4`.  If nothing is left after the leading zeroes, the
 * field shows `0`.
 */
class NumberTextInputEditText(context: Context, attrs: AttributeSet?) :
  TextInputEditText(context, attrs), TextWatcher {
  /**
   * Guards against re-entry, since setText below fires afterTextChanged again.
   */
  private var reformatting = false

  interface TextChangedListener

  init {
    addSelfAsWatcher()
  }

  /**
   * Called after the text has been reformatted.
   */
  private fun onFormatted() {}

  private fun addSelfAsWatcher() {
    addTextChangedListener(this)
  }

  override fun afterTextChanged(s: Editable) {
    if (!reformatting) {
      reformatting = true

      if (length() > 0) {
        var start = selectionStart
        // Keeps the cursor as a distance from the end. For "1234" with the cursor after "1", that
        // is 1-4=-3; the result "1 234" has length 5, so the cursor lands at 2.
        start -= length()
        val decimalString = StringBuilder(text.toString())
        decimalString.reverse()
        val formatted = StringBuilder()
        var count = 0

        // Non-digits are dropped. Grouping runs on the reversed text, so triplets count from the
        // right.
        for (c in decimalString) {
          if (Character.isDigit(c)) {
            if (count > 0 && count % 3 == 0) {
              formatted.append(' ')
            }
            formatted.append(c)
            count++
          }
        }
        formatted.reverse()

        start += formatted.length
        start = Math.max(start, 0)

        // Keeps the cursor before a separator rather than just after it; in the example 2 becomes
        // 1.
        if (start > 0 && formatted[start - 1] == ' ') {
          --start
        }

        setText(formatted)
        setSelection(Math.max(start, 0))
      }

      reformatting = false
      onFormatted()
    }
  }

  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

  override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect)

    if (!focused) {
      val original = StringBuilder(text.toString())
      var valueIndex = 0

      // On losing focus, strips leading zeros and spaces: "0 004" becomes "4", and all zeros or
      // empty text become "0". The setText reformats again.
      while (valueIndex < original.length) {
        val c = original[valueIndex]
        if (c == '0' || c == ' ') {
          ++valueIndex
        } else {
          break
        }
      }

      var numeric: CharSequence? = if (valueIndex > 0) original.substring(valueIndex) else original.toString()

      if(numeric != null && numeric.isEmpty()) numeric = "0"

      setText(numeric)
    }
  }

  fun setOnTextChangedListener(listener: TextChangedListener?) {}

  companion object


}
