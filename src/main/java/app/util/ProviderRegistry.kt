/*
 * Creates the provider on first access and reuses it afterwards: RemoteProvider when the phone
 * layout is off and the boolean resource enables it, otherwise LocalProvider.
 */
package app.util

import app.resources.BooleanIds
import com.seltazo.App

object ProviderRegistry {
    private var cachedProvider: ProviderApi? = null

    @JvmStatic
    val provider: ProviderApi
        get() {
            if (cachedProvider == null) {
                cachedProvider =
                    if (!DeviceUtils.isPhoneLayoutEnabled() && App.appContext.resources.getBoolean(BooleanIds.remoteProviderEnabled)) {
                        RemoteProvider()
                    } else {
                        LocalProvider()
                    }
            }
            return cachedProvider!!
        }
}
