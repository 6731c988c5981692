/*
 * Turns one SearchCriteria into a set of summary text lines in a tile view. bindSearchCriteria
 * builds a status line from the search title, the price range, the size range and the rental
 * terms, then fills separate lines for bedrooms and bathrooms, property types, developments, erf
 * size, floor size, parking, availability and display-only flags, hiding most lines that end up
 * empty. One StringBuilder is reused for every line and is emptied before each new one. A running
 * filter count, together with whether a price or rental term was shown, decides whether the
 * srErfSize warning appears. The binding is created in onFinishInflate, so binding, clearing and
 * styling all rely on the view having been inflated first.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.resources.ResourceIds
import app.resources.StyleResources
import app.search.GeneralRepository
import app.search.SearchService
import app.ui.binding.SearchDetailsBinding
import app.util.DateUtils
import com.seltazo.App
import com.seltazo.core.models.CustomPriceRange
import com.seltazo.core.models.Price
import com.seltazo.core.models.PriceRange
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.SizeRange
import com.seltazo.core.models.enums.Availability
import com.seltazo.core.models.enums.FurnishedEnum
import com.seltazo.core.models.enums.ParkingType
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.Calendar

/**
 * The generic binding from BaseTileView is cast to SearchDetailsBinding on every access, and it is
 * only assigned once onFinishInflate has run.
 */
@SuppressLint("NonConstantResourceId")
class SearchDetailsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseTileView<SearchDetailsBinding>(context, attrs, defStyle) {

    /**
     * Looks up a PriceRange from a raw price and a search type. It stays null in edit mode, and
     * price lookups then fall back to wrapping the raw value in CustomPriceRange.
     */
    private var priceRangeProvider: GeneralRepository? = null
    /**
     * Held weakly so that this view does not keep its owner alive. It is kept so the next
     * setLifecycleOwner call can unregister from the previous owner.
     */
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null

    /**
     * The criteria from the latest bindSearchCriteria call; clear() sets it back to null.
     */
    private var searchCriteria: SearchCriteria? = null

    init {
        // The layout editor preview gets no service, and every use of the provider goes through a
        // null-safe call.
        if (!isInEditMode) {
            priceRangeProvider = SearchService()
        }
    }

    /**
     * The first display-only flag gets the prefix resource and later flags get a comma. Whether
     * anything has been appended yet is the only thing that decides which.
     */
    private fun getOrSeparator(builder: StringBuilder): String {
        return if (builder.isNotEmpty()) "," else App.getStringValue(ResourceIds.displayOnlyFiltersPrefix)
    }

    /**
     * Appends the separator, a space and the value, then returns the same builder. For example,
     * "Pool" followed by "Garden" on an empty builder gives the prefix, then " Pool", then ",
     * Garden".
     */
    private fun getSeparator(builder: StringBuilder, value: String): StringBuilder {
        builder.append(getOrSeparator(builder))

        builder.append(" ")
        builder.append(value)

        return builder
    }

    /**
     * Writes both bounds using their string form. The caller appends the leading ", " or label
     * before this is called.
     */
    private fun getRangeSeparator(builder: StringBuilder, min: SizeRange, max: SizeRange): StringBuilder {
        builder.append(min)
        builder.append(" - ")
        builder.append(max)
        return builder
    }

    /**
     * Each of the three month offsets adds that many months to today's date and formats the month
     * name; Calendar rolls the year over, so three months from November gives February. A null
     * value or any other value keeps the literal "Now".
     */
    private fun getAvailibilityFormattedDate(availability: Availability?): String {
        val c: Calendar = Calendar.getInstance()
        var date = "Now"

        when (availability) {
            Availability.ONE_MONTHS_TIME -> {
                c.add(Calendar.MONTH, 1)
                date = DateUtils.formatMonthName(c.time)
            }
            Availability.TWO_MONTHS_TIME -> {
                c.add(Calendar.MONTH, 2)
                date = DateUtils.formatMonthName(c.time)
            }
            Availability.THREE_MONTHS_TIME -> {

                c.add(Calendar.MONTH, 3)
                date = DateUtils.formatMonthName(c.time)
            }
            else -> {}
        }
        return date
    }

