package app.mapping

// The name some mappers use for ListingModelMapper (same members: toMeasurement, toCoordinates, toDate, ...).
internal typealias ModelConverter = ListingModelMapper
