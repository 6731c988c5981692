/*
 * Describes a listing that can no longer be shown, carrying its location, price and image together
 * with suggested areas to search instead. Shared listing fields go to BaseListing, while
 * searchCriteriaForListing turns the suggested areas into a SearchCriteria for a follow-up search.
 * setSearchAreas grows that same list, so criteria built after it include the added areas.
 * writeToParcel and CREATOR must list every field in the same order, with nullable objects
 * preceded by a 0 or 1 flag.
 */
package com.seltazo.core.models.listing

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.util.CollectionUtils
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.IGoogleAnalytics

@SuppressLint("ParcelCreator")
class ListingNotAvailable(override var listingNumber: String?, override var listingType: Int, override var propertyType: PropertyType?, var price: String?, var imageUrl: String?, override var suburb: String?, override var city: String?, override var province: String?, override var suburbId: Int, override var cityId: Int,
                          override var provinceId: Int, override var parkingSpaces: Float?, var suggestedAreas: ArrayList<SearchArea>, override var googleAnalyticsV4: GoogleAnalyticsV4?) : BaseListing(listingNumber, listingType, propertyType, price, suburb, city, province, suburbId, cityId, provinceId, parkingSpaces), Parcelable, IGoogleAnalytics {

    init {
        // Suggested areas start out as a copy of the given list; setSearchAreas adds to them.
        suggestedAreas = ArrayList(suggestedAreas)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun hasPropertiesInArea(): Boolean {
        // True when at least one suggested area is present, whether given at construction or added
        // later.
        return !CollectionUtils.isEmpty(suggestedAreas)
    }

    fun setSearchAreas(list: List<SearchArea>?) {
        // A null list is ignored; areas are appended without removing duplicates.
        if(list != null) {
            suggestedAreas.addAll(list)
        }
    }

    /**
     * The criteria use only suggestedAreas, which setSearchAreas adds to.
     */
    override val searchCriteriaForListing: SearchCriteria
        get() {
            // Listing type 2 maps to search type 2 and any other value, e.g. 0 or 1, maps to 1.
            val propertySearchTypeId = if (listingType != 2) 1 else 2
            return SearchCriteria(propertySearchTypeId, suggestedAreas, null, null)
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(listingNumber)
        dest.writeInt(listingType)
        // propertyType is written by its own writeToParcel after a flag, and read back with
        // PropertyType.CREATOR.
        if (propertyType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            propertyType!!.writeToParcel(dest, flags)
        }
        dest.writeString(price)
        dest.writeString(imageUrl)
        dest.writeString(suburb)
        dest.writeString(city)
        dest.writeString(province)
        dest.writeInt(suburbId)
        dest.writeInt(cityId)
        dest.writeInt(provinceId)
        // A flag precedes the float so that null can be restored as null.
        if (parkingSpaces == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(parkingSpaces!!)
        }
        // The area count comes first so the reader can size its array before reading each
        // parcelable.
        dest.writeInt(suggestedAreas.size)
        for (value in suggestedAreas) {
            dest.writeParcelable(value, flags)
        }
        if (googleAnalyticsV4 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            googleAnalyticsV4!!.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ListingNotAvailable> = object : Parcelable.Creator<ListingNotAvailable> {
            @SuppressLint("ParcelClassLoader")
            override fun createFromParcel(`in`: Parcel): ListingNotAvailable {
                // Each argument reads in constructor order, which matches writeToParcel; suggested
                // areas are rebuilt with this class's loader and then copied again by init.
                return ListingNotAvailable(`in`.readString(),
                        `in`.readInt(),
                        if (`in`.readInt() == 0) null else PropertyType.CREATOR.createFromParcel(`in`),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readInt(),
                        `in`.readInt(),
                        `in`.readInt(),
                        if(`in`.readInt() == 0) null else `in`.readFloat(),
                        ArrayList<SearchArea>(Array(`in`.readInt()) { `in`.readParcelable<SearchArea>(ListingNotAvailable::class.java.classLoader) as SearchArea } .asList()),
                        if (`in`.readInt() == 0) null else GoogleAnalyticsV4.CREATOR.createFromParcel(`in`))
            }

            override fun newArray(size: Int): Array<ListingNotAvailable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
