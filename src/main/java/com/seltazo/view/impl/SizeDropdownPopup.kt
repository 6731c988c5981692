/*
 * Shows a list of size ranges in a popup window and passes the user's pick back to the spinner
 * that opened it. The init block inflates the dropdown layout, sets up the header and an
 * ArrayAdapter over the given sizes, and installs the layout as the popup's content. Tapping a row
 * hands sizes[position] to the spinner's setSize, and tapping the header calls its showPopup. The
 * spinner is held only through a weak reference.
 */
package com.seltazo.view.impl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import com.seltazo.core.models.SizeRange
import java.lang.ref.WeakReference
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds

class SizeDropdownPopup(
    private val context: Context,
    parentSpinner: SizeSpinner,
    private val sizes: List<SizeRange>
) : PopupWindow(context), AdapterView.OnItemClickListener, View.OnClickListener {
    private val adapter: ArrayAdapter<SizeRange>
    /**
     * Both click handlers read it with !!, so the spinner must still be reachable when a click
     * arrives.
     */
    private val spinnerRef: WeakReference<SizeSpinner> = WeakReference(parentSpinner)

    private val listView: ListView


    init {
        // Lets the popup window take keyboard input and resize for the soft keyboard instead of
        // being covered by it.
        inputMethodMode = INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        val inflater = LayoutInflater.from(context)
        val dropdown = inflater.inflate(LayoutIds.sizeDropdown, null)

        // Load header text from resources and set click listener
        val headerText = dropdown.findViewById<TextView>(ViewIds.sizeDropdownHeader)
        headerText.text = context.getText(ResourceIds.sizeDropdownHeader)
        headerText.setOnClickListener(this)

        // Hide the list's divider
        listView = dropdown.findViewById(ViewIds.sizeDropdownList)
        listView.divider = null
        listView.dividerHeight = 0

        adapter = ArrayAdapter(context, LayoutIds.sizeDropdownItem, sizes)
        listView.adapter = adapter
        listView.onItemClickListener = this
        contentView = dropdown
    }

    // Measures every item of the adapter and returns the largest measured width.
    fun measureMaxItemWidth(): Int {

        val unspecified = View.MeasureSpec.UNSPECIFIED
        // UNSPECIFIED specs with size 0 let each row report its natural width, with no cap from a
        // parent.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, unspecified)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, unspecified)
        val itemCount = adapter.count
        var lastItemViewType = 0
        var maxWidth = 0
        var itemView: View? = null
        var parentLayout: FrameLayout? = null

        // Iterate through all items in the list
        for (i in 0..<itemCount) {
            // Get view for item
            // Note: Different views might be used depending on "type"
            val itemViewType = adapter.getItemViewType(i)
            if (itemViewType != lastItemViewType) {
                lastItemViewType = itemViewType
                // A view of another type can't be reused, so the next getView call gets null and
                // inflates a fresh one.
                itemView = null
            }

            if (parentLayout == null) {
                // One throwaway FrameLayout is the parent for every getView call, so row layout
                // params resolve without attaching the rows anywhere.
                parentLayout = FrameLayout(context)
            }

            // Passing the previous view back as convertView lets the adapter rebind it, so for
            // three items of one type only the first call inflates.
            itemView = adapter.getView(i, itemView, parentLayout)

            // Measure the view
            itemView.measure(widthMeasureSpec, heightMeasureSpec)

            // Update list item width if needed
            val itemWidth = itemView.measuredWidth
            if (itemWidth > maxWidth) {
                maxWidth = itemWidth
            }
        }
        // Returns 0 when the adapter is empty.
        return maxWidth
    }

    override fun onClick(view: View) {
        val spinner = spinnerRef.get()!!
        spinner.showPopup()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        val spinner = spinnerRef.get()!!
        // position indexes the same list the adapter was built from, so it maps straight to the
        // chosen SizeRange.
        val size = sizes[position]
        spinner.setSize(size)
    }
}
