/*
 * Holds four fixed inputs (two Long amounts, a year count and a Double rate), three optional
 * Double results and a Boolean flag, and passes them between components as a Parcelable. Each
 * nullable Double is written as a 0 or 1 flag, followed by the value only when it is present.
 * CREATOR reads the fields back in exactly this order, so a new field must be added at the same
 * position on both sides. As a data class, its equals and copy cover all eight constructor
 * properties.
 */
package com.seltazo.core.models.listing

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ListingValleTiaModel(
    val purchaseAmount: Long,
    val depositAmount: Long,
    val years: Int,
    val customInterestRate: Double,

    var monthlyPayment: Double? = null,
    var minGrossMonthlyIncome: Double? = null,
    var totalOnceOffCost: Double? = null,
    var excludeTransferDuty: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(purchaseAmount)
            writeLong(depositAmount)
            writeInt(years)
            writeDouble(customInterestRate)
            // A null value writes only the 0 flag, so a reader that skipped the flag check would
            // take the next field's bytes as this double.
            if (monthlyPayment == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(monthlyPayment!!)
            }
            if (minGrossMonthlyIncome == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(minGrossMonthlyIncome!!)
            }
            if (totalOnceOffCost == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(totalOnceOffCost!!)
            }
            // Written as 1 or 0, and CREATOR treats any nonzero int as true.
            writeInt(if (excludeTransferDuty) 1 else 0)
        }
    }

    /**
     * The companion is itself named CREATOR, which is the name Android looks up to rebuild the
     * object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ListingValleTiaModel> {
        override fun createFromParcel(parcel: Parcel): ListingValleTiaModel {
            return ListingValleTiaModel(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ListingValleTiaModel?> {
            return arrayOfNulls(size)
        }
    }
}
