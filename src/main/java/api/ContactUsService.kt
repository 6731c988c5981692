package api

import com.seltazo.core.restservice.model.ContactUsRequest
import com.seltazo.core.restservice.model.ContactUsResponse

interface ContactUsService {

    /**
     * This is the only endpoint here; the whole request travels in the body.
     */
    @ih.o_2("mobile/v21/general/contact-us")
    fun contactUs(@ih.a_2 contactUsRequest: ContactUsRequest?): fe.p_2<ContactUsResponse>
}
