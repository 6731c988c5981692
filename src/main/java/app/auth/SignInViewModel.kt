/*
 * Backs the sign-in, registration, activation and password-reset flows. Public methods first write
 * their inputs into the single AccountManager held in repository and post a loading signal. They
 * then start the matching AccountManager request on the IO dispatcher and observe it on the main
 * one. Each request gets an ErrorHandlingPresenter subclass whose handleError and onFinished post
 * to the LiveData fields exposed by the getters. Most presenters read the username back from
 * repository afterwards, so the setters must run before the request call.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.lifecycle.ErrorHandlingPresenter
import app.resource.RawResource as Resource
import app.result.AccountManager
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.viewmodel.BaseViewModel
import com.seltazo.core.models.ActionResult
import com.seltazo.core.models.authentication.AuthenticationResult
import com.seltazo.core.models.authentication.OAuthLoginCredentials
import googlesignin.GoogleAccountInfo

/**
 * Uses BaseViewModel's no-argument constructor, so schedulerProvider comes from the base class.
 */
class SignInViewModel : BaseViewModel() {
    private val forgotPasswordEmailSent = MutableLiveData<Resource>()
    private val forgotPasswordSuccess = MutableLiveData<Resource>()
    private val resetPasswordSuccess = MutableLiveData<Resource>()
    private val activationSuccess = MutableLiveData<Resource>()
    private val signInSuccess = MutableLiveData<Resource>()
    private val signInNotVerified = MutableLiveData<Resource>()
    private val signInNeedsAction = MutableLiveData<String>()
    private val signInLocked = MutableLiveData<Resource>()
    private val signInDisabled = MutableLiveData<Resource>()
    private val savedEmail = MutableLiveData<String>()
    private val forgotPasswordError = MutableLiveData<String?>()
    private val registerPasswordError = MutableLiveData<String?>()
    private val activationError = MutableLiveData<String?>()
    private val registerPasswordSuccess = MutableLiveData<Resource>()
    private val credentialsReset = MutableLiveData<Resource>()
    private val storedEmail = MutableLiveData<String>()
    private val emailAddress = MutableLiveData<String?>()
    private val errorMessage = MutableLiveData<String>()
    private val signInErrorMessage = MutableLiveData<String?>()
    private val logoutComplete = MutableLiveData<Resource>()
    private val accountDetails = MutableLiveData<String>()
    private val loading = MutableLiveData<Resource>()
    private val signInLoading = MutableLiveData<Resource>()
    private val registerLoading = MutableLiveData<Resource>()
    private val forgotPasswordLoading = MutableLiveData<Resource>()
    private val resetPasswordLoading = MutableLiveData<Resource>()
    /**
     * Holds the values the setters store and the remember-me flag; the tasks read the username
     * back from it after a request finishes.
     */
    private val repository: AccountManager = AccountManager()

    /**
     * A non-null email is stored as secondary text and remember-me is switched on. The secondary
     * text is read back either way, so a null email republishes whatever was stored before, or
     * null.
     */
    fun setEmailAndRemember(email: String?) {
        email?.let {
            repository.setSecondaryText(it)
            repository.setRememberMe(true)
        }
        val text = repository.getSecondaryText()
        emailAddress.setValue(text?.toString())
    }

    /**
     * loadLastEmail and loadSavedEmail read the same stored username and differ only in which
     * LiveData they post to.
     */
    fun loadLastEmail() {
        storedEmail.setValue(repository.getUsername()?.toString())
    }

    fun loadSavedEmail() {
        savedEmail.setValue(repository.getUsername()?.toString())
    }

    fun setPassword(password: String?) {
        repository.setUsername(password)
    }

