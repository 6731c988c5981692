package app.mapping

// The map's result list holds the mixed result classes ListingResultMapper.toSearchResults builds
// (typed List<Any>), so the element type is Any.
typealias IMapResult = Any
