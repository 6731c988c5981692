package app.credentials

/**
 * The default CredentialsManager: SessionManager2.
 */
typealias CredentialsManagerImpl = SessionManager2
