/*
 * Mutable holder for a logging flag, an optional user id and three annotated integer codes that
 * default to zero.
 */
package com.seltazo.core.models

data class LogView(var shouldLog: Boolean = false,
                   var userId : Int? = null,
                   @LogListingViewsReportType var logListingViewsReportType : Int = 0,
                   @PromotedListingType var promotedListingType : Int = 0,
                   @DevelopmentLeadActivity var developmentLeadContext: Int = 0
)
