package app.credentials

/**
 * The session's credentials manager: SessionManager2 (its companion holds the shared instance).
 */
typealias SessionManager = SessionManager2
