/*
 * Turns a MultipleAreaInformationResponse into a list of area information models plus the
 * converted analytics. mapAreaInformation wraps each entry in an AreaInformationResponse with a
 * null first argument, so the single-item AreaInformationMapper can map it. Input order is kept.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.restservice.model.AreaInformation
import com.seltazo.core.restservice.model.AreaInformationResponse
import com.seltazo.core.restservice.model.MultipleAreaInformationResponse

class AreaInformationsMapper : ThrowingFunction<Any, Any> {
    override fun apply(o: Any): ResponseWithGoogleAnalytics<List<Any?>> {
        return mapAreaInformations(o as MultipleAreaInformationResponse)
    }

    fun mapAreaInformations(areaInformationsResponse: MultipleAreaInformationResponse): ResponseWithGoogleAnalytics<List<Any?>> {
        return ResponseWithGoogleAnalytics(
            mapAreaInformation(areaInformationsResponse.areaInformation),
            areaInformationsResponse.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) }
        )
    }

    fun mapAreaInformation(areaInformation: List<AreaInformation?>?): List<Any?> {
        // A null or empty input returns a new empty mutable list. Null elements inside a non-empty
        // list are still wrapped and mapped.
        if (areaInformation?.isNotEmpty() == true) {
            val mapper = AreaInformationMapper()
            val results = mutableListOf<Any?>()
            for (ai in areaInformation) {
                results.add(mapper.toAreaInformation(AreaInformationResponse(null, ai)))
            }
            return results
        }
        return mutableListOf()
    }
}
