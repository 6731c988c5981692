/*
 * Immutable data holder for a nullable fid and a nullable auth token.
 */
package app.installation

data class FirebaseInstallationId(val fid: String?, val authToken: String?)
