/*
 * Models a travel-time route: an optional start location, an ordered list of way points whose last
 * entry serves as the destination, and an optional departure time and day. The destination is
 * derived lazily from the last way point and cached. setTravelLocations clears the cache and
 * replaces the way points, and the secondary constructors call it to fill them in. Only the id,
 * the start location, the departure time and the departure day are written to the parcel.
 */
package com.seltazo.core.models.travelTime

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.seltazo.core.models.Coordinates

import java.util.Date

import app.util.CollectionUtils

@SuppressLint("ParcelCreator")
class TravelTimeModel(
        var id: Long = 0,
        var startLocation: TravelTimeLocation?,
        var customDepartureTime: Date?,
        var departureDay: String?) : Parcelable {

    /**
     * Stays null until it is read. On the first read after the way points change, it caches the
     * last way point.
     */
    var destination: TravelTimeLocation? = null
        get() {
            if (field == null && hasWayPoints())
                field = wayPoints.let { it!![it.size - 1] }

            return field
        }
        private set

    /**
     * Holds either null or a non-empty list, because setTravelLocations turns an empty list into
     * null.
     */
    var wayPoints: List<TravelTimeLocation>? = null
        private set

    constructor(id: Long, startLocation: TravelTimeLocation?, travelLocations: List<TravelTimeLocation>?,
                customDepartureTime: Date?, departureDay: String?) : this(id, startLocation, customDepartureTime, departureDay) {

        setTravelLocations(travelLocations)
    }

    constructor(startLocation: TravelTimeLocation?, travelLocations: List<TravelTimeLocation>?,
                customDepartureTime: Date?, departureDay: String?) : this(0, startLocation, customDepartureTime, departureDay) {

        setTravelLocations(travelLocations)
    }

    /**
     * Returns a new current Date on every read when no custom time is set, so two reads can
     * differ.
     */
    val departureTime: Date
        get() = customDepartureTime ?: Date()

    override fun describeContents(): Int =
            0

    fun hasWayPoints(): Boolean =
            !CollectionUtils.isNullOrEmpty(wayPoints)

    /**
     * Requires a start location and at least one way point.
     */
    fun isValid(): Boolean =
            startLocation != null &&
                    !wayPoints.isNullOrEmpty()

    fun setTravelLocations(travelLocations: List<TravelTimeLocation>?) {
        // Clears the cached destination so that the next read takes it from the new list.
        destination = null
        wayPoints = if (CollectionUtils.isNullOrEmpty(travelLocations)) null else travelLocations
    }

    /**
     * Returns the coordinates of every way point except the last one, which is the destination,
     * and skips any entries without coordinates. For example, way points A, B, C give [A, B]. The
     * method returns null when there are fewer than two way points.
     */
    fun tryGetWayPointsCoordinates(): List<Coordinates>? {
        if (CollectionUtils.isNullOrEmpty(wayPoints) || wayPoints?.size == 1)
            return null

        val coordinates = ArrayList<Coordinates>()
        for (i in 0 until wayPoints!!.size - 1) {
            wayPoints!![i].location?.let { coordinates.add(it) }
        }

        return coordinates
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)

        // Writes a 1 or 0 flag before the start location so that createFromParcel knows whether to
        // read it.
        when (startLocation) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                startLocation!!.writeToParcel(dest, flags)
            }
        }

        // Writes the Date as a serializable so that a null time survives the round trip.
        dest.writeSerializable(customDepartureTime)
        dest.writeString(departureDay)
    }

    companion object CREATOR : Parcelable.Creator<TravelTimeModel> {
        /**
         * Reads the id, the presence flag and start location, the time, then the day, matching the
         * order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): TravelTimeModel =
                TravelTimeModel(parcel.readLong(),
                        when (parcel.readInt()) {
                            0 -> null
                            else -> TravelTimeLocation.createFromParcel(parcel)
                        }, parcel.readSerializable() as Date?, parcel.readString())

        override fun newArray(size: Int): Array<TravelTimeModel?> =
                arrayOfNulls(size)
    }
}
