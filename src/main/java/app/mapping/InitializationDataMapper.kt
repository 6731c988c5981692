/*
 * Builds the core InitializationData model from the REST InitializationData. Each nested list
 * (property types, sale and rental price ranges, report reasons) is converted element by element
 * in its original order through a private helper. The mapping tile URL is URL-decoded. apply
 * delegates to toInitializationData and passes on UnsupportedEncodingException, which comes from
 * the decoding step.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.InitializationData
import com.seltazo.core.models.PriceRange
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.ReportListingReason

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

import app.util.TextFormatter2

class InitializationDataMapper : ThrowingFunction<com.seltazo.core.restservice.model.InitializationData, InitializationData> {
    private fun toPriceRange(priceRange: com.seltazo.core.restservice.model.PriceRange): PriceRange {
        return PriceRange(priceRange.value, priceRange.displayValue)
    }

    private fun toPropertyType(propertyType: com.seltazo.core.restservice.model.PropertyType): PropertyType {
        return PropertyType(propertyType.id, propertyType.description, propertyType.shortDescription, propertyType.name)
    }

    private fun toReportListingReason(reportListingReason: com.seltazo.core.restservice.model.ReportListingReason): ReportListingReason {
        // The raw reasonTypeValue is turned into a reason id by
        // ListingModelMapper.toReportReasonId before it is paired with the description.
        return ReportListingReason(ListingModelMapper.toReportReasonId(reportListingReason.reasonTypeValue), reportListingReason.description)
    }

    @Throws(UnsupportedEncodingException::class)
    private fun decodeUrl(url: String?): String? {
        // Text that TextFormatter2 reports as blank becomes null. Anything else is percent-decoded
        // as UTF-8, so "a%2Fb" becomes "a/b".
        return if (TextFormatter2.isBlankText(url)) {
            null
        } else URLDecoder.decode(url, StandardCharsets.UTF_8.name())
    }

    /**
     * Used for both the sale and the rental ranges. Each output list keeps the order of its input.
     */
    private fun toPriceRanges(priceRanges: List<com.seltazo.core.restservice.model.PriceRange>): ArrayList<PriceRange> {
        val priceRangesResult = ArrayList<PriceRange>()
        for (priceRange in priceRanges) {
            priceRangesResult.add(toPriceRange(priceRange))
        }
        return priceRangesResult
    }

    private fun toPropertyTypes(propertyTypes: List<com.seltazo.core.restservice.model.PropertyType>?): ArrayList<PropertyType> {
        val propertyTypeResult = ArrayList<PropertyType>()
        // A null list is accepted by the signature, but the !! throws NullPointerException, so
        // callers must supply property types.
        for (propertyType in propertyTypes!!) {
            propertyTypeResult.add(toPropertyType(propertyType))
        }
        return propertyTypeResult
    }

    private fun toReportListingReasons(reportListingReasons: List<com.seltazo.core.restservice.model.ReportListingReason>): ArrayList<ReportListingReason> {
        val reportListingReasonResult = ArrayList<ReportListingReason>()
        for (reportListingReason in reportListingReasons) {
            reportListingReasonResult.add(toReportListingReason(reportListingReason))
        }
        return reportListingReasonResult
    }

    @Throws(UnsupportedEncodingException::class)
    fun toInitializationData(initializationData: com.seltazo.core.restservice.model.InitializationData): InitializationData {
        // Every nested list except propertyTypes is asserted non-null with !! before conversion,
        // and any of them being null throws NullPointerException. sizeRanges is cast straight to
        // ArrayList<Int>, so a list of another runtime class throws ClassCastException.
        return InitializationData(
                initializationData.countryID,
                initializationData.interestRate,
                toPropertyTypes(initializationData.propertyTypes),
                toPriceRanges(initializationData.salePriceRanges!!),
                toPriceRanges(initializationData.rentalPriceRanges!!),
                toReportListingReasons(initializationData.reportListingReasons!!),
                initializationData.sizeRanges as ArrayList<Int>,
                decodeUrl(initializationData.mappingTileUrl))
    }

    /**
     * apply lets mapping be chained as a ThrowingFunction. It propagates
     * UnsupportedEncodingException from decodeUrl.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun apply(initializationData: com.seltazo.core.restservice.model.InitializationData): InitializationData {
        return toInitializationData(initializationData)
    }
}
