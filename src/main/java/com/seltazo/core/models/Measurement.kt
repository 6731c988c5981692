/*
 * Holds a numeric size with a unit and a size-type code, formats it for display, and passes it
 * between Android components as a Parcelable. writeToParcel writes value, unit and sizeType in
 * that order, and Creator reads them back in the same order, so the two must change together. The
 * CREATOR field exposes Creator to the Android parceling framework.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.seltazo.App
import app.resources.ResourceIds
import app.util.TextFormatter2

@SuppressLint("ParcelCreator")
class Measurement(
    var value: Double,
    var unit: String?,
    @SizeType var sizeType : Int
) : Parcelable {
    val sizeDescription: String
        get() {
            val result = sizeType
            // Codes 1 to 3 map to fixed labels, while NONE and any other code fall through to
            // "None".
            when (result) {
                1 -> {
                    return "Erf Size"
                }
                2 -> {
                    return "Floor Size"
                }
                3 -> {
                    return "Gross Lettable Area"
                }
                SizeType.NONE -> {
                }
            }
            return "None"
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // When the unit is exactly "m²" and the localized squareMetres resource differs from it,
        // the resource text replaces the unit; any other unit, including null, is printed as it
        // stands after the formatted value.
        return if (unit == "m²" && App.activity.resources.getString(ResourceIds.squareMetres) != "m²")
            String.format(
                "%1\$s %2\$s", TextFormatter2.formatDecimal(value),
                App.activity.resources.getString(ResourceIds.squareMetres)
            )
        else
            String.format("%1\$s %2\$s", TextFormatter2.formatDecimal(value), unit)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(value!!)
        dest.writeString(unit)
        dest.writeInt(sizeType!!)
    }

    class Creator : Parcelable.Creator<Measurement> {
        override fun createFromParcel(parcel: Parcel): Measurement {
            return Measurement(
                parcel.readDouble(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Measurement?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Measurement> = Creator()
    }

}
