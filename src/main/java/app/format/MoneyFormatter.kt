/*
 * Formats numbers as amounts grouped in threes with a space, with a dot before at most two
 * fraction digits. It builds a fresh DecimalFormat on each call, so callers share no formatter
 * state. For example, format(1234567.5, true) gives 1 234 567.50 and format(1234567.5, false)
 * gives 1 234 567.5.
 */
package app.format

import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

object MoneyFormatter {
    private val locale by lazy {
        Locale("en", "ZA")
    }
    private val datePattern by lazy {
        "dd/MM/yyyy".let { pattern -> String.format("%s HH:mm", pattern) }
    }
    private val dateFormat: DateFormat by lazy {
        "dd/MM/yyyy".let { pattern ->
            SimpleDateFormat(pattern)
        }
    }
    private val dateTimeFormat: DateFormat by lazy {
        datePattern.let { pattern ->
            SimpleDateFormat(pattern)
        }
    }

    private fun createFormat(decimal: Boolean): DecimalFormat {
        val decimalFormat: DecimalFormat = NumberFormat.getInstance(locale) as DecimalFormat
        if (decimal) {
            // The .00 pattern forces exactly two fraction digits, while .## in the other branch
            // drops trailing zeros, so 12 prints as 12.
            decimalFormat.applyPattern("###,###.00")
        } else {
            decimalFormat.applyPattern("###,###.##")
        }
        configureSymbols(decimalFormat)
        decimalFormat.groupingSize = 3

        return decimalFormat;
    }

    private fun configureSymbols(numberFormat: DecimalFormat) {
        val symbols: DecimalFormatSymbols = numberFormat.decimalFormatSymbols
        symbols.decimalSeparator = '.'
        symbols.monetaryDecimalSeparator = '.'
        // The separators are set explicitly so the output does not follow the locale's own
        // separators.
        symbols.groupingSeparator = ' '

        numberFormat.decimalFormatSymbols = symbols
        numberFormat.maximumFractionDigits = 2
    }

    @JvmStatic
    fun format(number: Number, decimal: Boolean): String = createFormat(decimal).format(number)
}
