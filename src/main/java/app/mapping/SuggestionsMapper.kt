/*
 * Builds suggestion-list adapter items from a DevelopmentAndAreaSuggestionsResponse. toSuggestions
 * runs each area suggestion through toSuggestion. City, suburb, alias and province entries become
 * a SearchAreaItem, developer and development entries get their own item, and any other type gives
 * null, which is skipped. Analytics are mapped separately when the response has them.
 */
package app.mapping

import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.restservice.model.DevelopmentAndAreaSuggestion
import com.seltazo.core.restservice.model.DevelopmentAndAreaSuggestionsResponse
import com.seltazo.core.restservice.model.DevelopmentSearchSuggestionType
import app.adapters.SearchAreaItem
import app.adapters.DeveloperItem as DeveloperSuggestionItem
import app.adapters.DevelopmentItem as DevelopmentSuggestionItem
import app.adapters.SearchItem as SuggestionItem
import ke.ThrowingFunction

class SuggestionsMapper : ThrowingFunction<Any, Any> {

    /**
     * Gives the numeric search type stored in the SearchArea. Only City, Alias and Province have
     * their own values, so a Suburb suggestion, the only other type passed in, gets 1.
     */
    private fun toSearchType(suggestionType: DevelopmentSearchSuggestionType): Int {
        return when (suggestionType) {
            DevelopmentSearchSuggestionType.City -> 3
            DevelopmentSearchSuggestionType.Alias -> 7
            DevelopmentSearchSuggestionType.Province -> 5
            else -> 1
        }
    }

    private fun toSuggestion(suggestion: DevelopmentAndAreaSuggestion): SuggestionItem? {
        return when (suggestion.suggestionType) {
            // All four location types share one SearchArea shape: a missing parentId becomes 0,
            // and the remaining positional arguments are fixed at null and 0.
            DevelopmentSearchSuggestionType.City,
            DevelopmentSearchSuggestionType.Suburb,
            DevelopmentSearchSuggestionType.Alias,
            DevelopmentSearchSuggestionType.Province -> SearchAreaItem(searchArea = SearchArea(
                    toSearchType(suggestion.suggestionType),
                    suggestion.id,
                    suggestion.shortName,
                    suggestion.parentId?.toInt() ?: 0,
                    suggestion.parentName,
                    null,
                    0,
                    suggestion.isExtension))
            // Missing names and short names become empty strings, while the parent name passes
            // through as the location and may stay null.
            DevelopmentSearchSuggestionType.Developer -> DeveloperSuggestionItem(
                    id = suggestion.id,
                    mName = suggestion.name ?: "",
                    mShortName = suggestion.shortName ?: "",
                    location = suggestion.parentName)
            DevelopmentSearchSuggestionType.Development -> DevelopmentSuggestionItem(
                    id = suggestion.id,
                    mName = suggestion.name ?: "",
                    mShortName = suggestion.shortName ?: "",
                    location = suggestion.parentName)
            else -> null
        }
    }

    fun toSuggestions(suggestions: DevelopmentAndAreaSuggestionsResponse): ResponseWithGoogleAnalytics<List<SuggestionItem>> {
        // map suggestions
        val suggestionItems: MutableList<SuggestionItem> = ArrayList<SuggestionItem>()
        // A null or empty suggestion list gives an empty item list, and unhandled types vanish
        // without error, so the output can be shorter than the input.
        if (!suggestions.areaSuggestions.isNullOrEmpty()) {
            for (item: DevelopmentAndAreaSuggestion in suggestions.areaSuggestions!!) {
                val suggestionItem: SuggestionItem? = toSuggestion(suggestion = item)
                if (suggestionItem != null) {
                    suggestionItems.add(suggestionItem)
                }
            }
        }

        // map analytics
        val analytics = suggestions.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) }

        return ResponseWithGoogleAnalytics(suggestionItems, analytics)
    }

    override fun apply(t: Any): Any {
        return toSuggestions(suggestions = t as DevelopmentAndAreaSuggestionsResponse)
    }
}
