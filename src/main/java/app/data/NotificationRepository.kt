package app.data

/**
 * The notification feed as the push service builds it; one type, kept in app.search
 * (NotificationService, the implementation of the NotificationRepository interface).
 */
typealias NotificationRepository = app.search.NotificationService
