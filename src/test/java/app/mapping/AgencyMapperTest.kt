/*
 * Tests AgencyMapper two ways: as the function given to RxJava's Single.map, where it turns an
 * AgencyResponse into the core Agency model, and through mapAgency on a response with no agency.
 */
package app.mapping

import com.seltazo.core.models.agency.Agency
import com.seltazo.core.restservice.model.AgencyResponse
import com.seltazo.core.restservice.model.ContactNumber
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import com.seltazo.core.restservice.model.Agency as RestAgency

class AgencyMapperTest {

    @Test
    fun mapsTheRestAgencyThroughSingleMapAndKeepsTheInternationalNumber() {
        val response = AgencyResponse(agency = RestAgency(id = 12, name = "Coast Homes",
            phoneNumber = ContactNumber(displayNumber = "021 555 0100", internationalNumber = "+27215550100")))

        // Single.map takes only a function, so this line also needs AgencyMapper to be one;
        // blockingGet runs the chain at once.
        val agency = Single.just(response).map(AgencyMapper()).blockingGet() as Agency

        assertEquals(12, agency.id)
        assertEquals("Coast Homes", agency.name)
        // The international form of the number is kept, not the display form.
        assertEquals("+27215550100", agency.phoneNumber)
        assertNull(agency.googleAnalyticsV4)
    }

    /**
     * A defaulted AgencyResponse has no agency, and mapping it must throw rather than yield an
     * empty Agency.
     */
    @Test(expected = NullPointerException::class)
    fun aResponseWithoutAnAgencyThrows() {
        AgencyMapper().mapAgency(AgencyResponse())
    }
}
