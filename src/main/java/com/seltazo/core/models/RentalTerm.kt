/*
 * Wraps one of five integer rental-term codes and maps it to and from localized strings fetched
 * through App.getStringValue. Display names and query names come from two separate resource sets,
 * so getFromString and getFromQueryString accept different inputs. Both throw RuntimeException for
 * an unknown string, and name throws for an unknown code. Instances compare and order by the code
 * alone, and they pass through a Parcel as a single int.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef
import app.resources.ResourceIds
import com.seltazo.App
import equality.EqualityChecker

@SuppressLint("ParcelCreator")
class RentalTerm(
    @RentalType var rentalTerm: Int,
) : Parcelable, Comparable<RentalTerm>, Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): RentalTerm {
        return super.clone() as RentalTerm
    }

    /**
     * Sorts by numeric code, so a week term (2) comes after month (1) and before day (3).
     */
    override fun compareTo(other: RentalTerm) = rentalTerm.compareTo(other.rentalTerm)

    override fun describeContents() = 0

    @Suppress("EqualsOrHashCode")
    override fun equals(other: Any?) = when {
        other === this -> true
        other == null -> false
        other !is RentalTerm -> false
        else -> EqualityChecker.longsEqual(rentalTerm.toLong(), other.rentalTerm.toLong())
    }

    override fun hashCode() = rentalTerm

    /**
     * Resolved on every access; a code outside the five constants, such as 0, throws instead of
     * returning a name.
     */
    val name: String
        get() = when (rentalTerm) {
            RENTAL_TYPE_MONTH -> App.getStringValue(ResourceIds.rentalTermMonth)
            RENTAL_TYPE_WEEK -> App.getStringValue(ResourceIds.rentalTermWeek)
            RENTAL_TYPE_DAY -> App.getStringValue(ResourceIds.rentalTermDay)
            RENTAL_TYPE_YEAR -> App.getStringValue(ResourceIds.rentalTermYear)
            RENTAL_TYPE_SQUARE_METRE -> App.getStringValue(ResourceIds.rentalTermSquareMetre)
            else -> throw RuntimeException("RentalTerm not mapped ${this.rentalTerm}")
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rentalTerm)
    }

    /**
     * Source-only lint marker that limits the constructor argument to the five codes. It does no
     * check at runtime, so a parcel or a caller can still supply other values.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        RENTAL_TYPE_MONTH,
        RENTAL_TYPE_WEEK,
        RENTAL_TYPE_DAY,
        RENTAL_TYPE_YEAR,
        RENTAL_TYPE_SQUARE_METRE,
    )
    annotation class RentalType

    companion object {
        const val RENTAL_TYPE_MONTH = 1
        const val RENTAL_TYPE_WEEK = 2
        const val RENTAL_TYPE_DAY = 3
        const val RENTAL_TYPE_YEAR = 4
        const val RENTAL_TYPE_SQUARE_METRE = 5

        @JvmField
        val CREATOR: Parcelable.Creator<RentalTerm> = Creator()

        @JvmStatic
        fun getFromQueryString(name: String) = when (name) {
            App.getStringValue(ResourceIds.rentalTermMonthQuery) -> RentalTerm(RENTAL_TYPE_MONTH)
            App.getStringValue(ResourceIds.rentalTermWeekQuery) -> RentalTerm(RENTAL_TYPE_WEEK)
            App.getStringValue(ResourceIds.rentalTermDayQuery) -> RentalTerm(RENTAL_TYPE_DAY)
            App.getStringValue(ResourceIds.rentalTermYearQuery) -> RentalTerm(RENTAL_TYPE_YEAR)
            App.getStringValue(ResourceIds.rentalTermSquareMetreQuery) -> RentalTerm(RENTAL_TYPE_SQUARE_METRE)
            else -> throw RuntimeException("RentalTerm name not mapped $name")
        }

        @JvmStatic
        fun getFromString(name: String) = when (name) {
            App.getStringValue(ResourceIds.rentalTermMonth) -> RentalTerm(RENTAL_TYPE_MONTH)
            App.getStringValue(ResourceIds.rentalTermWeek) -> RentalTerm(RENTAL_TYPE_WEEK)
            App.getStringValue(ResourceIds.rentalTermDay) -> RentalTerm(RENTAL_TYPE_DAY)
            App.getStringValue(ResourceIds.rentalTermYear) -> RentalTerm(RENTAL_TYPE_YEAR)
            App.getStringValue(ResourceIds.rentalTermSquareMetre) -> RentalTerm(RENTAL_TYPE_SQUARE_METRE)
            else -> throw RuntimeException("RentalTerm name not mapped $name")
        }

        @JvmStatic
        fun getList(): List<RentalTerm> = arrayListOf(
            RentalTerm(RENTAL_TYPE_MONTH),
            RentalTerm(RENTAL_TYPE_WEEK),
            RentalTerm(RENTAL_TYPE_DAY),
            RentalTerm(RENTAL_TYPE_YEAR),
            RentalTerm(RENTAL_TYPE_SQUARE_METRE),
        )
    }

    class Creator : Parcelable.Creator<RentalTerm> {

        override fun createFromParcel(parcel: Parcel) = RentalTerm(parcel.readInt())

        override fun newArray(size: Int): Array<RentalTerm?> = arrayOfNulls(size)
    }
}
