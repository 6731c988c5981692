/*
 * Describes one development plan (room counts, sizes, price range, images) and converts it to and
 * from a Parcel by hand. Each nullable scalar or object field is written as a presence flag, 0 for
 * null and 1 for present, followed by the value only when present, and the CREATOR reads them back
 * in the same sequence. The has* checks treat zero the same as null, so callers can test whether a
 * size is worth showing.
 */
package com.seltazo.core.models.development

import kotlinx.parcelize.parcelableCreator
import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.seltazo.core.models.ImageGallery
import com.seltazo.core.models.Price

@SuppressLint("ParcelCreator")
class DevelopmentPlan(
        var bathrooms: Float,
        var bedrooms: Int,
        var description: String?,
        var floors: Int?,
        var garages: Int,
        var id: Int,
        var images: ImageGallery?,
        var name: String?,
        var planSizeFrom: Int?,
        var planSizeTo: Int?,
        var plotSizeFrom: Int?,
        var plotSizeTo: Int?,
        var priceFrom: Price?,
        var priceTo: Price?,
        var propertyType: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Zero counts as missing, so a size of 0 gives false just like null.
     */
    fun hasPlanSizeFrom(): Boolean {
        return !(planSizeFrom == null || planSizeFrom == 0)
    }

    fun hasPlanSizeTo(): Boolean {
        return !(planSizeTo == null || planSizeTo == 0)
    }

    fun hasPlotSizeFrom(): Boolean {
        return !(plotSizeFrom == null || plotSizeFrom == 0)
    }

    fun hasPlotSizeTo(): Boolean {
        return !(plotSizeTo == null || plotSizeTo == 0)
    }

    /**
     * Example: from 120 and to 120 gives true; from 0 and to 0 gives false because neither counts
     * as present.
     */
    fun hasSamePlanSize(): Boolean {
        return hasPlanSizeFrom() && hasPlanSizeTo() && planSizeFrom == planSizeTo
    }

    /**
     * Write order must match the argument order in createFromParcel exactly; adding or moving a
     * field here without the same change there shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(bathrooms)
        dest.writeInt(bedrooms)
        dest.writeString(description)
        // Example: floors null writes just 0; floors 3 writes 1 then 3.
        if (floors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(floors!!)
        }
        dest.writeInt(garages)
        dest.writeInt(id)
        if (images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The gallery writes its own fields inline after the flag, so ImageGallery.CREATOR
            // must read back exactly what this writes.
            images!!.writeToParcel(dest, flags)
        }
        dest.writeString(name)
        if (planSizeFrom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(planSizeFrom!!)
        }
        if (planSizeTo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(planSizeTo!!)
        }
        if (plotSizeFrom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(plotSizeFrom!!)
        }
        if (plotSizeTo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(plotSizeTo!!)
        }
        if (priceFrom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            priceFrom!!.writeToParcel(dest, flags)
        }
        if (priceTo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            priceTo!!.writeToParcel(dest, flags)
        }
        dest.writeString(propertyType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DevelopmentPlan> = object : Parcelable.Creator<DevelopmentPlan> {
            override fun createFromParcel(parcel: Parcel): DevelopmentPlan {
                // Kotlin evaluates arguments left to right, so each readInt flag is read just
                // before the value it guards, mirroring writeToParcel; Price values are rebuilt
                // through the creator that parcelableCreator returns.
                return DevelopmentPlan(
                        parcel.readFloat(),
                        parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else ImageGallery.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<DevelopmentPlan?> {
                return arrayOfNulls(size)
            }
        }
    }
}
