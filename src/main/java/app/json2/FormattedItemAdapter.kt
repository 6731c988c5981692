/*
 * Serializes threeten LocalDateTime values as strings through the injected formatter, which
 * defaults to ISO local date-time with no offset or zone. It parses them back with the same
 * formatter, and JSON null maps to null both ways.
 */
package app.json2

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class FormattedItemAdapter(private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME) : TypeAdapter<LocalDateTime>() {

    override fun write(writer: JsonWriter?, obj: LocalDateTime?) {
        writeItem(writer, obj)
    }

    override fun read(reader: JsonReader?): LocalDateTime? {
        if (reader == null) return null

        if (reader.peek() === JsonToken.NULL) {
            reader.nextNull()
            return null
        } else {
            // LocalDateTime.parse throws DateTimeParseException when the text does not fit the
            // formatter. No lock is taken because DateTimeFormatter is immutable.
            return LocalDateTime.parse(reader.nextString(), formatter)
        }
    }

    fun writeItem(writer: JsonWriter?, item: LocalDateTime?) {
        if (item == null) {
            writer?.nullValue()
        }
        else {
            writer?.value(formatter.format(item))
        }
    }
}
