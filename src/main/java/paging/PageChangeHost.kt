package paging

/**
 * The screens of this package name the results host by this name.
 */
typealias PageChangeHost = app.common.PageChangeHost
