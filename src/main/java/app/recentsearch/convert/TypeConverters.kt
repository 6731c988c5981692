/*
 * Converts values to and from simple stored forms. Lists go to Gson JSON and JSON comes back as
 * typed lists; date-times and decimals go to strings; enums go to integer ids. Every converter
 * returns null for null input.
 */
package app.recentsearch.convert

import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.enums.Availability
import com.seltazo.core.models.enums.ParkingType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.math.BigDecimal
import java.time.LocalDateTime

class TypeConverters {

    fun listToJson(list: List<*>?): String? {
        if (list == null) return null
        return Gson().toJson(list)
    }

    fun jsonToIntegerList(s: String?): List<Int?>? {
        // The TypeToken subclass keeps the element type at runtime, so Gson builds a list of Int
        // instead of untyped values.
        val type = IntegerListType().type
        return s?.let { Gson().fromJson<List<Int?>>(it, type) }
    }

    fun jsonToCoordinatesList(string: String?): List<Coordinates>? {
        if (string == null) return null
        val type: Type = CoordinatesListType().type
        return Gson().fromJson<List<Coordinates>>(string, type)
    }

    // region LocalDateTime Converters
    fun stringToDateTime(date: String?): LocalDateTime? {
        // Parses the ISO form that dateTimeToString writes; any other text throws
        // DateTimeParseException.
        return date?.let { LocalDateTime.parse(date) }
    }

    fun dateTimeToString(time: LocalDateTime?): String? = time?.toString()

    // region Availability Converters
    fun availabilityToId(availability: Availability?) = availability?.id

    fun idToAvailability(integer: Int?): Availability? = integer?.let { Availability.Companion.fromId(it) }

    // region ParkingType Converters
    fun parkingTypeToId(type: ParkingType?): Int? = type?.id

    fun idToParkingType(integer: Int?): ParkingType? = integer?.let { ParkingType.Companion.fromId(it) }

    // region Decimal Converters
    fun decimalToString(decimal: BigDecimal?): String? = decimal?.toString()

    /**
     * Non-numeric text throws NumberFormatException. Output from decimalToString converts back to
     * an equal value, scale included.
     */
    fun stringToDecimal(string: String?): BigDecimal? = string?.let { BigDecimal(it) }

    fun listToJsonOrNull(list: List<*>?): String? = list?.let { Gson().toJson(it) }

    internal class IntegerListType : TypeToken<List<Int?>?>()

    internal class CoordinatesListType : TypeToken<List<Coordinates?>?>()

}
