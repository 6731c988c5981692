package app.mapping

// NotificationMapper calls ListingModelMapper.toDate (OffsetDateTime? to Date?) by this name.
internal typealias DateMapper = ListingModelMapper
