/*
 * Serializes threeten OffsetDateTime values as strings through the injected formatter, which
 * defaults to ISO offset date-time. The offset is kept in the text on write and restored on read,
 * and JSON null maps to null both ways.
 */
package app.json2

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class FormattedRecordAdapter(private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME) : TypeAdapter<OffsetDateTime>() {

    override fun write(writer: JsonWriter?, obj: OffsetDateTime?) {
        writeRecord(writer, obj)
    }

    override fun read(reader: JsonReader?): OffsetDateTime? {
        if (reader == null) return null

        if (reader.peek() === JsonToken.NULL) {
            reader.nextNull()
            return null
        } else {
            // OffsetDateTime.parse throws DateTimeParseException on text without a valid offset or
            // otherwise not matching the formatter.
            return OffsetDateTime.parse(reader.nextString(), formatter)
        }
    }

    fun writeRecord(writer: JsonWriter?, date: OffsetDateTime?) {
        if (date == null) {
            writer?.nullValue()
        }
        else {
            writer?.value(formatter.format(date))
        }
    }
}
