/*
 * Turns prices into display text: it parses currency strings into numbers and chooses between a
 * fixed label, a single price or a formatted range, handing the result to a caller-supplied
 * IViewHandler.
 */
package com.seltazo.core.models.development

import app.resources.ResourceIds
import com.seltazo.App
import com.seltazo.core.models.Price

import java.text.NumberFormat
import java.text.ParseException

object DevelopmentPriceHelper {
    interface IViewHandler {
        fun setText(text: String?)
    }

    /**
     * Parses with the default locale's currency format; the exact string "R 0" and any unparseable
     * input both return 0.0.
     */
    fun parseCurrency(currency: String): Double {
        if (currency != "R 0") {
            try {
                val format = NumberFormat.getCurrencyInstance()
                val f = format.parse(currency)
                if (f != null) {
                    return f.toDouble()
                }
            } catch (ignored: ParseException) {
            }
        }
        return 0.0
    }

    @JvmStatic
    fun setDevelopmentPrice(priceFrom: Price, priceTo: Price, priceView: IViewHandler) {
        // Both zero shows "POA"; prices that are equal show one price; otherwise both fill the
        // developmentPriceRange string resource.
        if (priceFrom.value == 0.0 && priceTo.value == 0.0) {
            priceView.setText("POA")
        } else if (priceFrom == priceTo) {
            priceView.setText(priceFrom.toString())
        } else {
            priceView.setText(App.currentActivityHolder.getString(ResourceIds.developmentPriceRange, priceFrom, priceTo))
        }
    }
}
