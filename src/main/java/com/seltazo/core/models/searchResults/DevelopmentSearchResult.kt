/*
 * Describes a property development as a search result of type 3, with its naming, imagery, unit
 * counts, price range, type and badge codes, location, units and analytics data. The init block
 * copies constructor parameters that have no val or var into mutable properties, while the others
 * become properties directly. writeToParcel and the CREATOR must stay in lockstep: each optional
 * value is written after a 0/1 presence int, and each list after its size, in exactly the same
 * order. Identity rests on developmentId alone, which also serves as the hash and the string form.
 */
package com.seltazo.core.models.searchResults

import kotlinx.parcelize.parcelableCreator
import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.DevelopmentUnit
import com.seltazo.core.models.Price
import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.IGoogleAnalytics

@SuppressLint("ParcelCreator") //CREATOR is used by Parcelable parcelers
open class DevelopmentSearchResult(developmentId: Int,
                                   developmentName: String?,
                                   imageUrl: String?,
                                   numberOfApartments: Int,
                                   numberOfHouses: Int,
                                   numberOfPlots: Int,
                                   numberOfTownhouses: Int,
                                   priceFrom: Price?,
                                   priceTo: Price?,
                                   noTransferCost: Boolean?,
                                   subTypes: List<Int>?,
                                   val badges: List<Int>?,
                                   suburbName: String?,
                                   var coordinates: Coordinates?,
                                   developmentLogo: String? = null,
                                   developmentUnits: List<DevelopmentUnit>?,
                                   var totalListings: Int,
                                   var developerBrandingLogoUrl: String?,
                                   var developmentLogoUrl: String?,
                                   override var googleAnalyticsV4: GoogleAnalyticsV4?)
    : BaseSearchResult(), IGoogleAnalytics {

    /**
     * The init block below runs after these initializers and sets each property from the
     * constructor parameter of the same name, so these defaults never survive construction.
     */
    var developmentId = 0
    var numberOfApartments = 0
    var numberOfHouses = 0
    var numberOfPlots = 0
    var numberOfTownhouses = 0

    var developmentLogo: String? = null
    var developmentName: String? = null
    var imageUrl: String? = null
    var priceFrom: Price? = null
    var priceTo: Price? = null
    var subTypes: List<Int>? = null
    var suburbName: String? = null
    /**
     * This property is read-only and has no initializer, so the assignment in the init block gives
     * it its only value.
     */
    val noTransferCost: Boolean?
    var developmentUnits: List<DevelopmentUnit>? = null

    init {
        this.developmentId = developmentId
        this.developmentName = developmentName
        this.imageUrl = imageUrl
        this.numberOfApartments = numberOfApartments
        this.numberOfHouses = numberOfHouses
        this.numberOfPlots = numberOfPlots
        this.numberOfTownhouses = numberOfTownhouses
        this.priceFrom = priceFrom
        this.priceTo = priceTo
        this.noTransferCost = noTransferCost
        this.subTypes = subTypes
        this.suburbName = suburbName
        this.developmentLogo = developmentLogo
        this.developmentUnits = developmentUnits
    }

    /**
     * Copy constructor for subclasses. It reuses the source's list and object references instead
     * of copying them, and it passes null for developmentLogo, so a copy made this way never keeps
     * the source's logo.
     */
    protected constructor(result: DevelopmentSearchResult) : this(
            result.developmentId,
            result.developmentName,
            result.imageUrl,
            result.numberOfApartments,
            result.numberOfHouses,
            result.numberOfPlots,
            result.numberOfTownhouses,
            result.priceFrom,
            result.priceTo,
            result.noTransferCost,
            result.subTypes,
            result.badges,
            result.suburbName,
            result.coordinates,
            null,
            result.developmentUnits,
            result.totalListings,
            result.developerBrandingLogoUrl,
            result.developmentLogoUrl,
            result.googleAnalyticsV4)

    override fun getSearchType(): Int {
        return 3
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here defines the format that CREATOR reads back. Adding, removing or
     * reordering a field on one side only would shift every read that comes after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(developmentId)
        dest.writeString(developmentName)
        dest.writeString(imageUrl)
        dest.writeInt(numberOfApartments)
        dest.writeInt(numberOfHouses)
        dest.writeInt(numberOfPlots)
        dest.writeInt(numberOfTownhouses)
        // A presence int of 0 means null and nothing follows, while 1 means the value is written
        // next.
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
        // Written as a presence int followed by 1 or 0, so null, false and true become [0], [1,0]
        // and [1,1].
        if (noTransferCost == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (noTransferCost!!) 1 else 0)
        }
        // Lists are written as the flag, then the size, then the elements. For example, subTypes
        // [4, 7] becomes 1, 2, 4, 7 and null becomes 0, while an empty list becomes 1, 0 and is
        // read back as empty rather than null.
        if (subTypes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subTypes!!.size)
            for (subType in subTypes!!) {
                dest.writeInt(subType)
            }
        }
        if (badges == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(badges.size)
            for (badge in badges) {
                dest.writeInt(badge)
            }
        }
        dest.writeString(suburbName)
        // writeParcelable records a null by itself, so this field needs no presence int of its
        // own.
        dest.writeParcelable(coordinates, flags)
        dest.writeString(developmentLogo)
        // After the size, each unit writes its own fields back to back with no separator, so
        // DevelopmentUnit's creator must read exactly what its writeToParcel produced.
        if (developmentUnits == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(developmentUnits!!.size)
            for (developmentUnit in developmentUnits!!) {
                developmentUnit.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(this.totalListings)
        dest.writeString(this.developerBrandingLogoUrl)
        dest.writeString(this.developmentLogoUrl)

        if (googleAnalyticsV4 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            googleAnalyticsV4!!.writeToParcel(dest, flags)
        }
    }

    /**
     * True only when the other object's runtime class is exactly DevelopmentSearchResult and the
     * ids match, so a subclass instance passed in never counts as equal, even with the same id.
     */
    override fun equals(other: Any?): Boolean {
        return (other?.javaClass == DevelopmentSearchResult::class.java
                && (other as DevelopmentSearchResult?)?.developmentId == developmentId)
    }

    /**
     * Returns the id itself, so equal results always share a hash.
     */
    override fun hashCode(): Int {
        return developmentId
    }

    /**
     * Gives the id as decimal text, for example 1234 becomes "1234".
     */
    override fun toString(): String {
        return java.lang.Long.toString(developmentId.toLong())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DevelopmentSearchResult> = object : Parcelable.Creator<DevelopmentSearchResult> {
            // Reads the values back in the order writeToParcel wrote them. Each presence int is
            // read first, and any nonzero value means the field follows.
            override fun createFromParcel(parcel: Parcel): DevelopmentSearchResult {
                val developmentId = parcel.readInt()
                val developmentName = parcel.readString()
                val imageUrl = parcel.readString()
                val numberOfApartments = parcel.readInt()
                val numberOfHouses = parcel.readInt()
                val numberOfPlots = parcel.readInt()
                val numberOfTownhouses = parcel.readInt()
                var priceFrom: Price? = null
                if (parcel.readInt() != 0) {
                    priceFrom = parcelableCreator<Price>().createFromParcel(parcel)
                }
                var priceTo: Price? = null
                if (parcel.readInt() != 0) {
                    priceTo = parcelableCreator<Price>().createFromParcel(parcel)
                }
                var noTransferCost: Boolean? = null
                if (parcel.readInt() != 0) {
                    noTransferCost = parcel.readInt() != 0
                }
                var subTypes: MutableList<Int>? = null
                if (parcel.readInt() != 0) {
                    subTypes = ArrayList()
                    // The size is read once when the range is built and that many ints follow. A
                    // size of 0 gives an empty list.
                    for (i in 0 until parcel.readInt()) {
                        subTypes.add(parcel.readInt())
                    }
                }
                var badges: MutableList<Int>? = null
                if (parcel.readInt() != 0) {
                    badges = ArrayList()
                    for (i in 0 until parcel.readInt()) {
                        badges.add(parcel.readInt())
                    }
                }
                val suburbName = parcel.readString()
                // The class loader of this class is passed so that the Coordinates type can be
                // resolved, and a null that was written comes back as null.
                val coordinates = parcel.readParcelable<Coordinates>(DevelopmentSearchResult::class.java.classLoader)
                val developmentLogo = parcel.readString()
                var developmentUnits: MutableList<DevelopmentUnit>? = null
                if (parcel.readInt() != 0) {
                    developmentUnits = ArrayList()
                    for (i in 0 until parcel.readInt()) {
                        developmentUnits.add(DevelopmentUnit.CREATOR.createFromParcel(parcel))
                    }
                }
                
                val totalListings = parcel.readInt()
                val developerBrandingLogoUrl = parcel.readString()
                val developmentLogoUrl = parcel.readString()

                var googleAnalyticsV4: GoogleAnalyticsV4? = null
                if (parcel.readInt() != 0) {
                    // The analytics data comes last in the format, matching where writeToParcel
                    // puts it.
                    googleAnalyticsV4 = GoogleAnalyticsV4.CREATOR.createFromParcel(parcel)
                }

                // developmentLogo is passed through here, unlike in the copy constructor, so it
                // survives a parcel round trip.
                return DevelopmentSearchResult(
                        developmentId,
                        developmentName,
                        imageUrl,
                        numberOfApartments,
                        numberOfHouses,
                        numberOfPlots,
                        numberOfTownhouses,
                        priceFrom,
                        priceTo,
                        noTransferCost,
                        subTypes,
                        badges,
                        suburbName,
                        coordinates,
                        developmentLogo,
                        developmentUnits, totalListings,
                        developerBrandingLogoUrl,
                        developmentLogoUrl,
                        googleAnalyticsV4)
            }

            override fun newArray(size: Int): Array<DevelopmentSearchResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
