package app.network

import app.core.VersionInfo
import com.seltazo.App

/**
 * True for an https base URL: the platform's own certificate checks then apply and APIClient installs
 * nothing.
 */
val RestServiceConfiguration.isSslEnabled: Boolean
    get() = baseUrl.startsWith("https://")

/**
 * The running app's version code, sent as P24-UIContextId.
 */
val RestServiceConfiguration.appVersion: Int
    get() = VersionInfo.instance.getVersionDetails(App.appContext).versionCode

/**
 * The live service is the default (shipped) host; any other host setting is a development one.
 */
fun RestServiceConfiguration.isLive(): Boolean = isDefaultUrl
