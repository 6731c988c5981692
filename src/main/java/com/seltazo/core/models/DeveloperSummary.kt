/*
 * Describes a developer by id, name and autocomplete text, and supports parcelling, shallow
 * cloning, sorting by name and equality.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

@SuppressLint("ParcelCreator")
class DeveloperSummary(var id: Int = 0, var name: String? = null, var autoCompleteText: String? = null) : Parcelable, Comparable<DeveloperSummary>, Cloneable {

    public override fun clone(): DeveloperSummary {
        return super.clone() as DeveloperSummary
    }

    override fun compareTo(other: DeveloperSummary): Int {
        // Ordering uses the name alone. A null name compares as 0 against anything, and a null
        // other name is treated as an empty string, so "A" sorts after it.
        return name?.compareTo(other.name ?: "") ?: 0
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeveloperSummary> {
        override fun createFromParcel(parcel: Parcel): DeveloperSummary {
            return DeveloperSummary(parcel.readInt(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DeveloperSummary?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(autoCompleteText)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this)
            return true

        return if(other != null && other.javaClass == DeveloperSummary::class.java){
            other as DeveloperSummary
            // Equality and hashCode use only id and name, so summaries that differ only in
            // autoCompleteText are equal and hash alike.
            other.id == id && other.name == name
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(id, name)
    }
}
