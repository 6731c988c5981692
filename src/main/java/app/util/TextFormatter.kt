/*
 * Formats counts and turns free text into numbers, falling back to fixed defaults instead of
 * throwing on empty input.
 */
package app.util

import android.text.TextUtils

object TextFormatter {

    @JvmStatic
    fun formatCount(count: Int): String {
        // Integer division truncates, so 1999 shows as "1k"; negative counts stay unformatted.
        return if (count < 1000) {
            "$count"
        } else {
            "${count / 1000}k"
        }
    }

    private fun keepDigits(input: CharSequence?): String {
        // Non-empty input without digits yields "0", like null or empty input.
        if (input.isNullOrEmpty()) return "0"
        return buildString {
            for (char in input) {
                if (char.isDigit()) {
                    append(char)
                }
            }
        }.ifEmpty { "0" }
    }

    @JvmStatic
    fun floatToDouble(value: Float?): Double {
        return (value ?: return 0.0).toDouble()
    }

    @JvmStatic
    fun parseDoubleSafe(value: String): Double {
        return try {
            // Only spaces are stripped; blank input gives 0.0 and unparseable text gives -1.0.
            val sanitized = value.replace(" ", "")
            if (TextUtils.isEmpty(sanitized)) 0.0 else sanitized.toDouble()
        } catch (_: NumberFormatException) {
            -1.0
        }
    }

    @JvmStatic
    fun parseIntDigits(input: CharSequence?): Int {
        // Digits are joined across other characters, so "1a2b3" gives 123; more digits than an Int
        // can hold makes toInt throw.
        return keepDigits(input).toInt()
    }

    @JvmStatic
    fun parseLongDigits(input: CharSequence?): Long {
        return keepDigits(input).toLong()
    }
}