    /**
     * Maps rental term codes 1 to 5 to labels. Any other code returns null, which
     * StringBuilder.append writes as the text "null".
     */
    private fun getRentalTypeLabel(rentalTerm: Int): String? {
        return when (rentalTerm) {
            1 -> App.getStringValue(ResourceIds.monthlyRentalLabel)
            2 -> App.getStringValue(ResourceIds.sixMonthRentalLabel)
            3 -> App.getStringValue(ResourceIds.annualRentalLabel)
            4 -> App.getStringValue(ResourceIds.fourMonthRentalLabel)
            5 -> App.getStringValue(ResourceIds.threeMonthRentalLabel)
            else -> null
        }
    }

    /**
     * Fills every line in a fixed order from the given criteria. The showNoOtherFiltersMessage
     * parameter only controls whether the warning can become visible.
     */
    fun bindSearchCriteria(searchCriteria: SearchCriteria, showNoOtherFiltersMessage: Boolean) {
        this.searchCriteria = searchCriteria
        
        val builder = StringBuilder()

        // Counts the secondary filters shown: bedrooms and bathrooms count one each, and property
        // types, developments and the display-only line count one each. Erf size, floor size,
        // parking and availability are not counted.
        var filterCount = 0
        // Set once a price or rental term is shown in the status line
        var filterApplied = false

        // Any search type other than 1, 2 or 3, including null, leaves the title empty, so a
        // following price part starts the line with ", ".
        when (this.searchCriteria?.searchType) {
            1 -> builder.append(App.getStringValue(ResourceIds.buySearchTitle))
            2 -> builder.append(App.getStringValue(ResourceIds.rentSearchTitle))
            3 -> {
                if (this.searchCriteria?.developmentType == 1) {
                    builder.append(App.getStringValue(ResourceIds.developmentTypeSearchTitle))
                } else {
                    builder.append(App.getStringValue(ResourceIds.developmentsSearchTitle))
                }
            }
        }

        val minFilterIterator: PriceRange? = priceRangeProvider?.getPriceRange(this.searchCriteria!!.priceFrom, this.searchCriteria!!.searchType) ?: this.searchCriteria!!.priceFrom?.let { CustomPriceRange(it) }

        // First tries the provider with the search type. If the provider is absent or returns
        // null, the raw priceFrom is wrapped in CustomPriceRange, and the result is null only when
        // priceFrom itself is null. The max bound below works the same way with priceTo.
        val min: PriceRange? = (if (this.searchCriteria?.searchType != null) priceRangeProvider?.getPriceRange(this.searchCriteria?.priceFrom, this.searchCriteria!!.searchType) else null)
            ?: if (this.searchCriteria?.priceFrom != null) CustomPriceRange(this.searchCriteria?.priceFrom ?: Price.ZERO.value) else null
        val max: PriceRange? = (if (this.searchCriteria?.searchType != null) priceRangeProvider?.getPriceRange(this.searchCriteria?.priceTo, this.searchCriteria!!.searchType) else null)
            ?: if (this.searchCriteria?.priceTo != null) CustomPriceRange(this.searchCriteria?.priceTo ?: Price.ZERO.value) else null

        // Elvis binds tighter than ">", so a missing bound counts as 0. The price shows when
        // either bound is positive: with only priceTo set, the line gets the zero range followed
        // by " - " and the max range. With only priceFrom set, the no-max label takes the place of
        // the max.
        if (min?.value ?: 0.0 > 0 || max?.value ?: 0.0 > 0) {
            filterApplied = true
            builder.append(", ")
            builder.append(min ?: CustomPriceRange(Price.ZERO.value))
            builder.append(" - ")
            builder.append(max ?: App.getStringValue(ResourceIds.noMaxPriceLabel))
        }

        // Both checks must pass. A missing size bound becomes SizeRange(0) rather than dropping
        // the range.
        if (this.searchCriteria?.hasSizeFilters() == true) {
            if (this.searchCriteria?.hasSizeRange() == true) {
                val minSize = SizeRange(searchCriteria.sizeFrom ?: 0)
                val maxSize = SizeRange(searchCriteria.sizeTo ?: 0)
                getRangeSeparator(builder.append(", "), minSize, maxSize)
            }
        }

        // Rental labels are joined with ", ". After a price they follow a single space, and
        // otherwise they follow ", ". For example, a price with terms [1, 3] gives the price
        // range, then " ", the monthly label, ", " and the annual label.
        this.searchCriteria?.rentalTypes?.let { rentalTypes ->
            if (rentalTypes.isNotEmpty()) {
                if (!filterApplied) {
                    builder.append(", ")
                } else {
                    builder.append(" ")
                }
                builder.append(getRentalTypeLabel(rentalTypes[0].rentalTerm))

                for (i in 1 until rentalTypes.size) {
                    builder.append(", ")
                    builder.append(getRentalTypeLabel(rentalTypes[i].rentalTerm))
                }
                filterApplied = true
            }
        }

        (binding as SearchDetailsBinding).srTvSelling.text = builder.toString()

        // The status line has been written, so the builder is emptied for the bedroom and bathroom
        // line.
        builder.setLength(0)

        // Holds 0, 1 or 2 depending on whether bedrooms and bathrooms are each above zero.
        var ahFilterCount = 0

        // The line shows when either count is above zero. Zero or null values are treated as no
        // filter.
        if ((this.searchCriteria?.bedrooms != null && this.searchCriteria?.bedrooms!! > 0) || (this.searchCriteria?.bathrooms != null && this.searchCriteria?.bathrooms!! > 0)) {
            if (this.searchCriteria?.bedrooms != null && this.searchCriteria?.bedrooms!! > 0) {
                ahFilterCount++
                builder.append(this.searchCriteria?.bedrooms)
                builder.append("+ ")
                builder.append(App.getStringValue(ResourceIds.bedroomsLabel))
            }
            if (this.searchCriteria?.bathrooms != null && this.searchCriteria?.bathrooms!! > 0) {
                if (builder.isNotEmpty()) {
                    builder.append(", ")
                }
                ahFilterCount++
                builder.append(DecimalFormat("0.#").format(this.searchCriteria?.bathrooms))
                builder.append("+ ")
                builder.append(App.getStringValue(ResourceIds.bathroomsLabel))
            }
            (binding as SearchDetailsBinding).srTvAddress.text = builder.toString()
            (binding as SearchDetailsBinding).srTvAddress.visibility = View.VISIBLE
        } else {
            (binding as SearchDetailsBinding).srTvAddress.visibility = View.GONE
        }

        // This has the same effect as adding ahFilterCount to filterCount.
        if (ahFilterCount == 1) {
            filterCount++
        } else if (ahFilterCount == 2) {
            filterCount += 2
        }

        builder.setLength(0)

        // Each property type is written through its string form, and the types are joined with ",
        // ".
        if (this.searchCriteria?.propertyTypes?.isNotEmpty() == true) {
            (binding as SearchDetailsBinding).srTvAgent.text = TextUtils.join(", ", this.searchCriteria?.propertyTypes!!)
            (binding as SearchDetailsBinding).srTvAgent.visibility = View.VISIBLE
            filterCount++
        } else {
            (binding as SearchDetailsBinding).srTvAgent.visibility = View.GONE
        }

        // Only a search of type 1 can show this line, whatever includeDevelopments holds for other
        // types.
        if (this.searchCriteria?.searchType == 1 && this.searchCriteria?.includeDevelopments == true) {
            (binding as SearchDetailsBinding).srTvArea.text = App.getStringValue(ResourceIds.includeDevelopmentsLabel)
            (binding as SearchDetailsBinding).srTvArea.visibility = View.VISIBLE
            filterCount++
        } else {
            (binding as SearchDetailsBinding).srTvArea.visibility = View.GONE
        }

        // The erf size range is written to srTvBathrooms, and it is cleared and hidden when there
        // is no erf size range.
        if (this.searchCriteria?.hasErfSizeRange() == true) {
            builder.setLength(0)
            val minSize = SizeRange(searchCriteria.erfSizeFrom ?: 0)
            val maxSize = SizeRange(searchCriteria.erfSizeTo ?: 0)
            getRangeSeparator(builder.append(App.getStringValue(ResourceIds.erfSizeLabel) + ": "), minSize, maxSize)
            (binding as SearchDetailsBinding).srTvBathrooms.text = builder
            (binding as SearchDetailsBinding).srTvBathrooms.visibility = View.VISIBLE
        } else {
            (binding as SearchDetailsBinding).srTvBathrooms.text = null
            (binding as SearchDetailsBinding).srTvBathrooms.visibility = View.GONE
        }

        // The floor size range is written to srTvGarages, using the same pattern as the erf size
        // line.
        if (this.searchCriteria?.hasFloorSizeRange() == true) {
            builder.setLength(0)
            val minSize = SizeRange(searchCriteria.floorSizeFrom ?: 0)
            val maxSize = SizeRange(searchCriteria.floorSizeTo ?: 0)
            getRangeSeparator(builder.append(App.getStringValue(ResourceIds.floorSizeLabel) + ": "), minSize, maxSize)
            (binding as SearchDetailsBinding).srTvGarages.text = builder
            (binding as SearchDetailsBinding).srTvGarages.visibility = View.VISIBLE
        } else {
            (binding as SearchDetailsBinding).srTvGarages.text = null
            (binding as SearchDetailsBinding).srTvGarages.visibility = View.GONE
        }

        builder.setLength(0)

        // The parking count is written first, and the garage type label is joined after it with ",
        // ". The two parking types are exclusive branches, so at most one label is added.
        if ((this.searchCriteria?.parkingSpaces ?: 0) > 0) {
            val label = App.getStringValue(ResourceIds.parkingSpacesLabel)
            builder.append("${label}: ${this.searchCriteria?.parkingSpaces}")
        }
        if (this.searchCriteria?.parkingType == ParkingType.PARKING_TYPE_Parking_Garage) {
            if (builder.isNotEmpty()) {
                builder.append(", ")
            }
            builder.append(App.getStringValue(ResourceIds.parkingGarageLabel))
        } else if (this.searchCriteria?.parkingType == ParkingType.PARKING_TYPE_GARAGE_ONLY) {
            if (builder.isNotEmpty()) {
                builder.append(", ")
            }
            // The word " only" is appended as a literal after the garage label resource.
            builder.append(App.getStringValue(ResourceIds.garageLabel) + " only")

        }
        // The parking text goes to srTvDates, which is hidden when neither a count nor a garage
        // type was added.
        if (builder.isNotEmpty()) {
            (binding as SearchDetailsBinding).srTvDates.visibility = View.VISIBLE
            (binding as SearchDetailsBinding).srTvDates.text = builder.toString()
            builder.setLength(0)
        } else {
            (binding as SearchDetailsBinding).srTvDates.visibility = View.GONE
            (binding as SearchDetailsBinding).srTvDates.text = null
        }


        // Any non-null availability shows the line, and values without a month offset read "Now".
        this.searchCriteria?.availability?.let {
            builder.setLength(0)

            val availableWords = App.getStringValue(ResourceIds.availabilityLabel)

            builder.append(availableWords + ": " + getAvailibilityFormattedDate(it))

            (binding as SearchDetailsBinding).srTvPrice.visibility = View.VISIBLE
            (binding as SearchDetailsBinding).srTvPrice.text = builder.toString()
        } ?: run {
            (binding as SearchDetailsBinding).srTvPrice.text = null
            (binding as SearchDetailsBinding).srTvPrice.visibility = View.GONE
        }

        // Each true flag adds one entry. The onShow entry builds its separator inline, which
        // matches what getSeparator does.
        if (this.searchCriteria?.hasDisplayOnlyFilters() == true) {
            builder.setLength(0)
            if (this.searchCriteria?.onShow == true) {
                builder.append(getOrSeparator(builder))
                builder.append(" ")
                builder.append(App.getStringValue(ResourceIds.onShowLabel))
            }
            if (this.searchCriteria?.onAuction == true) {
                getSeparator(builder, App.getStringValue(ResourceIds.onAuctionLabel))
            }
            if (this.searchCriteria?.repossessed == true) {
                getSeparator(builder, App.getStringValue(ResourceIds.repossessedLabel))
            }
            if (this.searchCriteria?.isRetirement == true) {
                getSeparator(builder, App.getStringValue(ResourceIds.retirementLabel))
            }
            if (this.searchCriteria?.isPetFriendly == true) {
                getSeparator(builder, App.getStringValue(ResourceIds.petFriendlyLabel))
            }
            if (this.searchCriteria?.hasPool == true) {
                getSeparator(builder, App.getStringValue(ResourceIds.poolLabel))
            }
            if (this.searchCriteria?.hasGarden == true) {
                getSeparator(builder, App.getStringValue(ResourceIds.gardenLabel))
            }
            if (this.searchCriteria?.hasFlatlet == true) {
                getSeparator(builder, App.getStringValue(ResourceIds.flatletLabel))
            }
            // A null isFurnished also differs from Any, but let skips it, so only non-null values
            // other than Any add their details text.
            if (this.searchCriteria?.isFurnished != FurnishedEnum.Any) {
                this.searchCriteria?.isFurnished?.let {
                    getSeparator(builder, it.details)
                }
            }
            if (this.searchCriteria?.isSecurityEstateOrCluster == true) {
                getSeparator(builder, App.getStringValue(ResourceIds.securityEstateLabel))
            }

            (binding as SearchDetailsBinding).srTvBedrooms.text = builder.toString()
            (binding as SearchDetailsBinding).srTvBedrooms.visibility = View.VISIBLE

            builder.setLength(0)
            // However many flags were listed, the whole flag line adds just one to filterCount.
            filterCount++
        } else {
            (binding as SearchDetailsBinding).srTvBedrooms.visibility = View.GONE
        }

        //Create warning when to little filters
        if (showNoOtherFiltersMessage) {
            // For types other than 3, the warning hides at three counted filters, or at two when a
            // price or rental term was shown. For example, a price plus bedrooms and bathrooms
            // hides it, while bedrooms alone with no price shows it.
            if (this.searchCriteria?.searchType != 3) {
                if ((filterCount >= 3) || (
                            filterApplied && filterCount >= 2)) {
                    (binding as SearchDetailsBinding).srErfSize.visibility = View.GONE
                } else {
                    (binding as SearchDetailsBinding).srErfSize.visibility = View.VISIBLE
                }
            } else {
                // For type 3, the warning shows only when nothing at all was selected.
                if (!filterApplied && filterCount == 0) {
                    (binding as SearchDetailsBinding).srErfSize.visibility = View.VISIBLE
                } else {
                    (binding as SearchDetailsBinding).srErfSize.visibility = View.GONE
                }
            }
        } else {
            (binding as SearchDetailsBinding).srErfSize.visibility = View.GONE
        }
    }

