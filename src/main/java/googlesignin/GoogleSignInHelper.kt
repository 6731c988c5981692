/*
 * Wraps the Google Sign-In client. The constructor builds options that ask for email and profile,
 * and startSignIn opens the sign-in screen. The host activity must pass its onActivityResult here.
 * That method turns the outcome into a GoogleAccountInfo, reports it to the one registered
 * Callback and then reports that the flow has finished.
 */
package googlesignin

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.resources.ResourceIds
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class GoogleSignInHelper(context: FragmentActivity) {
    private val client: GoogleSignInClient
    /**
     * Nullable, so reports made before setListener, or after setListener(null), are dropped
     * silently by the notify helpers.
     */
    private var listener: Callback? = null

    init {
        val clientId: String = context.getString(ResourceIds.googleClientId)
        val signInOptionsBuilder: GoogleSignInOptions.Builder = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()

        // An ID token is requested only when the client id resource is not the string "0";
        // otherwise the account's token is null and an empty token is passed on.
        if (clientId != "0") {
            signInOptionsBuilder.requestIdToken(clientId)
        }

        val signInOptions: GoogleSignInOptions = signInOptionsBuilder.build()
        client = GoogleSignIn.getClient(context, signInOptions)
    }

    companion object ResultChecker {
        /**
         * The value 123 must match the request code used in startSignIn, or no result from that
         * launch is recognized.
         */
        fun isSignInRequest(requestCode: Int): Boolean {
            return requestCode == 123
        }
    }

    private fun notifyFinished() {
        listener?.notifyFinished()
    }

    private fun notifyError(errorMessage: String) {
        listener?.notifyError(errorMessage)
    }

    private fun notifySuccess(accountInfo: GoogleAccountInfo) {
        listener?.notifySuccess(accountInfo)
    }

    fun startSignIn(context: FragmentActivity) {
        val signInIntent: Intent = client.signInIntent
        context.startActivityForResult(signInIntent, 123)
    }

    fun onActivityResult(requestCode: Int, data: Intent?) {
        // A result from any other request only triggers notifyFinished, with neither success nor
        // error reported.
        if (!isSignInRequest(requestCode)) {
            notifyFinished()
            return
        }

        val completedTask = GoogleSignIn.getSignedInAccountFromIntent(data)

        if(completedTask.isSuccessful()) {
            val account: GoogleSignInAccount = completedTask.getResult()
            val email: String = account.getEmail()!!
            // Missing names and a missing token become empty strings, so GoogleAccountInfo never
            // receives null for them.
            val firstName: String = account.getGivenName() ?: ""
            val lastName: String = account.getFamilyName() ?: ""
            val idToken: String = account.getIdToken() ?: ""
            notifySuccess(GoogleAccountInfo(email, firstName, lastName, idToken))
        } else {
            notifyError("The required permissions have not been granted to successfully complete the request.")
        }
        // This runs after the success or the error report, so a listener can tidy up in one place
        // for both outcomes.
        notifyFinished()
    }

    fun setListener(callback: Callback?) {
        listener = callback
    }

    interface Callback {
        fun notifySuccess(accountInfo: GoogleAccountInfo)

        fun notifyError(errorMessage: String)

        fun notifyFinished()
    }
}
