package app.mapping

// The listing, contact and result mappers call the REST-enum-to-code converter by this name.
typealias ContactResultConverter = AreaTypeCodes
