package app.json2

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.threeten.bp.LocalDate as e_2
import org.threeten.bp.format.DateTimeFormatter as b_2

/**
 * One formatter both parses and formats. Passing a different one changes the JSON text in both
 * directions.
 */
class FormattedValueAdapter(private val formatter: b_2 = b_2.ISO_LOCAL_DATE) : TypeAdapter<e_2>() {

    override fun write(writer: JsonWriter?, obj: e_2?) {
        writeValue(writer, obj)
    }

    override fun read(reader: JsonReader?): e_2? {
        if (reader == null) return null

        // Consume the null token so the reader moves past it.
        if (reader.peek() === JsonToken.NULL) {
            reader.nextNull()
            return null
        } else {
            return e_2.parse(reader.nextString(), formatter)
        }
    }

    fun writeValue(writer: JsonWriter?, value: e_2?) {
        if (value == null) {
            writer?.nullValue()
        }
        else {
            writer?.value(formatter.format(value))
        }
    }
}
