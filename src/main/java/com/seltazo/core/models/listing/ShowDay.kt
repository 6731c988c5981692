/*
 * Parcelable show day whose date range is null unless both its start and end are known.
 */
package com.seltazo.core.models.listing

import android.annotation.SuppressLint
import android.os.Parcelable
import com.seltazo.core.models.DateRange
import kotlinx.parcelize.Parcelize
import java.util.Date

@SuppressLint("ParcelCreator")
@Parcelize
data class ShowDay(
    var showDate: DateRange?
) : Parcelable {
    /**
     * A start with no end, or an end with no start, is dropped and gives a null showDate.
     */
    constructor(onShowStart: Date?, onShowEnd: Date?) : this(
        if (onShowStart != null && onShowEnd != null) {
            DateRange(onShowStart, onShowEnd)
        } else {
            null
        }
    )
}
