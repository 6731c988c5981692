/*
 * Pairs a show-day attend message with the DateRange for that show; both are read-only.
 */
package app.search4

import com.seltazo.core.models.DateRange
import com.seltazo.core.models.listing.ListingAttendShowDayMessage

class ShowDayAttendance(val showDayAttendMessage: ListingAttendShowDayMessage, onShowDate: DateRange) {

    val onShowDate: DateRange

    init {
        this.onShowDate = onShowDate
    }
}
