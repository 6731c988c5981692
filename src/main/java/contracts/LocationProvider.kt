package contracts

/**
 * The host that knows the device's location; one type, kept in searchtext (SearchHost).
 */
typealias LocationProvider = searchtext.SearchHost
