/*
 * Picks plural string resources through Resources.getQuantityString. getPluralText maps a Double
 * to quantity 1 or 2, so 1.5 gets the form for 2.
 */
package app.util

import android.content.Context

object QuantityStrings {

    //Only an amount of exactly one uses the singular form
    @JvmStatic
    fun getPluralText(context: Context, resourceId: Int, amount: Double): String

    = getQuantityText(
        context = context,
        resourceId = resourceId,
        quantity = if (amount == 1.0) 1 else 2)

    @JvmStatic
    fun getQuantityText(context: Context, resourceId: Int, quantity: Int): String
    = context.resources.getQuantityString(resourceId, quantity)

    @JvmStatic
    fun getQuantityString(context: Context, resourceId: Int, quantity: Int): String = getQuantityText(context, resourceId, quantity)
}