    /**
     * Applies the shared text appearance to only four of the lines: status, bedrooms and
     * bathrooms, property types and display-only flags.
     */
    fun applyTextAppearance() {
        (this.binding as SearchDetailsBinding).srTvSelling.setTextAppearance(this.context, StyleResources.textAppearance)
        (this.binding as SearchDetailsBinding).srTvAddress.setTextAppearance(this.context, StyleResources.textAppearance)
        (this.binding as SearchDetailsBinding).srTvAgent.setTextAppearance(this.context, StyleResources.textAppearance)
        (this.binding as SearchDetailsBinding).srTvBedrooms.setTextAppearance(this.context, StyleResources.textAppearance)
    }

    /**
     * Forgets the bound criteria and empties every line, until bindSearchCriteria fills them again.
     */
    fun clear() {
        // Visibility is left unchanged, and so is the srErfSize warning.
        this.searchCriteria = null
        val b = this.binding as SearchDetailsBinding
        for (line in listOf(b.srTvSelling, b.srTvAddress, b.srTvAgent, b.srTvArea, b.srTvBathrooms,
                b.srTvGarages, b.srTvDates, b.srTvPrice, b.srTvBedrooms)) {
            line.text = null
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The binding is created here, after the XML children exist, and every other method
        // depends on it.
        this.binding = SearchDetailsBinding.bind(this)
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        // Unregisters from the previous owner before registering with the new one, so repeated
        // calls do not leave this view observing several lifecycles. If the previous owner has
        // been garbage collected, get() returns null and the removal is skipped.
        this.lifecycleOwnerRef?.get()?.lifecycle?.removeObserver(this)
        this.lifecycleOwnerRef = WeakReference(lifecycleOwner)
        this.lifecycleOwnerRef?.get()?.lifecycle?.addObserver(this)
    }
}
