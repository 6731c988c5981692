package sessions.config

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Configuration for session settings that are read from the application's manifest metadata.
 */
internal class MetadataSessionConfig(appContext: Context) : SessionConfig {
    private val metaData: Bundle

    init {
        val applicationInfo: ApplicationInfo =
            appContext.packageManager.getApplicationInfo(
                appContext.packageName,
                PackageManager.GET_META_DATA
            )
        // An app with no meta-data block yields null here; the empty bundle makes every getter
        // below return null rather than fail.
        this.metaData = applicationInfo.metaData ?: Bundle.EMPTY
    }

    /**
     * Indicates if sessions are enabled.
     *
     * If a configuration is not found, the default value is `null`.
     *
     * XML Representation: `<meta-data android:name="firebase_sessions_enabled" android:value="" />`.
     */
    override val sessionsEnabled: Boolean?
        get() {
            // The key check separates absent from false, since getBoolean alone returns false for
            // a missing key.
            return if (metaData.containsKey(SESSIONS_ENABLED_METADATA_PATH)) {
                metaData.getBoolean(SESSIONS_ENABLED_METADATA_PATH)
            } else null
        }

    /**
     * The session restart timeout, given in seconds.
     *
     * If a configuration is not found, the default value is `null`.
     *
     * XML Representation: `<meta-data android:name="firebase_sessions_sessions_restart_timeout"
     * android:value="" />`.
     */
    override val restartTimeout: Duration?
        get() {
            return if (metaData.containsKey(RESTART_TIMEOUT_METADATA_PATH)) {
                // The value is read as whole seconds, so 1800 becomes 30 minutes. A key holding a
                // non-Int value reads as 0.
                metaData.getInt(RESTART_TIMEOUT_METADATA_PATH).toDuration(DurationUnit.SECONDS)
            } else null
        }

    /**
     * Sampling rate for sessions.
     *
     * If a configuration is not found, the default value is `null`.
     *
     * XML Representation: `<meta-data android:name="firebase_sessions_sampling_rate" android:value=""
     * />`.
     */
    override val sessionSamplingRate: Double?
        get() {
            return if (metaData.containsKey(SESSION_SAMPLING_RATE_METADATA_PATH)) {
                // A key holding a non-double value reads as 0.0.
                metaData.getDouble(SESSION_SAMPLING_RATE_METADATA_PATH)
            } else null
        }

    private companion object {
        private const val SESSIONS_ENABLED_PATH = "enabled"
        private const val SESSIONS_RESTART_TIMEOUT_PATH = "sessions_restart_timeout"
        private const val SESSIONS_SAMPLING_RATE_PATH = "sampling_rate"
        private const val FIREBASE_SESSIONS = "firebase_sessions"
        /**
         * These expand to names such as "firebase_sessions_enabled", matching the XML names
         * documented above.
         */
        private const val SESSIONS_ENABLED_METADATA_PATH = "${FIREBASE_SESSIONS}_$SESSIONS_ENABLED_PATH"
        private const val RESTART_TIMEOUT_METADATA_PATH = "${FIREBASE_SESSIONS}_$SESSIONS_RESTART_TIMEOUT_PATH"
        private const val SESSION_SAMPLING_RATE_METADATA_PATH = "${FIREBASE_SESSIONS}_$SESSIONS_SAMPLING_RATE_PATH"
    }
}
