package util

/**
 * The saved and current search criteria manager; one type, kept in app.util.
 */
typealias SearchCriteriaManager = app.util.SearchCriteriaManager
