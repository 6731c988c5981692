package app.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtils {
    @JvmStatic
    fun formatDateTime(date: Date): String {
        // Locale.UK keeps month and day names in English whatever the device locale. A new
        // formatter is built on each call because SimpleDateFormat is not thread-safe. The
        // device's default time zone applies.
        return SimpleDateFormat("dd MMMM yyyy, HH:mm", Locale.UK).format(date)
    }

    @JvmStatic
    fun formatDate(date: Date): String {
        return SimpleDateFormat("dd MMMM yyyy", Locale.UK).format(date)
    }

    @JvmStatic
    fun formatShortDate(date: Date): String {
        return SimpleDateFormat("dd/MM/yyyy", Locale.UK).format(date)
    }

    @JvmStatic
    fun formatDayAndDate(date: Date): String {
        return SimpleDateFormat("EEEE, d MMMM", Locale.UK).format(date)
    }

    @JvmStatic
    fun formatTime(date: Date): String {
        return SimpleDateFormat("H:mm", Locale.UK).format(date)
    }

    @JvmStatic
    fun formatMonthName(time: Date): String {
        return SimpleDateFormat("MMM", Locale.UK).format(time.time)
    }

    private fun hoursToSeconds(hours: Long): Long {
        return hours * 3600
    }

    @JvmStatic
    fun formatNextMonth(cal: Calendar): String {
        // This moves the caller's calendar forward one month in place and does not restore it.
        cal.add(Calendar.MONTH, 1)
        return formatMonthName(cal.time)
    }

    private fun millisToSeconds(millis: Long): Long {
        return millis / 1000
    }

    private fun minutesToSeconds(minutes: Long): Long {
        return minutes * 60
    }

    /**
     * Account for difference in days between start and end date
     *
     * @param startDate of days
     * @param endDate   of days
     * @return date difference, end minus start
     */
    fun daysBetween(startDate: Date, endDate: Date): Long {
        val endMillis = endDate.time
        val startMillis = startDate.time
        // Whole 24-hour blocks of elapsed time, truncated toward zero: 47 hours gives 1. The
        // result is negative when end is before start.
        return TimeUnit.DAYS.convert(endMillis - startMillis, TimeUnit.MILLISECONDS)
    }

    fun toDate(time: LocalDateTime?): Date? {
        return if (time == null) {
            null
        } else Date.from(time.atZone(ZoneId.of("Africa/Johannesburg")).toInstant())
    }

    fun formatMillis(millis: Long, pattern: String?): String {
        // A null pattern makes the formatter constructor throw.
        val millisFormat: DateFormat = SimpleDateFormat(pattern, Locale.UK)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        return millisFormat.format(calendar.time)
    }

    /**
     * Formats duration in milliseconds in human readable form
     *
     * @param millis duration in milliseconds
     * @return formatted duration e.g. 1 hours 2 minutes 1 seconds
     */
    fun formatDuration(millis: Long): String {
        // Sub-second remainders are dropped: 999 ms counts as 0 seconds. 3725000 ms gives 1 hour,
        // 2 minutes and 5 seconds.
        val seconds = millisToSeconds(millis)
        val hours = seconds / 60 / 60
        val minutes = (seconds - (hoursToSeconds(hours))) / 60
        val remainingSeconds = seconds - (hoursToSeconds(hours) + minutesToSeconds(minutes))
        val duration = StringBuilder()
        if (hours > 0) {
            duration.append("$hours hours ")
        }
        if (minutes > 0) {
            if (minutes == 1L) {
                duration.append("$minutes minute ")
            } else {
                duration.append("$minutes minutes ")
            }
        }
        // The seconds part is always appended, even when zero. Hours and minutes appear only when
        // non-zero.
        duration.append("$remainingSeconds  seconds")
        return duration.toString().trim { it <= ' ' }
    }

    /**
     * Formats duration in seconds in human readable form
     *
     * @param seconds duration in seconds
     * @return formatted duration e.g. 1 hours 2 minutes
     */
    fun formatRoundedDuration(seconds: Long): String {
        var hours = seconds / 60 / 60
        var minutes = (seconds - (hoursToSeconds(hours))) / 60
        val remainingSeconds = seconds - (hoursToSeconds(hours) + minutesToSeconds(minutes))
        // Any leftover seconds round the minutes up: 3661 s gives 1 hour 2 minutes. A full hour of
        // minutes carries into hours, so 3599 s gives 1 hours.
        if (remainingSeconds > 0) {
            ++minutes
            if (minutes == 60L) {
                ++hours
                minutes = 0
            }
        }
        val duration = StringBuilder()
        if (hours > 0) {
            duration.append("$hours hours ")
        }
        if (minutes > 0) {
            if (minutes == 1L) {
                duration.append("$minutes minute ")
            } else {
                duration.append("$minutes minutes ")
            }
        }
        // Zero seconds yields an empty string.
        return duration.toString().trim { it <= ' ' }
    }

    fun clearMillis(date: Date?): Date? {
        if (date == null) {
            return null
        }
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Only milliseconds are cleared; seconds are kept. Null in gives null out.
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    /**
     * Gives a short string representation of the time difference.
     *
     * @param startDate start time
     * @param endDate   end time
     * @return time difference ago string
     */
    fun timeAgo(startDate: Date, endDate: Date): String {
        val duration = endDate.time - startDate.time
        val second = duration / 1000
        val minute = second / 60
        val hour = minute / 60
        val day = hour / 24
        val agoText: String
        // Only the largest non-zero unit is shown, truncated: 90 minutes reads "1 hour ago". The
        // plural is used only above 1.
        agoText = if (day > 0) {
            if (day > 1) {
                String.format("%s %s ago", day.toString(), "days")
            } else {
                String.format("%s %s ago", day.toString(), "day")
            }
        } else if (hour > 0) {
            if (hour > 1) {
                String.format("%s %s ago", hour.toString(), "hours")
            } else {
                String.format("%s %s ago", hour.toString(), "hour")
            }
        } else if (minute > 0) {
            if (minute > 1) {
                String.format("%s %s ago", minute.toString(), "minutes")
            } else {
                String.format("%s %s ago", minute.toString(), "minute")
            }
        } else {
            if (second > 1) {
                String.format("%s %s ago", second.toString(), "seconds")
            } else {
                String.format("%s %s ago", second.toString(), "second")
            }
        }
        return agoText
    }

    /**
     * Gives a short string representation of the time difference.
     *
     * @param startDate date to compare to
     * @return time difference ago string
     */
    fun timeAgoFromNow(startDate: Date): String {
        // Measured against the device clock at the time of the call.
        return timeAgo(startDate, Date())
    }

    fun toLocalDateTime(date: Date?): LocalDateTime? {
        return date?.toInstant()?.atZone(ZoneId.of("Africa/Johannesburg"))?.toLocalDateTime()
    }
}
