/*
 * Serializes java.util.Date values as text in a pattern with milliseconds and a numeric zone
 * offset, and parses that same pattern back. JSON null maps to a null date in both directions.
 */
package app.json2

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The default formatter uses the device's default locale.
 */
class DateAdapter(
    private val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
) : TypeAdapter<Date>() {

    override fun write(writer: JsonWriter?, obj: Date?) {
        writeDate(writer, obj)
    }

    override fun read(reader: JsonReader?): Date? {
        if (reader == null) return null

        if (reader.peek() === JsonToken.NULL) {
            reader.nextNull()
            return null
        } else {
            // SimpleDateFormat holds mutable state, so every parse and format locks the shared
            // formatter. Text that does not match the pattern makes parse throw ParseException.
            return synchronized(formatter) { formatter.parse(reader.nextString()) }
        }
    }

    fun writeDate(writer: JsonWriter?, date: Date?) {
        if (date == null) {
            writer?.nullValue()
        }
        else {
            writer?.value(synchronized(formatter) { formatter.format(date) })
        }
    }
}
