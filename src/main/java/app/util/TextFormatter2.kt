/*
 * Formats prices and decimals and offers null-tolerant text checks. Price methods build text with
 * MoneyFormatter or a DecimalFormat configured on each call. The decimal helpers use a UK-locale
 * pattern. Text helpers are extensions, and the static wrappers at the end forward to them for
 * callers that pass text as an argument.
 */
package app.util

import app.format.MoneyFormatter
import app.resources.ResourceIds
import com.seltazo.App
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.floor

object TextFormatter2 {

    @JvmStatic
    fun formatPrice(price: Double, includeVATText: Boolean): String {

        // The prefix and a space come first when asked for. Then every ".00" is removed, so
        // "12.00" ends as "12".
        return (if (includeVATText) {
            App.appContext.resources.getString(ResourceIds.pricePrefix) + " " + MoneyFormatter.format(price, true)
        }
        else
            { MoneyFormatter.format(price, true) }).replace(".00", "")
    }

    @JvmStatic
    fun formatCurrency(currencySymbol: String, price: Double): String {

        val formatter = NumberFormat.getCurrencyInstance() as DecimalFormat
        val symbols = DecimalFormatSymbols()
        symbols.currencySymbol = "$currencySymbol "
        symbols.groupingSeparator = ' '
        symbols.naN = "∞"
        formatter.decimalFormatSymbols = symbols
        formatter.maximumFractionDigits = 0

        //round to cents, then drop them
        val rounded: Double = floor(floor(price * 100 + 0.50000000001) / 100)
        // For example, 12.996 becomes 1300.1 cents, floored to 1300, then 13, while 12.994 gives
        // 1299 cents and then 12. Any comma left in the output becomes a space.
        return formatter.format(rounded).replace(',', ' ')

    }

    @JvmStatic
    fun formatDecimal(price: Double): String {

        val formatter: DecimalFormat = NumberFormat.getInstance(Locale.UK) as DecimalFormat

        // '#.##' keeps at most two fraction digits and no trailing zeros, with '.' as the decimal
        // point, so 3.456 gives "3.46" and 2.0 gives "2".
        return formatter.apply { applyPattern("#.##") }.format(price)
    }

    @JvmStatic
    fun formatWithPattern(price: Double, pattern : String): String {

        val formatter: DecimalFormat = NumberFormat.getInstance(Locale.UK) as DecimalFormat

        return formatter.apply { applyPattern(pattern) }.format(price)
    }

    @JvmStatic
    fun formatFloatDecimal(price: Float): String {

        val formatter: DecimalFormat = NumberFormat.getInstance(Locale.UK) as DecimalFormat

        return formatter.apply { applyPattern("#.##") }.format(price)
    }


    /**
     * Fun interface, so joinNonBlank callers can pass a lambda, and returning null drops the item.
     */
    fun interface ItemFormatter { fun format(item: Any?): String? }

    @JvmStatic
    inline fun CharSequence?.toStringOrNull(): String?
    = this?.toString()

    @JvmStatic
    fun String?.sameText(other: String?): Boolean
    = equalsMaybeIgnoreCase(this, other, false)

    //Blank means null or nothing but characters up to ' ' (control characters included)
    @JvmStatic
    fun CharSequence?.isBlank(): Boolean
    = this == null || this.toString()
        .trim { it <= ' ' }.isEmpty()

    @JvmStatic
    fun String?.isBlankText(): Boolean
    = this
        .isBlank()

    @JvmStatic
    fun <T> Collection<T>.joinNonBlank(separator: String = ", ", itemFormatter: ItemFormatter? = null): String {

        return buildString {
            var first = true

            for (item in this@joinNonBlank) {

                // Without a formatter, a null item becomes "null", which the next check drops
                // along with null and blank results.
                val formatted2: String? = if (itemFormatter == null) "$item" else itemFormatter.format(item)

                if (formatted2 == null || formatted2 == "null" || formatted2.isBlank()) continue

                // The separator goes only before items after the first kept one, so ["a", null, "
                // ", "b"] gives "a, b".
                if (!first) append(separator)
                append(formatted2)
                first = false
            }
        }
    }

    /**
     * Blank text, including null, comes back unchanged; otherwise the last character is dropped
     * whatever it is.
     */
    fun String?.removeLastChar(): String?
    = if (isBlankText()) this else this!!.substring(0, this.length - 1)

    @JvmStatic
    fun toTitleCase(input: String) = buildString {
        var capitalizeNext = true
        input.forEach { char ->
            if (Character.isSpaceChar(char)) {
                capitalizeNext = true
                append(char)
            }
            else {

                if (capitalizeNext) {
                    capitalizeNext = false
                    append(Character.toTitleCase(char))
                } else append(char)
            }
        }
    }

    /**
     * Blank input gives 0. Otherwise every "P24-" is removed and the rest must parse as an Int, or
     * toInt throws NumberFormatException.
     */
    fun parseListingNumber(listingNumber: String): Int
    = if (listingNumber.isBlankText()) 0 else stripWebPrefix(listingNumber).toInt()


    fun stripWebPrefix(webReference: String): String
    = webReference.replace("P24-", "")

    /**
     * Either side being null gives false, even when both are null.
     */
    fun equalsMaybeIgnoreCase(lhs: String?, rhs: String?, ignoreCase: Boolean): Boolean
    = if (lhs == null || rhs == null) false else if (ignoreCase) lhs.compareTo(rhs, ignoreCase = true) == 0 else lhs.compareTo(rhs) == 0

    /**
     * Matches an optional leading minus followed by digits: "-12" passes, while "+12" and "" do
     * not.
     */
    fun String.isInteger(): Boolean
    = this.matches("-?\\d+".toRegex())


    fun String.isDigitsOnly() : Boolean
    = !isBlankText() && all { it.isDigit() }

    /**
     * Drops only one matching character, so "a,," with ',' gives "a,".
     */
    fun removeTrailingChar(text: String?, trailing: Char): String?
    = if (text != null && text.length > 0 && text[text.length - 1] == trailing) text.substring(0, text.length - 1) else text

    // Plain forms of the extensions above, in the form the callers write them
    // (TextFormatter2.isBlankText(text)).
    @JvmStatic @JvmName("isBlankTextOf") fun isBlankText(text: String?): Boolean = text.isBlankText()
    @JvmStatic @JvmName("isBlankOf") fun isBlank(text: CharSequence?): Boolean = text.isBlank()
    @JvmStatic @JvmName("sameTextOf") fun sameText(text: String?, other: String?): Boolean = text.sameText(other)
    @JvmStatic @JvmName("isIntegerOf") fun isInteger(text: String?): Boolean = text != null && text.isInteger()
    @JvmStatic @JvmName("isDigitsOnlyOf") fun isDigitsOnly(text: String?): Boolean = text != null && text.isDigitsOnly()
    @JvmStatic @JvmName("toStringOrNullOf") fun toStringOrNull(text: CharSequence?): String? = text.toStringOrNull()
    @JvmStatic @JvmName("removeLastCharOf") fun removeLastChar(text: String?): String? = text.removeLastChar()
    @JvmStatic fun parseDoubleSafe(value: String): Double = TextFormatter.parseDoubleSafe(value)
    @JvmStatic fun isNumericDigits(text: CharSequence): Boolean = text.toString().isDigitsOnly()
    @JvmStatic fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
    @JvmStatic fun <T> joinNonBlank(items: Collection<T>): String = items.joinNonBlank()
    @JvmStatic fun <T> joinNonBlankWithDefaults(items: Collection<T>): String = items.joinNonBlank()
}
