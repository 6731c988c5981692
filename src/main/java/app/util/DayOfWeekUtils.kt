/*
 * Converts English weekday names, in any letter case, to java.util.Calendar day constants, and
 * checks whether a string is one of the seven names.
 */
package app.util

import java.util.Calendar
import java.util.Locale

object DayOfWeekUtils {

    @JvmStatic
    fun dayOfWeekToInt(dayOfWeek: String): Int {
        // Blank or unknown names fall through to this default, so "Funday" yields Calendar.MONDAY,
        // the same result as "monday".
        var dayOfWeekInt = Calendar.MONDAY
        if (isWeekDay(dayOfWeek)) {
            // The name is uppercased with Locale.ROOT, so "friday" maps to Calendar.FRIDAY
            // whatever the device language.
            when (dayOfWeek.uppercase(Locale.ROOT)) {
                "SUNDAY" -> dayOfWeekInt = Calendar.SUNDAY
                "MONDAY" -> dayOfWeekInt = Calendar.MONDAY
                "TUESDAY" -> dayOfWeekInt = Calendar.TUESDAY
                "WEDNESDAY" -> dayOfWeekInt = Calendar.WEDNESDAY
                "THURSDAY" -> dayOfWeekInt = Calendar.THURSDAY
                "FRIDAY" -> dayOfWeekInt = Calendar.FRIDAY
                "SATURDAY" -> dayOfWeekInt = Calendar.SATURDAY
            }
        }
        return dayOfWeekInt
    }

    fun isWeekDay(day: String): Boolean {
        // Blank text is rejected before the name match.
        if (StringChecks.isBlankText(day)) return false
        when (day.uppercase(Locale.ROOT)) {
            "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY" -> return true
        }
        return false
    }
}
