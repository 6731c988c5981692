package app.interceptors

import app.config.RemoteConfigImpl
import header.BasicAuthHeader

/**
 * Calls made before there is a user token (signing the app in): Basic with the service credentials.
 */
class UnauthenticatedInterceptor : BasicAuthHeader(
    RemoteConfigImpl.getInstance().serviceUsername,
    RemoteConfigImpl.getInstance().servicePassword
)
