/*
 * A spinner that opens a multi-choice dialog when clicked and shows the chosen items as the single
 * entry of its adapter. mSelection holds the live choices edited in the dialog, and
 * mSelectionAtStart holds the confirmed ones. Confirming copies live into confirmed and notifies
 * the listener, and cancelling copies confirmed back. setItems must run before the other methods,
 * because they dereference _items and the arrays. In "any" mode, index 0 is an exclusive choice
 * that is restored whenever nothing else is chosen.
 */
package com.seltazo.component.view

import app.adapter.OptionAdapter
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.widget.SpinnerAdapter
import androidx.appcompat.widget.AppCompatSpinner
import com.seltazo.App
import app.resources.ResourceIds
import app.resources.StyleResources
import app.util.TextFormatter2
import java.util.LinkedList

class MultiSelectionSpinner(context: Context, attrs: AttributeSet?) :
  AppCompatSpinner(context, attrs), DialogInterface.OnMultiChoiceClickListener {

  interface SelectionListener {
    fun onIndicesChanged(indices: List<Int>)
    fun onStringsChanged(strings: List<String>)
  }

  var _items: Array<String>? = null
  var mSelection: BooleanArray? = null
  var mSelectionAtStart: BooleanArray? = null
  var _itemsAtStart: String? = null

  var mIsAnyEnabled = false
  /**
   * Always holds one entry, the summary text of the current choices, rebuilt after each change.
   */
  var simple_adapter = OptionAdapter(context)
  /**
   * Zero means the dialog gets no title.
   */
  var mHeadingString: Int = 0

  private var listener: SelectionListener? = null


  init {
    // Goes to super directly, because this class's setAdapter override throws.
    super.setAdapter(simple_adapter)
  }

  /**
   * Needs a non-null array with at least one element, since index 0 is read and preselected in
   * both arrays.
   */
  fun setItems(items: Array<String>?) {
    this._items = items
    this.mSelection = BooleanArray(items!!.size)
    this.mSelectionAtStart = BooleanArray(_items!!.size)


    this.simple_adapter.clear()
    this.simple_adapter.add(_items!![0])

    mSelection!!.fill(false)
    mSelection!![0] = true
    mSelectionAtStart!![0] = true
  }

  fun setItems(items: List<String>) {
    this._items = items.toTypedArray()
    this.mSelection = BooleanArray(_items!!.size)
    this.mSelectionAtStart = BooleanArray(_items!!.size)


    this.simple_adapter.clear()
    this.simple_adapter.add(_items!![0])

    mSelection!!.fill(false)
    mSelection!![0] = true
    mSelectionAtStart!![0] = true
  }

  /**
   * Clears both arrays, then marks every item equal to a given string, so duplicates in _items are
   * all marked and unknown strings are ignored.
   */
  fun setSelection(selection: Array<String>) {
    for (i in this.mSelection!!.indices) {
      this.mSelection!![i] = false
      this.mSelectionAtStart!![i] = false

    }

    for (selStr in selection) {
      for (j in _items!!.indices) {
        if (_items!![j] == selStr) {
          this.mSelection!![j] = true
          this.mSelectionAtStart!![j] = true
        }
      }
    }

    this.simple_adapter.clear()
    this.simple_adapter.add(this.joinSelectedStrings())
  }

  fun setSelection(selection: List<String>) {

    // Does nothing until setItems has created the arrays.
    if(this.mSelection!=null && this.mSelectionAtStart!=null){
      for (i in this.mSelection!!.indices) {
        this.mSelection!![i] = false
        this.mSelectionAtStart!![i] = false

      }

      for (selStr in selection) {
        for (j in _items!!.indices) {
          if (_items!![j].equals(selStr)) {
            this.mSelection!![j] = true
            this.mSelectionAtStart!![j] = true
          }
        }
      }

      this.simple_adapter.clear()
      this.simple_adapter.add(this.joinSelectedStrings())
    }
  }

  override fun setAdapter(adapter: SpinnerAdapter) {
    if (!isInEditMode)
      throw RuntimeException(
          "setAdapter is not supported by MultiSelectSpinner.")
  }

  /**
   * Both arrays are cleared before the range check, so an out-of-range index leaves nothing
   * selected and the adapter text unchanged, then throws.
   */
  override fun setSelection(index: Int) {
      if(this.mSelection!=null && this.mSelectionAtStart!=null){

        for (i in this.mSelection!!.indices) {
          this.mSelection!![i] = false
          this.mSelectionAtStart!![i] = false
        }

        if (index in mSelection!!.indices) {
          this.mSelection!![index] = true
          this.mSelectionAtStart!![index] = true
          this.simple_adapter.clear()
          this.simple_adapter.add(this.joinSelectedStrings())
        } else {
          throw IllegalArgumentException("Index " + index + " is out of bounds.")
        }
      }
  }

  fun setSelection(selectedIndices: IntArray) {
    if(this.mSelection!=null && this.mSelectionAtStart!=null) {
      for (i in this.mSelection!!.indices) {
        this.mSelection!![i] = false
        this.mSelectionAtStart!![i] = false
      }

      // A bad index throws partway through, with the earlier valid indices already marked and the
      // adapter not refreshed.
      for (index in selectedIndices) {
        if (index in mSelection!!.indices) {
          this.mSelection!![index] = true
          this.mSelectionAtStart!![index] = true
        } else {
          throw IllegalArgumentException("Index " + index + " is out of bounds.")
        }
      }
      this.simple_adapter.clear()
      this.simple_adapter.add(this.joinSelectedStrings())
    }
  }


  /**
   * Builds the summary from selectedStrings through TextFormatter2.joinNonBlankWithDefaults.
   */
  private fun joinSelectedStrings() : String {
    return TextFormatter2.joinNonBlankWithDefaults(selectedStrings)
  }

  fun enableAnyEnabled() {
    mIsAnyEnabled = true
  }

  private fun hasSelection(): Boolean {

    for (i in _items!!.indices) {
      if (mSelection!![i]){
        return true
      }
    }
    return false
  }

  /**
   * Indices come out in ascending order.
   */
  val selectedIndices: List<Int>
    get() {
      val selectedIds = LinkedList<Int>()

      for (i in _items!!.indices) {
        if (mSelection!![i])
          selectedIds.add(i)
      }

      return selectedIds
    }

  /**
   * With items A, B, C and A and C chosen, this gives "A, C".
   */
  val selectedItemsAsString: String
    get() {
      val sb = StringBuilder()
      var foundOne = false

      for (i in _items!!.indices) {
        if (mSelection!![i]) {
          if (foundOne)

            sb.append(", ")

          foundOne = true

          sb.append(_items!![i])
        }
      }

      return sb.toString()
    }

  val selectedStrings: List<String>
    get() {
      val selectedStrings = LinkedList<String>()

      for (i in _items!!.indices) {
        if (mSelection!![i]) {
          selectedStrings.add(_items!![i])
        }
      }

      return selectedStrings
    }

  /**
   * In "any" mode, checking index 0 unchecks every other row, and checking another row while 0 is
   * set unchecks 0. The clicked state is then stored and the summary rebuilt; a which past the
   * array end throws.
   */
  override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) {

    if (mSelection != null && which < mSelection!!.size) {
      if (mIsAnyEnabled && which == 0 && isChecked) {
        val alert = dialog as AlertDialog
        val listView = alert.listView

        for (i in 1 until mSelection!!.size) {
          listView.setItemChecked(i, false)
          this.mSelection!![i] = false
        }
      } else if (mIsAnyEnabled && which > 0) {
        if (mSelection!![0] && isChecked) {
          this.mSelection!![0] = false
          val alert = dialog as AlertDialog
          val listView = alert.listView
          listView.setItemChecked(0, false)
        }
      }
      mSelection!![which] = isChecked


      simple_adapter.clear()
      simple_adapter.add(this.joinSelectedStrings())
    }
    else {
      throw IllegalArgumentException("Argument 'which' is out of bounds.")
    }
  }

  override fun performClick(): Boolean {
    // Uses the live mSelection array as the dialog's checked state, so the dialog opens with it as
    // its initial checks.
    val builder = AlertDialog.Builder(getContext(),
        StyleResources.alertDialogTheme)
    // Records the current choices as text before the dialog can change them.
    _itemsAtStart = selectedItemsAsString

    if (mHeadingString != 0) {
      builder.setTitle(App.getStringValue(mHeadingString))
    }

    // In "any" mode, shows the dialog with index 0 unchecked. Confirm or cancel set it again if
    // nothing is chosen in "any" mode.
    if (mIsAnyEnabled) {
      mSelection!![0] = false
    }

    // The String array is cast to Array<CharSequence> for the builder.
    builder.setMultiChoiceItems(_items as Array<CharSequence>?, mSelection,
        this)

    builder.setPositiveButton(App.getStringValue(ResourceIds.positiveButtonText),
        { dialog, which ->
          if (mIsAnyEnabled && !hasSelection()) {
            mSelection!![0] = true
          }
          System.arraycopy(mSelection!!, 0, mSelectionAtStart!!, 0, mSelection!!.size)

          // A listener must be set before confirming, since it is dereferenced with !!.
          listener!!.onIndicesChanged(selectedIndices)
          listener!!.onStringsChanged(selectedStrings)

          simple_adapter.clear()
          simple_adapter.add(this.joinSelectedStrings())
        })

    builder.setNegativeButton(App.getStringValue(ResourceIds.negativeButtonText)
        , { dialog, which ->

      System.arraycopy(mSelectionAtStart!!, 0, mSelection!!, 0,
          mSelectionAtStart!!.size)

      // The snapshot is restored first, then index 0 is set again in case it is empty.
      if (mIsAnyEnabled && !hasSelection()) {
        mSelection!![0] = true
      }


      simple_adapter.clear()
      simple_adapter.add(this.joinSelectedStrings())
    })

    builder.show()

    return true
  }

  fun setHeading(heading: Int) {
    mHeadingString = heading
    // The heading also becomes the adapter's empty-text resource.
    simple_adapter.setEmptyTextRes(heading)
  }

  fun setListener(listener: SelectionListener?) {
    this.listener = listener
  }
}
