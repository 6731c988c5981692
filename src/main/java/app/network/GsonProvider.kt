/*
 * Builds one Gson instance from a GsonFire-made builder and registers its four date adapters, so
 * java.util.Date, java.sql.Date, OffsetDateTime and LocalDate values go to and from JSON as
 * strings. Each adapter reads a JSON null token as a Kotlin null and writes a null value as JSON
 * null. Text goes through a DateFormat when one is set, through ISO8601Utils or toString()
 * otherwise, or through a threeten DateTimeFormatter. The adapters keep no state across calls
 * apart from their format fields.
 */
package app.network

import com.google.gson.JsonParseException
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.util.ISO8601Utils
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import io.gsonfire.GsonFireBuilder
import java.io.IOException
import java.sql.Date as SqlDate
import java.text.DateFormat
import java.text.ParseException
import java.text.ParsePosition
import java.util.Date

class GsonProvider {
    private val utilDateAdapter = UtilDateAdapter()
    private val sqlDateAdapter = SqlDateAdapter()
    private val offsetDateTimeAdapter = OffsetDateTimeAdapter()
    private val formattedValueAdapter = FormattedValueAdapter()

    /**
     * Gson uses these adapters only for fields whose declared type exactly matches each registered
     * class, since registerTypeAdapter does not cover subclasses.
     */
    val gson: Gson = createBuilder()
        .registerTypeAdapter(Date::class.java, utilDateAdapter)
        .registerTypeAdapter(SqlDate::class.java, sqlDateAdapter)
        .registerTypeAdapter(OffsetDateTime::class.java, offsetDateTimeAdapter)
        .registerTypeAdapter(LocalDate::class.java, formattedValueAdapter)
        .create()

    companion object {
        // The !! turns a null builder into a NullPointerException here rather than later at
        // registration.
        fun createBuilder() = GsonFireBuilder().createGsonBuilder()!!
    }

    class UtilDateAdapter : TypeAdapter<Date>() {
        /**
         * When this is null, both reading and writing fall back to ISO 8601 through ISO8601Utils.
         */
        private var dateFormat: DateFormat? = null

        override fun write(out: JsonWriter, value: Date?) {
            writeDate(out, value)
        }

        @Throws(IOException::class)
        override fun read(`in`: JsonReader): Date? {
            try {
                if (`in`.peek() === JsonToken.NULL) {
                    `in`.nextNull()
                    return null
                }
                val s = `in`.nextString()
                try {
                    // ISO8601Utils accepts both date-only and full timestamp strings, and reports
                    // bad input as a ParseException, which is wrapped here.
                    return if (dateFormat != null) dateFormat!!.parse(s) else ISO8601Utils.parse(s, ParsePosition(0))
                } catch (e: ParseException) {
                    throw JsonParseException(e)
                }

            } catch (e: IllegalArgumentException) {
                // The outer catch also turns IllegalArgumentException, raised by the reader or the
                // parser, into JsonParseException, so callers see a single error type.
                throw JsonParseException(e)
            }

        }

        fun writeDate(out: JsonWriter, date: Date?) {
            if (date == null) {
                out.nullValue()
            } else {
                val tempFormat = dateFormat
                // With no format set, the output is UTC with milliseconds, for example ending in
                // 10:00:00.000Z.
                val dateFormatAsString = if (tempFormat != null) tempFormat.format(date) else ISO8601Utils.format(date, true)
                out.value(dateFormatAsString)
            }
        }
    }

    class SqlDateAdapter : TypeAdapter<SqlDate>() {
        private var dateFormat: DateFormat? = null

        override fun write(out: JsonWriter, value: SqlDate?) {
            writeDate(out, value)
        }

        @Throws(IOException::class)
        override fun read(`in`: JsonReader): SqlDate? {
            if (`in`.peek() === JsonToken.NULL) {
                `in`.nextNull()
                return null
            }
            val s = `in`.nextString()
            try {
                // Only the epoch millis of the parsed java.util.Date are kept, so the offset or
                // zone in the input string is resolved into that instant.
                return if (dateFormat != null) SqlDate(
                    dateFormat!!.parse(s).time
                ) else SqlDate(ISO8601Utils.parse(s, ParsePosition(0)).time)
            } catch (e: ParseException) {
                throw JsonParseException(e)
            }

        }

        fun writeDate(out: JsonWriter, date: SqlDate?) {
            if (date == null) {
                out.nullValue()
            } else {
                val tempFormat = dateFormat
                // SqlDate.toString() writes yyyy-mm-dd, a date-only form that ISO8601Utils parses
                // back in read.
                val dateFormatAsString = if (tempFormat != null) tempFormat.format(date) else date.toString()
                out.value(dateFormatAsString)
            }
        }
    }

    /**
     * ISO_OFFSET_DATE_TIME writes offsets as Z or +HH:MM, for example +02:00.
     */
    class OffsetDateTimeAdapter(private var formatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME) : TypeAdapter<OffsetDateTime>() {

        override fun write(out: JsonWriter, value: OffsetDateTime?) {
            writeValue(out, value)
        }

        @Throws(IOException::class)
        override fun read(`in`: JsonReader): OffsetDateTime? {
            if (`in`.peek() === JsonToken.NULL) {
                `in`.nextNull()
                return null
            }

            var dateString = `in`.nextString()
            // Replace a "+0000" offset with "Z" before parsing
            if (dateString.contains("+0000")) {
                // ISO_OFFSET_DATE_TIME wants a colon in the offset, so "+0000" would fail to
                // parse. Cutting the last five characters turns a value ending in 10:00:00+0000
                // into 10:00:00Z.
                dateString = dateString.substring(0, dateString.length - 5) + "Z"
            }

            // A string that still does not match the formatter throws DateTimeParseException,
            // which is not wrapped in JsonParseException.
            return OffsetDateTime.parse(dateString, formatter)
        }

        fun writeValue(out: JsonWriter, value: OffsetDateTime?) {
            if (value == null) {
                out.nullValue()
            } else {
                out.value(formatter.format(value))
            }
        }
    }

    class FormattedValueAdapter(private var formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE) : TypeAdapter<LocalDate>() {

        override fun write(out: JsonWriter, value: LocalDate?) {
            writeValue(out, value)
        }

        @Throws(IOException::class)
        override fun read(`in`: JsonReader): LocalDate? {
            if (`in`.peek() === JsonToken.NULL) {
                `in`.nextNull()
                return null
            }

            // ISO_LOCAL_DATE expects yyyy-MM-dd. A malformed string throws DateTimeParseException
            // out of read.
            return LocalDate.parse(`in`.nextString(), formatter)
        }

        fun writeValue(out: JsonWriter, value: LocalDate?) {
            if (value == null) {
                out.nullValue()
            } else {
                out.value(formatter.format(value))
            }
        }
    }
}
