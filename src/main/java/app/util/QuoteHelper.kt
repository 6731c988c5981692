package app.util

import java.util.Locale
import kotlin.text.Regex

object QuoteHelper {
    // Strips the "m" prefix off quoted field names, e.g. "mName becomes "name
    fun stripMPrefix(text: String?): String {
        val regex = Regex("\"m([A-Z])")
        // text must not be null; the !! throws on null.
        return regex.replace(text!!) {
            String.format(
                "\"%s",
                it.value.substring(it.value.length - 1).lowercase(Locale.getDefault())
            )
        }
    }

    fun quote(fieldName: String): String {
        // Already-quoted names come back unchanged, so quoting twice adds no extra quotes.
        return if (fieldName.startsWith("\"") && fieldName.endsWith("\"")) {
            fieldName
        } else "\"$fieldName\""
    }
}
