/*
 * Holds one shared Gson that uses this package's adapters for Date, OffsetDateTime, LocalDateTime,
 * LocalDate and ByteArray. It is built on the first getGson call and reused afterwards.
 */
package app.json2

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import java.util.Date

object GsonProvider {

    private val builder = GsonBuilder()
        .registerTypeAdapter(Date::class.java, DateAdapter())
        .registerTypeAdapter(OffsetDateTime::class.java, FormattedRecordAdapter())
        .registerTypeAdapter(LocalDateTime::class.java, FormattedItemAdapter())
        .registerTypeAdapter(LocalDate::class.java, FormattedValueAdapter())
        .registerTypeAdapter(ByteArray::class.java, ByteArrayAdapter())

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still create only one
     * Gson.
     */
    private val gson = lazy(::buildGson)

    fun getGson(): Gson {
        return gson.value
    }

    private fun buildGson(): Gson {
        return builder.create()
    }
}
