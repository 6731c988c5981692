/*
 * Models a property category keyed by an integer id that can be written to and rebuilt from a
 * Parcel in the fixed order id, description, shortDescription, name. The is* predicates classify a
 * type only by comparing id against the private legacy id constants, and isResidential combines
 * the house, apartment-or-flat and townhouse checks. The companion's lookup helpers build a new
 * SearchService on each call and fetch types from it, either by id or by short description.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.search.SearchService
import equality.EqualityChecker

@SuppressLint("ParcelCreator")
class PropertyType(
    var id: Int,
    var description: String?,
    var shortDescription: String?,
    var name: String? = null
) : Parcelable, Cloneable {

    /**
     * Shallow copy through Object.clone, so the copy shares the same String references, which is
     * harmless because strings are immutable.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone() = super.clone() as PropertyType

    override fun describeContents() = 0

    /**
     * Two types match when id, description and shortDescription agree; name takes no part here,
     * and hashCode uses the same three fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is PropertyType) {
            return false
        }

        if (!EqualityChecker.longsEqual(id.toLong(), other.id.toLong())) {
            return false
        }

        return EqualityChecker.objectsEqual(description, other.description) &&
            EqualityChecker.objectsEqual(shortDescription, other.shortDescription)
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (shortDescription?.hashCode() ?: 0)
        return result
    }

    fun isApartmenOrFlat(): Boolean {
        return id == LegacyPropertyTypeApartmentOrFlat
    }

    fun isApartment(): Boolean {
        // Also true for the apartment-or-flat id, so this check covers both of those ids.
        return id == LegacyPropertyTypeApartment || id == LegacyPropertyTypeApartmentOrFlat
    }

    fun isCommercial(): Boolean {
        return id == LegacyPropertyTypeCommercial
    }

    fun isFarm(): Boolean {
        return id == LegacyPropertyTypeFarm
    }

    fun isHouse(): Boolean {
        return id == LegacyPropertyTypeHouse
    }

    fun isIndustrial(): Boolean {
        return id == LegacyPropertyTypeIndustrial || id == LegacyPropertyTypeIndustrialPH
    }

    /**
     * Uses isApartmenOrFlat rather than isApartment, so a type with the plain apartment id does
     * not count as residential here.
     */
    fun isResidential(): Boolean {
        return isHouse() || isApartmenOrFlat() || isTownhouse()
    }

    fun isTownhouse(): Boolean {
        return id == LegacyPropertyTypeTownhouse
    }

    fun isVacantLand(): Boolean {
        return id == LegacyPropertyTypeVacantLandOrPlot
    }

    /**
     * Id 0 is shown as Any, and so is any other id whose shortDescription is null.
     */
    override fun toString(): String = when {
        id == 0 -> "Any"
        else -> shortDescription ?: "Any"
    }

    /**
     * The write order must match Creator.createFromParcel exactly, because a Parcel reads values
     * back by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(description)
        dest.writeString(shortDescription)
        dest.writeString(name)
    }

    companion object {

        private const val LegacyPropertyTypeApartment = 23
        private const val LegacyPropertyTypeApartmentOrFlat = 5
        private const val LegacyPropertyTypeCommercial = 11
        private const val LegacyPropertyTypeFarm = 10
        private const val LegacyPropertyTypeHouse = 4
        private const val LegacyPropertyTypeIndustrial = 12
        private const val LegacyPropertyTypeIndustrialPH = 24
        private const val LegacyPropertyTypeTownhouse = 6
        private const val LegacyPropertyTypeVacantLandOrPlot = 8

        @JvmField
        val CREATOR: Parcelable.Creator<PropertyType> = Creator()

        fun getFromId(id: Int) = SearchService().getPropertyType(id)

        /**
         * Returns the first type whose shortDescription equals the argument exactly
         * (case-sensitive), or null when none matches.
         */
        fun getFromString(shortDescription: String): PropertyType? {
            var result: PropertyType? = null
            val propertyTypes = SearchService().getPropertyTypes()

            for (propertyType: PropertyType in propertyTypes) {
                if (propertyType.shortDescription == shortDescription) {
                    result = propertyType
                    break
                }
            }

            return result
        }
    }

    class Creator : Parcelable.Creator<PropertyType> {

        override fun createFromParcel(parcel: Parcel): PropertyType {

            val id = parcel.readInt()
            val description = parcel.readString()
            val shortDescription = parcel.readString()
            val name = parcel.readString()

            return PropertyType(id, description, shortDescription, name)
        }

        override fun newArray(size: Int): Array<out PropertyType?> {
            return arrayOfNulls(size)
        }
    }
}
