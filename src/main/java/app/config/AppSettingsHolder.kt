package app.config

/**
 * The app settings under the name some screens read them by: AppSettingsHolder.getInstance() is
 * RemoteConfigImpl.getInstance().
 */
typealias AppSettingsHolder = RemoteConfigImpl
