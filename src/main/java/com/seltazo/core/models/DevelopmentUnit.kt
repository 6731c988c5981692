/*
 * Parcelable record of one unit in a development, holding an optional price, bedroom, bathroom and
 * garage counts, a listing number and a measurement. Each nullable number and the measurement are
 * parcelled as an int presence flag, which is 0 for null, or 1 followed by the value. The CREATOR
 * must read the flags and values in exactly the order writeToParcel writes them.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class DevelopmentUnit(
  var price: Double?,
  var bedrooms: Double?,
  var bathrooms: Double?,
  var garages: Double?,
  var listingNumber: String?,
  var measurement: Measurement?
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {

    // Flag-then-value layout: a null price writes only 0, while 1500.0 writes 1 and then 1500.0,
    // so the reader knows whether a double follows.
    if (price == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeDouble(price!!)
    }

    if (bedrooms == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeDouble(bedrooms!!)
    }

    if (bathrooms == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeDouble(bathrooms!!)
    }

    if (garages == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeDouble(garages!!)
    }

    dest.writeString(listingNumber)

    if (measurement == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // The measurement writes itself inline after its flag and is read back by
      // Measurement.CREATOR, so both must use the same layout.
      measurement!!.writeToParcel(dest, flags)
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<DevelopmentUnit> = object : Parcelable.Creator<DevelopmentUnit> {
      override fun createFromParcel(`in`: Parcel): DevelopmentUnit {
        return DevelopmentUnit(
          if ((`in`.readInt() == 0)) null else `in`.readDouble(),
          if ((`in`.readInt() == 0)) null else `in`.readDouble(),
          if ((`in`.readInt() == 0)) null else `in`.readDouble(),
          if ((`in`.readInt() == 0)) null else `in`.readDouble(),
          `in`.readString(),
          if ((`in`.readInt() == 0)) null else Measurement.CREATOR.createFromParcel(`in`)
        )
      }

      override fun newArray(size: Int): Array<DevelopmentUnit?> {
        return arrayOfNulls(size)
      }
    }
  }


}
