/*
 * Integer codes for why a listing is reported, plus an annotation that marks Int values such as
 * ReportListing.reportListingReason as meant to hold one of them.
 */
package com.seltazo.core.models.listing

/**
 * With SOURCE retention the annotation is gone after compiling, so nothing stops any other Int at
 * run time.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ReportListingReasonType {
    companion object {
        const val DUPLICATE_LISTING = 4
        const val NO_RESPONSE_FROM_AGENT = 7
        const val STREET_ADDRESS_INCORRECT = 10
        const val INCORRECTPROPERTYDETAILS = 20
        const val PROPERTYDETAILSINCORRECT = 23
        const val PROPERTYNOLONGERAVAILABLE = 27

        const val GROUPINGISSUE = 28
        const val INCORRECTPHOTOGRAPHS = 29
        const val INCORRECTINFORMATIONOTHER = 31
        const val PropertyDescriptionIncorrect = 32
        const val PropertyDetailsIncorrect = 33
        const val PoorQualityPhotos = 34
        const val PriceNotMarketRelated = 35
        const val PhotosCopiedFromAnotherListing = 36
        const val IncorrectMappingOfPropertyDetails = 37
        const val ListingStale = 38
        const val ErfSizeIncorrect = 39
        const val SoleMandate = 40
        /**
         * Names that look alike are separate codes: PROPERTYNOLONGERAVAILABLE is 27 and this one
         * is 41.
         */
        const val PropertyNoLongerAvailable = 41
        const val Other = 42

        /**
         * These two sit out of order, below most codes listed above.
         */
        const val INCORRECT_PRICE = 5
        const val INCORRECT_MEDIA = 18
    }
}
