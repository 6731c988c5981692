/*
 * Serializes threeten LocalDate values as date-only strings through the injected formatter, which
 * defaults to ISO local date. It parses them back with the same formatter, and JSON null maps to
 * null both ways.
 */
package app.json2

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class FormattedValueAdapter(private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE) : TypeAdapter<LocalDate>() {

    override fun write(writer: JsonWriter?, obj: LocalDate?) {
        writeValue(writer, obj)
    }

    override fun read(reader: JsonReader?): LocalDate? {
        if (reader == null) return null

        if (reader.peek() === JsonToken.NULL) {
            reader.nextNull()
            return null
        } else {
            // LocalDate.parse throws DateTimeParseException when the text does not match the
            // formatter.
            return LocalDate.parse(reader.nextString(), formatter)
        }
    }

    fun writeValue(writer: JsonWriter?, value: LocalDate?) {
        if (value == null) {
            writer?.nullValue()
        }
        else {
            writer?.value(formatter.format(value))
        }
    }
}
