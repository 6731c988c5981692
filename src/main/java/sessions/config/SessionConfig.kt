package sessions.config

import kotlin.time.Duration

/**
 * Stands in for the sessions settings interface; written from MetadataSessionConfig, which
 * implements it. A null value means the setting is not configured.
 */
internal interface SessionConfig {
    val sessionsEnabled: Boolean?
    val restartTimeout: Duration?
    val sessionSamplingRate: Double?
}
