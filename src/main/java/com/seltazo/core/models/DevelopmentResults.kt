/*
 * Adapts one page of development search results to the shared search-results page contract. The
 * development list doubles as the generic result list, the development total serves as the result
 * count, and a development page never carries a premium listing. The extra helpers turn the list's
 * numeric development ids into strings for the first entry, the last entry or every entry in page
 * order.
 */
package com.seltazo.core.models

import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.IGoogleAnalytics
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.DevelopmentSearchResult
import com.seltazo.core.models.searchResults.PremiumListingSearchResult
import paging.SearchResultsPage

@Suppress("PropertyName")
class DevelopmentResults(
  val developmentResults: List<DevelopmentSearchResult>,
  override val startIndex: Int,
  val totalDevelopments: Int,
  override var googleAnalyticsV4: GoogleAnalyticsV4?
) : SearchResultsPage, IGoogleAnalytics {

  override val searchResults: List<BaseSearchResult>
    get() = developmentResults

  /**
   * Both this and lastDevelopmentId throw IndexOutOfBoundsException when the page holds no
   * developments.
   */
  val firstDevelopmentId: String
    get() = developmentResults[0].developmentId.toString()

  val lastDevelopmentId: String
    get() = developmentResults[developmentResults.size - 1].developmentId.toString()

  override val totalResults: Int
    get() = totalDevelopments

  override val premiumListing: PremiumListingSearchResult?
    get() = null

  val developmentIds: List<String>
    get() {
      val result = arrayListOf<String>()
      developmentResults.forEach {
        result.add(it.developmentId.toString())
      }
      return result
    }

}
