/*
 * Describes one searchable area, such as a suburb or city, by type, id and name, with an optional
 * parent, province, property count and location. Equality uses area id, type and name, and the
 * hash uses type and area id, so the record id field plays no part in either. Several constructors
 * replace that id with the hash. Parcelling writes and reads the fields in one fixed order through
 * Creator.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.IntDef

import util.EqualityHelper

@SuppressLint("ParcelCreator")
open class SearchArea(
    id: Int = 0,
    areaType: Int = 0,
    areaId: Int = 0,
    areaName: String? = null,
    provinceName: String? = null,
    propertyCount: Int = 0,
    isExtension: Boolean = false,
    parentId: Int = 0,
    parentName: String? = null,
    location: Coordinates? = null
) : Parcelable, Comparable<SearchArea>, Cloneable {
    var id:Int = id
    open var areaType: Int = areaType
    open var areaId:Int = areaId
    open var areaName:String? = areaName
    val provinceName:String? = provinceName
    var propertyCount:Int = propertyCount
    var isExtension:Boolean = isExtension
    open var parentId:Int = parentId
    open var parentName:String? = parentName
    open var location: Coordinates? = location

    /**
     * Sets id to the hash of type and area id; for type 1 and area 42, 13*7+1 = 92 and 7*92+42 =
     * 686.
     */
    constructor(areaType: Int, areaId:Int, areaName:String?, propertyCount:Int, isExtension:Boolean) : this(0, areaType, areaId, areaName, null, propertyCount, isExtension) {
        id = hashCode()
    }
    constructor(areaType: Int, areaId:Int, areaName:String?, parentId:Int, parentName:String?, location: Coordinates?, propertyCount:Int, isExtension:Boolean) : this(0, areaType, areaId, areaName, null, propertyCount, isExtension, parentId, parentName, location) {
        this.id = hashCode()
    }

    /**
     * The id argument becomes areaId and type becomes areaType before id is replaced by the hash.
     */
    constructor(id:Int, name:String?, type:Int) : this(0, type, id, name) {
        this.id = hashCode()
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): SearchArea {
        return super.clone() as SearchArea
    }
    override fun compareTo(other: SearchArea): Int {
        // Compares names as case-sensitive strings; a null name here returns 0, and a null name on
        // the other side compares as an empty string.
        return if (areaName != null) areaName!!.compareTo(other.areaName ?: "") else 0
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun equals(other: Any?): Boolean {
        return if (other == null) {
            false
        } else if (other === this) {
            true
        } else {
            if (other !is SearchArea) false else {
                val helper = EqualityHelper
                // Record id, province, count, extension flag, parent and location do not affect
                // equality.
                helper.equalLongs(areaId.toLong(), other.areaId.toLong()) && helper.equalInts(areaType, other.areaType) && helper.equalObjects(areaName, other.areaName)
            }
        }
    }
    fun fullName():String? {
        return if (parentName.isNullOrEmpty()) areaName else areaName + ", " + parentName
    }
    fun generateKey():String {
        // Joins type and area id, for example type 3 and area 12 give 3_12.
        return areaType.toString() + "_" + areaId
    }
    @get:JvmName("getIsAlias")
    val isAlias:Boolean
        get() = areaType == AREA_TYPE_ALIAS
    fun getIsExtension():Boolean {
        return isExtension
    }
    val mapAreaType:Int
        get() {
            // The extension flag overrides the stored type and yields AREA_TYPE_EXTENSION (9).
            return if (isExtension) AREA_TYPE_EXTENSION else areaType
        }
    override fun hashCode():Int {
        var hash = 7
        hash = 13 * hash + areaType
        hash = 7 * hash + areaId
        return hash
    }
    fun isValidForAreaSelect():Boolean {
        // Places and countries are the only types rejected.
        return (areaType != AREA_TYPE_PLACE) && (areaType != AREA_TYPE_COUNTRY)
    }
    override fun toString(): String {
        return if (areaName != null) areaName!! else ""
    }
    /**
     * The field order here must match Creator.createFromParcel exactly; the boolean goes out as 1
     * or 0 and is read back as nonzero.
     */
    override fun writeToParcel(dest: Parcel, flags:Int) {
        dest.writeInt(id)
        dest.writeInt(areaType)
        dest.writeInt(areaId)
        dest.writeString(areaName)
        dest.writeString(provinceName)
        dest.writeInt(propertyCount)
        dest.writeInt(if (isExtension) 1 else 0)
        dest.writeInt(parentId)
        dest.writeString(parentName)
        dest.writeParcelable(location, flags)
    }

    /**
     * Source-retained marker for lint checks on area type ints; it has no effect at runtime.
     */
    @IntDef(AREA_TYPE_SUBURB, AREA_TYPE_CITY, AREA_TYPE_PROVINCE, AREA_TYPE_COUNTRY, AREA_TYPE_PLACE, AREA_TYPE_ALIAS, AREA_TYPE_EXTENSION)
    @Retention(AnnotationRetention.SOURCE)
    annotation class AreaType

    class Creator : Parcelable.Creator<SearchArea> {
        override fun newArray(size: Int): Array<SearchArea?> {
            return arrayOfNulls(size)
        }
        override fun createFromParcel(parcel: Parcel): SearchArea {
            return SearchArea(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(),
                    parcel.readString(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt(), parcel.readString(),
                    parcel.readParcelable<Coordinates>(SearchArea::class.java.classLoader))
        }
    }

    companion object {
        const val AREA_TYPE_SUBURB = 1
        const val AREA_TYPE_CITY = 3
        const val AREA_TYPE_PROVINCE = 5
        const val AREA_TYPE_COUNTRY = 6
        const val AREA_TYPE_PLACE = 8
        const val AREA_TYPE_ALIAS = 7
        const val AREA_TYPE_EXTENSION = 9
        /**
         * JvmField exposes this as a static CREATOR field, which Android's Parcelable lookup
         * needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SearchArea> = SearchArea.Creator()
    }
}
