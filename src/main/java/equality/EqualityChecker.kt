package equality

// The name PriceRange, PropertyType, RentalTerm and ReportListingReason use for the equality helper.
typealias EqualityChecker = EqualityHelper
