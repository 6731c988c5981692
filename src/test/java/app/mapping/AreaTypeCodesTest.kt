package app.mapping

import com.seltazo.core.models.ContactResultType
import com.seltazo.core.restservice.model.UserResult
import com.seltazo.core.restservice.model.UserResultType
import com.seltazo.core.restservice.model.UserStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class AreaTypeCodesTest {

    // Sign-in stops on status code 2 (inactive) before trying the login.
    @Test
    fun userStatusesMapToTheAuthenticationCodes() {
        assertEquals(0, UserStatusMapper().mapStatus(UserStatus.NotFound))
        assertEquals(2, UserStatusMapper().mapStatus(UserStatus.Inactive))
    }

    // An enquiry with a bad e-mail reports EMAIL_INVALID; a missing result is not taken as OK.
    @Test
    fun contactResultsMapToContactResultTypes() {
        val invalid = ContactMessageResultMapper().map(UserResult(errorMessage = "bad", result = UserResultType.EmailInvalid))
        assertEquals(ContactResultType.EMAIL_INVALID, invalid.contactMessageResultType)
        assertEquals(ContactResultType.VALIDATION_FAILURE, ContactMessageResultMapper().map(UserResult()).contactMessageResultType)
    }
}
