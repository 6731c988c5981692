package app.json2

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.threeten.bp.LocalDateTime as f_2
import org.threeten.bp.format.DateTimeFormatter as b_2

/**
 * Reading and writing share one formatter, so text written here parses back with the same
 * instance.
 */
class FormattedItemAdapter(private val formatter: b_2 = b_2.ISO_LOCAL_DATE_TIME) : TypeAdapter<f_2>() {

    override fun write(writer: JsonWriter?, obj: f_2?) {
        writeItem(writer, obj)
    }

    override fun read(reader: JsonReader?): f_2? {
        if (reader == null) return null

        // Consume the null token so the reader moves past it.
        if (reader.peek() === JsonToken.NULL) {
            reader.nextNull()
            return null
        } else {
            return f_2.parse(reader.nextString(), formatter)
        }
    }

    fun writeItem(writer: JsonWriter?, item: f_2?) {
        if (item == null) {
            writer?.nullValue()
        }
        else {
            writer?.value(formatter.format(item))
        }
    }
}