    fun startUserActivation(email: CharSequence?) {
        forgotPasswordLoading.setValue(Resource.create())
        // email.toString() turns a null email into the text "null" rather than skipping the call.
        repository.setUsername(email.toString())
        repository.requestPasswordReset()
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver { ActivateUserTask() })
    }

    /**
     * The new password goes into the password slot and the verification code into the secondary
     * text, both before changePassword is called.
     */
    fun startPasswordReset(verificationCode: String?, newPassword: String?) {
        resetPasswordLoading.setValue(Resource.create())
        repository.setPassword(newPassword)
        repository.setSecondaryText(verificationCode)
        repository.changePassword()
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver { ResetPasswordTask() })
    }

    /**
     * Sends the same forgotPassword request as requestPasswordResetEmail and differs only in its
     * presenter, so this one ends in forgotPasswordSuccess and the other in
     * forgotPasswordEmailSent.
     */
    fun requestPasswordReset(email: CharSequence?) {
        forgotPasswordLoading.setValue(Resource.create())
        repository.setUsername(email.toString())
        repository.forgotPassword()
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver { ForgotPasswordTask() })
    }

    override fun loadInitialData() {
        // credentialsReset is posted before the base class's own initial loading runs.
        credentialsReset.setValue(Resource.create())
        super.loadInitialData()
    }

    fun requestPasswordResetEmail(email: CharSequence?) {
        forgotPasswordLoading.setValue(Resource.create())
        repository.setUsername(email.toString())
        repository.forgotPassword()
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver { ForgotPasswordEmailTask() })
    }

    /**
     * Stores username, and confirmMessage as the password, before register is called;
     * RegisterPasswordTask handles the result.
     */
    fun startRegistration(username: CharSequence?, confirmMessage: CharSequence?) {
        registerLoading.setValue(Resource.create())
        repository.setUsername(username)
        repository.setPassword(confirmMessage)
        repository.register()
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver { RegisterPasswordTask() })
    }

    /**
     * Turns remember-me off and signals logoutComplete without sending any request.
     */
    fun clearSession() {
        repository.setRememberMe(false)
        logoutComplete.setValue(Resource.create())
    }

    /**
     * Stores the email and token as username and password, then calls signInWithGoogle, which logs
     * in through login(true).
     */
    fun submitGoogleSignIn(email: CharSequence?, token: CharSequence?) {
        repository.setUsername(email)
        repository.setPassword(token)
        signInWithGoogle()
    }

    fun signInWithGoogleAccount(googleUserDetails: GoogleAccountInfo) {
        // Builds OAuth credentials from the account's ID token, with the first argument fixed at
        // 1.
        val credentials = OAuthLoginCredentials(
            1,
            googleUserDetails.getIdToken()
        )
        signInWithCredentials(credentials)
    }

    /**
     * signInWithGoogle and signInWithCredentials both post signInLoading and share SignInTask, so
     * either login route ends in the same result handling.
     */
    private fun signInWithGoogle() {
        signInLoading.setValue(Resource.create())
        repository.login(true)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver { SignInTask() })
    }

    private fun signInWithCredentials(credentials: OAuthLoginCredentials) {
        signInLoading.setValue(Resource.create())
        repository.loginWithOAuth(credentials, true)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver { SignInTask() })
    }

    /**
     * The getters hand out the MutableLiveData instances themselves, so callers can post to them
     * as well as observe them.
     */
    fun getActivationError(): MutableLiveData<String?> {
        return activationError
    }

    fun getActivationSuccess(): MutableLiveData<Resource> {
        return activationSuccess
    }

    fun getSignInSuccess(): MutableLiveData<Resource> {
        return signInSuccess
    }

    fun getResetPasswordSuccess(): MutableLiveData<Resource> {
        return resetPasswordSuccess
    }

    fun getLoading(): MutableLiveData<Resource> {
        return loading
    }

    fun getForgotPasswordSuccess(): MutableLiveData<Resource> {
        return forgotPasswordSuccess
    }

    fun getSignInLocked(): MutableLiveData<Resource> {
        return signInLocked
    }

    fun getSignInNotVerified(): MutableLiveData<Resource> {
        return signInNotVerified
    }

    fun getSignInDisabled(): MutableLiveData<Resource> {
        return signInDisabled
    }

    fun getForgotPasswordError(): MutableLiveData<String?> {
        return forgotPasswordError
    }

    fun getForgotPasswordEmailSent(): MutableLiveData<Resource> {
        return forgotPasswordEmailSent
    }

    fun getCredentialsReset(): MutableLiveData<Resource> {
        return credentialsReset
    }

    fun getErrorMessage(): MutableLiveData<String> {
        return errorMessage
    }

    fun getRegisterPasswordError(): MutableLiveData<String?> {
        return registerPasswordError
    }

    fun getRegisterPasswordSuccess(): MutableLiveData<Resource> {
        return registerPasswordSuccess
    }

    fun getLogoutComplete(): MutableLiveData<Resource> {
        return logoutComplete
    }

    fun getSignInNeedsAction(): MutableLiveData<String> {
        return signInNeedsAction
    }

    fun getRegisterLoading(): MutableLiveData<Resource> {
        return registerLoading
    }

    fun getResetPasswordLoading(): MutableLiveData<Resource> {
        return resetPasswordLoading
    }

    fun getForgotPasswordLoading(): MutableLiveData<Resource> {
        return forgotPasswordLoading
    }

    fun getSignInLoading(): MutableLiveData<Resource> {
        return signInLoading
    }

    fun getEmailAddress(): MutableLiveData<String?> {
        return emailAddress
    }

    fun getStoredEmail(): MutableLiveData<String> {
        return storedEmail
    }

    fun getSavedEmail(): MutableLiveData<String> {
        return savedEmail
    }

    fun getAccountDetails(): MutableLiveData<String> {
        return accountDetails
    }

    fun getSignInErrorMessage(): MutableLiveData<String?> {
        return signInErrorMessage
    }

    /**
     * Maps AuthenticationResult.resultType to one LiveData per value; loading is posted first on
     * every finish, even when the result is null.
     */
    private inner class SignInTask
        : ErrorHandlingPresenter(false, screenName = "SignInEmail") {

        override fun onFinished() {
            loading.setValue(Resource.create())
            if (getResult() == null) {
                return
            }
            val authenticationResult = getResult() as AuthenticationResult?
            val resultType = authenticationResult?.resultType
            // Trace: resultType 2 posts the stored username to signInNeedsAction, and types 5 and
            // 4 post the server message, which may be null. A null resultType, or any value not
            // listed such as 6, posts nothing further.
            if (resultType == 0) {
                signInSuccess.setValue(Resource.create())
            } else if (resultType == 5) {
                signInErrorMessage.setValue((getResult() as AuthenticationResult?)?.message)
            } else if (resultType == 1) {
                signInNotVerified.setValue(Resource.create())
            } else if (resultType == 2) {
                signInNeedsAction.setValue(repository.getUsername()?.toString())
            } else if (resultType == 3) {
                signInDisabled.setValue(Resource.create())
            } else if (resultType == 99) {
                signInLocked.setValue(Resource.create())
            } else if (resultType == 4) {
                activationError.setValue((getResult() as AuthenticationResult?)?.message)
            }
        }
    }

    private inner class ResetPasswordTask
        : ErrorHandlingPresenter(screenName = "ResetPassword") {
        // On a failed request, posts loading and then the exception message to errorMessage, or
        // the exception's toString when it has no message.
        override fun handleError(e: Throwable) {
            val loadingState: Resource = Resource.create()
            loading.setValue(loadingState)
            errorMessage.setValue(e.message ?: e.toString())
        }

        override fun onFinished() {
            loading.setValue(Resource.create())
            // A null result or a null success counts as failure, but the else branch then requires
            // a message: message!! throws when the result itself is null.
            val actionResult = getResult() as ActionResult?
            if (actionResult?.success == true) {
                accountDetails.setValue(repository.getUsername()?.toString())
                resetPasswordSuccess.setValue(Resource.create())
            } else {
                errorMessage.setValue((getResult() as ActionResult?)?.message!!)
            }
        }
    }

    /**
     * On error, posts null to forgotPasswordError, so observers must treat the update itself as
     * the signal rather than read a message.
     */
    private inner class ForgotPasswordTask
        : ErrorHandlingPresenter(screenName = "ForgotPassword") {
        override fun handleError(e: Throwable) {
            loading.setValue(Resource.create())
            forgotPasswordError.setValue(null)
        }

        // Does not inspect the result; any completed request posts the stored username to
        // accountDetails and then forgotPasswordSuccess.
        override fun onFinished() {
            loading.setValue(Resource.create())
            accountDetails.setValue(repository.getUsername()?.toString())
            forgotPasswordSuccess.setValue(Resource.create())
        }
    }

    /**
     * Matches ForgotPasswordTask except that completion is reported through
     * forgotPasswordEmailSent.
     */
    private inner class ForgotPasswordEmailTask
        : ErrorHandlingPresenter(screenName = "ForgotPassword") {
        override fun handleError(e: Throwable) {
            loading.setValue(Resource.create())
            forgotPasswordError.setValue(null)
        }

        override fun onFinished() {
            loading.setValue(Resource.create())
            accountDetails.setValue(repository.getUsername()?.toString())
            forgotPasswordEmailSent.setValue(Resource.create())
        }
    }

    private inner class ActivateUserTask
        : ErrorHandlingPresenter(screenName = "ActivateUser") {
        // Errors post null to activationError, while SignInTask posts a server message to the same
        // LiveData for resultType 4, so observers can receive both kinds of value.
        override fun handleError(e: Throwable) {
            loading.setValue(Resource.create())
            activationError.setValue(null)
        }

        // Completion posts the username and then activationSuccess without looking at the result.
        override fun onFinished() {
            loading.setValue(Resource.create())
            accountDetails.setValue(repository.getUsername()?.toString())
            activationSuccess.setValue(Resource.create())
        }
    }

    private inner class RegisterPasswordTask
        : ErrorHandlingPresenter(screenName = "RegisterPassword") {
        override fun handleError(e: Throwable) {
            loading.setValue(Resource.create())
            registerPasswordError.setValue(null)
        }

        override fun onFinished() {
            loading.setValue(Resource.create())
            // success!! throws when the result or its success value is null; false posts the
            // message, which must then be non-null.
            val actionResult = getResult() as ActionResult?
            if (actionResult?.success!!) {
                accountDetails.setValue(repository.getUsername()?.toString())
                registerPasswordSuccess.setValue(Resource.create())
            } else {
                errorMessage.setValue((getResult() as ActionResult?)?.message!!)
            }
        }
    }
}
