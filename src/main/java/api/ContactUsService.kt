/*
 * Posts a contact-us request body to the general contact endpoint and receives one
 * ContactUsResponse through an RxJava Single.
 */
package api

import com.seltazo.core.restservice.model.ContactUsRequest
import com.seltazo.core.restservice.model.ContactUsResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface ContactUsService {

    @POST("mobile/v21/general/contact-us")
    fun contactUs(@Body contactUsRequest: ContactUsRequest?): Single<ContactUsResponse>
}
