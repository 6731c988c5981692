package contract

/** The search-area selection interface under the name SearchSuggestionAdapter imports. */
typealias SearchCriteriaProvider = app.common.SearchCriteriaProvider
