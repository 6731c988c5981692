/*
 * Holds an optional lower and upper size bound that can be copied, compared, hashed and passed
 * through an Android Parcel. Each bound is written as a presence flag followed by its value. The
 * nested Creator reads them back in that same order and is exposed as the static CREATOR field
 * Android looks up.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class SizeRangeCriteria(
        var sizeFrom: Int? = null,
        var sizeTo: Int? = null
) : Parcelable, Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): SizeRangeCriteria {
        // Shallow copy, so both objects share the same boxed bound values.
        return (super.clone() as SizeRangeCriteria)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Needs the exact same class, so a subclass instance never compares equal.
        if (SizeRangeCriteria::class.java != other?.javaClass) {
            return false
        }
        val that = other as SizeRangeCriteria?

        if (sizeFrom != that!!.sizeFrom) {
            return false
        }
        if (sizeTo != that.sizeTo) {
            return false
        }

        return true
    }

    fun hasFilters(): Boolean {
        // Elvis binds tighter than >, so a null or non-positive bound counts as no filter.
        return sizeFrom ?: 0 > 0 || sizeTo ?: 0 > 0
    }

    override fun hashCode(): Int {
        var result = sizeFrom?.hashCode() ?: 0
        // sizeTo only contributes when it is set
        if (sizeTo != null) {
            // With sizeFrom 2 and sizeTo 3 this yields 7 * 2 + 3 = 17.
            result = 7 * result + (sizeTo?.hashCode() ?: 0)
        }
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (sizeFrom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sizeFrom!!)
        }
        if (sizeTo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sizeTo!!)
        }
    }

    class Creator : Parcelable.Creator<SizeRangeCriteria> {
        override fun createFromParcel(source: Parcel): SizeRangeCriteria {
            // sizeFrom null and sizeTo 50 arrive as 0, 1, 50. Arguments are read left to right, so
            // the first flag and value go to sizeFrom.
            return SizeRangeCriteria(
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt()
            )
        }

        override fun newArray(size: Int): Array<SizeRangeCriteria?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeRangeCriteria> = Creator()
    }
}
