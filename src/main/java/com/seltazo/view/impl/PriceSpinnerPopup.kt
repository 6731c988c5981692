/*
 * A popup list of price ranges for a PriceSpinner. The inflated layout holds a header and a
 * ListView fed by an ArrayAdapter over the given prices. Tapping the header calls the spinner's
 * showPopup, and tapping a row passes the matching PriceRange to setPrice. The spinner is held
 * only through a WeakReference. measureContentWidth gives a caller the width of the widest row.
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
import app.resources.LayoutIds
import app.resources.ViewIds
import com.seltazo.core.models.PriceRange
import java.lang.ref.WeakReference

class PriceSpinnerPopup(mContext: Context, parentSpinner: PriceSpinner, mPrices: List<PriceRange>) :
    PopupWindow(mContext), View.OnClickListener, AdapterView.OnItemClickListener {

    private val context = mContext
    private val listView: ListView
    private val adapter: ArrayAdapter<PriceRange>
    private val prices = mPrices
    private val spinnerRef = WeakReference(parentSpinner)

    init {
        // Lets the popup take keyboard focus and resize with the soft input.
        inputMethodMode = INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        val layoutInflater = LayoutInflater.from(mContext)
        val layoutView = layoutInflater.inflate(LayoutIds.pricePopup, null)
        val closeButton = layoutView.findViewById<TextView>(ViewIds.priceHeader)
        closeButton.setOnClickListener(this)
        listView = layoutView.findViewById(ViewIds.priceList)
        listView.divider = null
        listView.dividerHeight = 0
        adapter = ArrayAdapter(mContext, LayoutIds.priceItem, mPrices)
        listView.adapter = adapter
        listView.onItemClickListener = this
        contentView = layoutView
    }

    /**
     * Measures every row with no size limit and returns the widest, or 0 for an empty list. A row
     * view is handed back to getView for reuse only while the item view type stays the same as the
     * previous row.
     */
    fun measureContentWidth(): Int {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        var view: View? = null
        var frame: FrameLayout? = null
        var maxWidth = 0
        var viewType = 0
        val size: Int = adapter.count
        for (i in 0 until size) {
            val itemType: Int = adapter.getItemViewType(i)
            if (itemType != viewType) {
                view = null
            }
            viewType = itemType
            // The FrameLayout only serves as the parent argument for getView and is created once
            // for the whole loop.
            if (frame == null) {
                frame = FrameLayout(this.context)
            }
            view = this.adapter.getView(i, view, frame)
            view.measure(widthSpec, heightSpec)
            val width: Int = view.measuredWidth
            if (width > maxWidth) {
                maxWidth = width
            }
        }
        return maxWidth
    }

    override fun onClick(view: View) {
        // Throws if the spinner has already been collected.
        spinnerRef.get()!!.showPopup()
    }

    override fun onItemClick(adapterView: AdapterView<*>?, view: View, index: Int, pos: Long) {
        // index is the row position and matches prices, because the adapter wraps this same list.
        spinnerRef.get()!!.setPrice(prices[index])
    }
}
