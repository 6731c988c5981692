package app.common

/**
 * The task callback AsyncTaskRunner takes; one type, kept in app.search4.
 */
typealias ActionCallback = app.search4.ActionCallback
