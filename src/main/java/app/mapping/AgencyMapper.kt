/*
 * Converts an AgencyResponse into an Agency model from its nested agency record. When the
 * response's analytics block is present, GoogleAnalyticsMapper converts it. apply casts its
 * argument and delegates to mapAgency.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.agency.Agency
import com.seltazo.core.restservice.model.AgencyResponse

class AgencyMapper : ThrowingFunction<Any, Any> {
    override fun apply(o: Any): Agency? {
        return mapAgency(o as AgencyResponse)
    }

    fun mapAgency(agencyResponse: AgencyResponse): Agency? {
        // Throws if the response has no agency or the agency has no id. The other fields pass
        // through as nullable.
        val agency = agencyResponse.agency!!
        return Agency(
            agency.id!!,
            agency.name,
            agency.phoneNumber?.internationalNumber,
            agency.emailAddress,
            agency.webSite,
            agency.aboutUs,
            agency.agencyBranding,
            agency.agencyImageUrl,
            agencyResponse.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) }
        )
    }
}
