/*
 * Registers and unregisters a push token for this device through Retrofit. Both calls return a
 * Completable, which signals only completion or an error, with no response value.
 */
package api

import com.seltazo.core.restservice.model.PushDeviceType
import io.reactivex.Completable
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query

interface UserDeviceService {

    /**
     * The token and device type are required query values; the third value is optional and left
     * out when null.
     */
    @POST("mobile/v21/user-devices/fcm-device")
    fun registerFcmDevice(@Query("fcmToken") fcmToken: String,
                          @Query("type") deviceType: PushDeviceType,
                          @Query("legacyOneSignalDeviceId") oneSignalDeviceId: String?): Completable

    @DELETE("mobile/v21/user-devices/fcm-device")
    fun unregisterFcmDevice(@Query("fcmToken") fcmToken: String): Completable
}
