/*
 * Turns a REST page of development results into the core DevelopmentResults model and keeps start
 * and totalDevelopments as given. Each summary goes through a new DevelopmentSearchMapper built
 * with this mapper's transactionType, so that one value decides between rental and sale prices for
 * every result. Analytics, when present, go through GoogleAnalyticsMapper.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.DevelopmentResults
import com.seltazo.core.models.searchResults.DevelopmentSearchResult
import com.seltazo.core.restservice.model.DevelopmentSummary
import com.seltazo.core.restservice.model.DevelopmentResults as RestDevelopmentResults

internal class DevelopmentResultsMapper(private var transactionType: Int) : ThrowingFunction<RestDevelopmentResults, DevelopmentResults> {
    private fun toDevelopmentSearchResults(developmentSummaries: List<DevelopmentSummary>?): List<DevelopmentSearchResult?> {
        val developmentSearchMapper = DevelopmentSearchMapper(transactionType)
        val searchResults = mutableListOf<DevelopmentSearchResult?>()
        // A null summary list gives an empty list, not null.
        developmentSummaries?.let {
            it.forEach { summary ->
                searchResults.add(developmentSearchMapper.toDevelopmentSearchResult(summary, null))
            }
        }
        return searchResults
    }

    override fun apply(input: RestDevelopmentResults): DevelopmentResults = toDevelopmentResults(input)

    fun toDevelopmentResults(results: RestDevelopmentResults): DevelopmentResults = results.run {
        DevelopmentResults(
                toDevelopmentSearchResults(developments).filterNotNull(),
                start,
                totalDevelopments,
                googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) }
        )
    }
}
