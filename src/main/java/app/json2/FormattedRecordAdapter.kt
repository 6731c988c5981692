package app.json2

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.threeten.bp.OffsetDateTime as i_2
import org.threeten.bp.format.DateTimeFormatter as b_2

/**
 * Reading and writing share one formatter, so text written here parses back with the same
 * instance.
 */
class FormattedRecordAdapter(private val formatter: b_2 = b_2.ISO_OFFSET_DATE_TIME) : TypeAdapter<i_2>() {

    override fun write(writer: JsonWriter?, obj: i_2?) {
        writeRecord(writer, obj)
    }

    override fun read(reader: JsonReader?): i_2? {
        if (reader == null) return null

        // Consume the null token so the reader moves past it.
        if (reader.peek() === JsonToken.NULL) {
            reader.nextNull()
            return null
        } else {
            return i_2.parse(reader.nextString(), formatter)
        }
    }

    fun writeRecord(writer: JsonWriter?, date: i_2?) {
        if (date == null) {
            writer?.nullValue()
        }
        else {
            writer?.value(formatter.format(date))
        }
    }
}
