package app.util

/**
 * The search criteria manager (recent, saved and current searches) under the name its callers
 * use: one type, SearchCriteriaManager.
 */
typealias SearchStateManager = SearchCriteriaManager
