package api

import com.seltazo.core.restservice.model.PushDeviceType

interface UserDeviceService {

    /**
     * Register and unregister share this path and differ only by annotation; unregister needs only
     * the token.
     */
    @ih.o_2("mobile/v21/user-devices/fcm-device")
    fun registerFcmDevice(@ih.t_2("fcmToken") fcmToken: String,
                          @ih.t_2("type") deviceType: PushDeviceType,
                          @ih.t_2("legacyOneSignalDeviceId") oneSignalDeviceId: String?): fe.b_2

    @ih.b_2("mobile/v21/user-devices/fcm-device")
    fun unregisterFcmDevice(@ih.t_2("fcmToken") fcmToken: String): fe.b_2
}
