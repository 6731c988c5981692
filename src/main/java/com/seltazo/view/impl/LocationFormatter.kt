package com.seltazo.view.impl

import android.content.Context
import app.resources.PluralRes
import app.util.QuantityStrings

/**
 * Written from its callers (absent in the first commit): the location items word in the plural
 * form for the given quantity, as the location picker title uses it.
 */
object LocationFormatter {
    @JvmStatic
    fun format(context: Context, quantity: Int): String =
        QuantityStrings.getQuantityText(context, PluralRes.locationItems, quantity)
}
