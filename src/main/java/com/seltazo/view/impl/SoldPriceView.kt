package com.seltazo.view.impl

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.util.TextFormatter2
import app.util.UrlUtils
import java.text.DateFormatSymbols

/**
 * Written from its caller (ListingFragment2): one sold price near a listing, its street, the month
 * and year of the sale and the price. A tap opens the sale's page when it has one.
 */
class SoldPriceView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val streetText = TextView(context)
    private val dateText = TextView(context)
    private val priceText = TextView(context)

    init {
        orientation = VERTICAL
        addView(streetText)
        addView(dateText)
        addView(priceText)
    }

    /** month runs from 1 (January) to 12. */
    fun bind(street: String?, year: Int, month: Int, price: Double?, url: String?) {
        streetText.text = street
        val monthName = if (month in 1..12) DateFormatSymbols().months[month - 1] + " " else ""
        dateText.text = monthName + year
        priceText.text = if (price != null) TextFormatter2.formatPrice(price, false) else ""
        if (url.isNullOrEmpty()) {
            setOnClickListener(null)
        } else {
            setOnClickListener { UrlUtils.openInBrowser(context, url) }
        }
    }
}
