/*
 * Carries details of a signed-in Google account, of which only the ID token can be read.
 */
package googlesignin

class GoogleAccountInfo(private val email: String, private val firstName: String, private val lastName: String, private val idToken: String) {
    fun getIdToken(): String {
        return idToken
    }
}
