/*
 * Converts byte arrays to and from JSON strings for Gson, decoding the bytes into text on write
 * and encoding the text back into bytes on read, with JSON null mapping to a null array both ways.
 */
package app.json2

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class ByteArrayAdapter : TypeAdapter<ByteArray>() {

    override fun write(writer: JsonWriter?, obj: ByteArray?) {
        writeBytes(writer, obj)
    }

    override fun read(reader: JsonReader?): ByteArray? {
        if (reader == null) return null

        if (reader.peek() === JsonToken.NULL) {
            reader.nextNull()
            return null
        } else {
            // Here and in writeBytes Kotlin's default UTF-8 charset is used, so the JSON text is
            // the array's UTF-8 decoding.
            return reader.nextString().toByteArray()
        }
    }

    fun writeBytes(writer: JsonWriter?, bytes: ByteArray?) {
        if (bytes == null) {
            writer?.nullValue()
        }
        else {
            writer?.value(String(bytes))
        }
    }
}
