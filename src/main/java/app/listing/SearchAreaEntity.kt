package app.listing

/**
 * A row of SearchAreaEntity: an area that a recent or saved search covers.
 */
data class SearchAreaEntity(
    val searchAreaId: Int,
    val areaType: Int,
    val areaId: Int,
    val areaName: String?,
    val parentAreaId: Int?,
    val parentAreaName: String?,
    val longitude: Double?,
    val latitude: Double?,
    val propertyCount: Int,
    val isExtension: Boolean
)
