/*
 * Turns a cities-with-count response into a list of SearchArea entries plus optional analytics,
 * wrapped in ResponseWithGoogleAnalytics. map passes the response's cities and analytics to
 * buildResponse, which converts each city through mapCity and maps the analytics only when it is
 * present.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.restservice.model.CitiesWithCountResponse
import com.seltazo.core.restservice.model.CityWithCount
import com.seltazo.core.restservice.model.GoogleAnalyticsV4

class CitiesWithCountMapper :
	ThrowingFunction<CitiesWithCountResponse, ResponseWithGoogleAnalytics<List<SearchArea>>> {
	override fun apply(citiesWithCountResponse: CitiesWithCountResponse): ResponseWithGoogleAnalytics<List<SearchArea>> {
		return map(citiesWithCountResponse)
	}

	fun map(citiesWithCountResponse: CitiesWithCountResponse): ResponseWithGoogleAnalytics<List<SearchArea>> {
		return buildResponse(citiesWithCountResponse.cities, citiesWithCountResponse.googleAnalytics)
	}

	fun buildResponse(
		cities: List<CityWithCount>?,
		googleAnalytics: GoogleAnalyticsV4?
	): ResponseWithGoogleAnalytics<List<SearchArea>> {
		val listCities: MutableList<SearchArea> = ArrayList()
		// A null city list yields an empty list, not null, so callers always get a list.
		cities?.forEach { listCities.add(mapCity(it)) }
		val googleAnalyticsData: com.seltazo.core.models.analytics.GoogleAnalyticsV4?
		googleAnalyticsData = if(googleAnalytics == null) null
		else
			GoogleAnalyticsMapper().toGoogleAnalytics(googleAnalytics)
		return ResponseWithGoogleAnalytics(listCities, googleAnalyticsData)
	}

	private fun mapCity(cityWithCount: CityWithCount): SearchArea {
		// count!! throws for a city without a count. The null and false arguments are the same for
		// every city.
		return SearchArea(
			// location type id used for cities
			3,
			cityWithCount.id,
			cityWithCount.name,
			cityWithCount.provinceId,
			null,
			ModelConverter.toCoordinates(cityWithCount.location),
			cityWithCount.count!!,
			false
		)
	}
}
