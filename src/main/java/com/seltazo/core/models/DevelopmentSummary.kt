/*
 * Parcelable, sortable and cloneable summary of a development holding a numeric id, a name and
 * autocomplete text. Equality uses the id and name, ordering uses the name only, and the parcel
 * form writes all three fields in the same order that the CREATOR reads them back.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import equality.EqualityHelper

@SuppressLint("ParcelCreator")
class DevelopmentSummary(
  var id: Int = 0,
  var name: String? = null,
  var autoCompleteText: String? = null
) : Parcelable, Comparable<DevelopmentSummary>, Cloneable {

  /**
   * Field-by-field copy through Object.clone, so both copies hold the same string references.
   */
  @Throws(CloneNotSupportedException::class)
  public override fun clone(): DevelopmentSummary {
    return super.clone() as DevelopmentSummary
  }

  override fun compareTo(other: DevelopmentSummary): Int {
    // A null name here compares equal to anything, while a null name on the other side counts as
    // empty, so "Oak" against null gives a positive result.
    if (name == null) return 0
    return name!!.compareTo(other.name ?: "")
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {

    if (other == null) return false

    if (other === this) return true

    if (other !is DevelopmentSummary) return false

    return EqualityHelper.areLongsEqual(id.toLong(), other.id.toLong())
      && EqualityHelper.areStringsEqual(name, other.name)
  }

  /**
   * Only the id feeds the hash, which stays consistent with equals because equal summaries always
   * share an id; for id 5 the result is 13*7+5 = 96.
   */
  override fun hashCode(): Int {
    var hashCode = 7
    hashCode = 13 * hashCode + id.hashCode()
    return hashCode
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
    dest.writeString(name)
    dest.writeString(autoCompleteText)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<DevelopmentSummary> = object : Parcelable.Creator<DevelopmentSummary> {
      override fun createFromParcel(`in`: Parcel): DevelopmentSummary {
        val result = DevelopmentSummary()
        result.id = `in`.readInt()
        result.name = `in`.readString()
        result.autoCompleteText = `in`.readString()
        return result
      }

      override fun newArray(size: Int): Array<DevelopmentSummary?> {
        return arrayOfNulls(size)
      }
    }
  }


}
