/*
 * Hosts the whole authentication flow in one fragment container, swapping between six input
 * screens as the SignInViewModel's LiveData streams fire, and turning each screen's callbacks into
 * ViewModel requests. The shown screen is kept as a numeric code in fragmentType and its input in
 * fragmentEmail, both written to the saved state so a recreated activity can rebuild the same
 * screen. Once credentials are reset, processPendingRequest either runs an action carried in the
 * launching intent's extras or shows the remembered screen. Google sign-in results come in through
 * onActivityResult, go to GoogleSignInHelper, and come back as callbacks that hand the account to
 * the ViewModel. A successful sign-in syncs favourites and alerts, may ask for notification
 * permission, then posts UserLoggedInEvent and finishes.
 */
package com.seltazo.view.impl

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.seltazo.R
import com.seltazo.core.models.authentication.AuthenticationInputModel
import app.config.RemoteConfigImpl
import searchtext.SearchTextFragment as ConfirmEmailFragment
import app.ui.binding.FrameBinding
import org.greenrobot.eventbus.EventBus
import app.search4.ForgotPasswordEvent
import app.search4.UserLoggedInEvent
import app.viewmodel3.MapViewModelFactory
import googlesignin.GoogleAccountInfo
import googlesignin.GoogleSignInHelper
import app.service.PermissionManager
import app.service.PermissionRequest
import app.search.FavouritesSyncService
import app.search.SavedSearchManager
import app.util.DialogUtils
import app.util.IntentHelper
import app.util.TextFormatter2
import app.util.ToastUtils
import app.auth.SignInViewModel
import com.seltazo.view.impl.SignInEmailFragment as AuthenticationSignInFragment

/**
 * Acts both as the listener for whichever AuthBaseFragment is on screen and as the callback target
 * for Google sign-in, so most overrides below only forward to the ViewModel or to a show* method.
 */
open class AuthenticationActivity : ViewModelActivity<SignInViewModel, FrameBinding>(),
    AuthBaseFragment.AuthListener, GoogleSignInHelper.Callback {

    companion object {

        /**
         * The context only starts the intent it is given; the caller must supply an intent that
         * already targets this activity with any AUTH.* extras.
         */
        fun launch(context: Context, intent: Intent?) {
            context.startActivity(intent)
        }
    }

    /**
     * Must be assigned before createViewModel runs, or the lateinit access throws.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory

    /**
     * Created in onCreate; the later non-null assertions depend on that having happened.
     */
    private var googleSignInHelper: GoogleSignInHelper? = null
    /**
     * The fragment now in R.id.fragment_container; the activity is set as its listener while
     * resumed and removed on pause or replacement.
     */
    private var currentFragment: AuthBaseFragment<*>? = null
    /**
     * Screen code used by restoreFragment: 0 sign-in, 1 RegisterPasswordFragment, 2
     * ResetPasswordFragment, 3 ForgotPasswordFragment, 4 EmailInputFragment, 5 the confirm-email
     * fragment.
     */
    private var fragmentType = 0
    /**
     * Input to prefill on the restored screen; for code 2 it is placed in the token slot, not the
     * email slot.
     */
    private var fragmentEmail: String? = null
    /**
     * Set once an intent action has been consumed; it lets back leave at once and lets the
     * forgot-password dialogs close the activity.
     */
    private var actionHandled = false

    override fun inflateBinding(inflater: LayoutInflater): FrameBinding {
        return FrameBinding.inflate(inflater)
    }

    override fun createViewModel(): SignInViewModel {
        return ViewModelProvider(this, viewModelProviderFactory).get(SignInViewModel::class.java)
    }

    /**
     * Plain-value streams open dialogs or switch screens directly; Resource streams are handed to
     * handleResource together with the block to run for them.
     */
    override fun observeViewModel() {
        viewModel.getErrorMessage().observe(this) { errorMessage ->
            errorMessage?.let { showToastMessage(it) }
        }

        viewModel.getForgotPasswordError().observe(this) { error ->
            showErrorDialog(error)
        }

        viewModel.getRegisterPasswordError().observe(this) { error ->
            showServerErrorDialog(error)
        }

        viewModel.getActivationError().observe(this) { error ->
            showActivationError(error)
        }

        viewModel.getSignInNeedsAction().observe(this) { email ->
            showForgotPasswordFragment(email)
        }

        viewModel.getSavedEmail().observe(this) { email ->
            showRegisterFragment(email)
        }

        viewModel.getEmailAddress().observe(this) { email ->
            showTokenFragment(email)
        }

        viewModel.getAccountDetails().observe(this) { email ->
            showSignInFragment(email)
        }

        viewModel.getStoredEmail().observe(this) { email ->
            showConfirmEmailFragment(email)
        }

        // A credentials reset is what starts the first screen, through processPendingRequest.
        viewModel.getCredentialsReset().observe(this) { resource ->
            handleResource(resource) { processPendingRequest() }
        }

        viewModel.getActivationSuccess().observe(this) { resource ->
            handleResource(resource) { showSavedToast() }
        }

        // Sign-in success leads, by every branch of requestNotificationPermission, to finishing
        // the activity.
        viewModel.getSignInSuccess().observe(this) { resource ->
            handleResource(resource) { requestNotificationPermission() }
        }

        viewModel.getSignInNotVerified().observe(this) { resource ->
            handleResource(resource) { showCompletionToast() }
        }

        viewModel.getSignInDisabled().observe(this) { resource ->
            handleResource(resource) { showAccountLockedToast() }
        }

        viewModel.getSignInErrorMessage().observe(this) { errorMessage ->
            showSignInError(errorMessage)
        }

        viewModel.getSignInLocked().observe(this) { resource ->
            handleResource(resource) { showPasswordChangedToast() }
        }

        viewModel.getRegisterPasswordSuccess().observe(this) { resource ->
            handleResource(resource) { showGenericErrorDialog() }
        }

        viewModel.getForgotPasswordEmailSent().observe(this) { resource ->
            handleResource(resource) { showRetryDialog() }
        }

        viewModel.getForgotPasswordSuccess().observe(this) { resource ->
            handleResource(resource) { showLoginDialog() }
        }

        viewModel.getResetPasswordSuccess().observe(this) { resource ->
            handleResource(resource) { showSignInErrorDialog() }
        }

        viewModel.getSignInLoading().observe(this) { resource ->
            handleResource(resource) { showEmailSentMessage() }
        }

        viewModel.getRegisterLoading().observe(this) { resource ->
            handleResource(resource) { showEmailSentMessage() }
        }

        viewModel.getForgotPasswordLoading().observe(this) { resource ->
            handleResource(resource) { showAccountCreatedMessage() }
        }

        viewModel.getResetPasswordLoading().observe(this) { resource ->
            handleResource(resource) { showVerificationSentMessage() }
        }

        viewModel.getLoading().observe(this) { resource ->
            handleResource(resource) { dismissProgress() }
        }

        viewModel.getLogoutComplete().observe(this) { resource ->
            handleResource(resource) { showSignInFragmentKeepingEmail() }
        }
    }

    /**
     * A fresh start defaults to the sign-in screen (code 0) with empty input; a recreation reads
     * both values back under the same keys onSaveInstanceState writes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        googleSignInHelper = GoogleSignInHelper(this)

        if (savedInstanceState != null) {
            // Reuses the fragment the FragmentManager restored, so processPendingRequest later
            // sees a non-null currentFragment and does not replace it.
            currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as AuthBaseFragment<*>?
            fragmentType = savedInstanceState.getInt("AUTH.FRAGMENT_TYPE")
            fragmentEmail = savedInstanceState.getString("AUTH.FRAGMENT_EMAIL")
        } else {
            fragmentType = 0
            fragmentEmail = ""
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request codes the helper recognises are forwarded; all other results end with the
        // superclass.
        if (GoogleSignInHelper.isSignInRequest(requestCode)) {
            googleSignInHelper!!.onActivityResult(requestCode, data)
        }
    }

    /**
     * Any menu item, the Up arrow included, acts as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Stores the fragment's live input rather than fragmentEmail when a fragment is shown, so a
     * recreated screen reopens with what was typed.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("AUTH.FRAGMENT_TYPE", fragmentType)
        outState.putString("AUTH.FRAGMENT_EMAIL", currentFragment?.getCurrentInput() ?: fragmentEmail)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // On the sign-in screen, or after an intent action, back leaves the activity; on every
        // other screen it asks the ViewModel to clear the session.
        if (fragmentType == 0 || actionHandled) {
            super.onBackPressed()
        } else {
            viewModel.clearSession()
        }
    }

    override fun onPause() {
        super.onPause()

        // Detached so a paused activity gets no fragment callbacks; onResume attaches it again.
        currentFragment?.setListener(null)
    }

    override fun onResume() {
        super.onResume()

        googleSignInHelper!!.setListener(this)
        currentFragment?.setListener(this)
    }

    override fun onStop() {
        super.onStop()

        // The Google helper's listener is cleared on stop, not on pause, so a sign-in result
        // arriving while paused still reaches this activity.
        googleSignInHelper!!.setListener(null)
    }

    override fun onLoadingStarted() {
        viewModel.loadSavedEmail()
    }

    override fun onLoadingFinished() {
        // Google sign-in is started only after this callback, not when the screen opens.
        googleSignInHelper!!.startSignIn(this)
    }

    override fun onEmailChanged(email: CharSequence?) {
        viewModel.requestPasswordResetEmail(email)
    }

    override fun onPasswordChanged(password: CharSequence?) {
        // Goes straight to the password screen with the typed value as its input, with no
        // ViewModel call.
        showPasswordFragment(password)
    }

    override fun onEmailEntered(email: CharSequence?) {
        viewModel.requestPasswordReset(email)
    }

    override fun onInputChanged(email: CharSequence?) {
        viewModel.startUserActivation(email)
    }

    override fun onContinue() {
        viewModel.loadLastEmail()
    }

    override fun onTokenPasswordSet(token: String?, password: String) {
        viewModel.startPasswordReset(token, password)
    }

    override fun onCredentialsValidated(email: CharSequence?, password: CharSequence?) {
        // The keyboard is hidden before the request so it does not cover the progress or result
        // dialogs.
        IntentHelper.hideKeyboard(this)
        viewModel.submitGoogleSignIn(email, password)
    }

    override fun notifySuccess(googleUserDetails: GoogleAccountInfo) {
        viewModel.signInWithGoogleAccount(googleUserDetails)
    }

    override fun notifyFinished() {

    }

    override fun notifyError(errorMessage: String) {
        // A blank helper message falls back to the generic error text; otherwise the helper's own
        // text is shown under the error title.
        if (TextFormatter2.isBlankText(errorMessage))
            showAlertDialog(R.string.error_title, R.string.error_message_generic)
        else
            showMessageDialog(getString(R.string.error_title), errorMessage)
    }

    override fun onCredentialsChanged(email: CharSequence?, password: CharSequence?) {
        viewModel.startRegistration(email, password)
    }

    override fun dismissProgress() {
        super.dismissProgress()
    }

    /**
     * If stored input exists it is passed to setPassword first. The screen is chosen only when no
     * fragment is present: an intent action takes priority, and if none applies the remembered
     * screen code is restored.
     */
    fun processPendingRequest() {
        if (!TextFormatter2.isBlankText(fragmentEmail)) viewModel.setPassword(fragmentEmail)

        if (currentFragment == null) {
            // Try executing the original action
            if (!handleIntentAction()) {
                restoreFragment(fragmentType)
            }
        }
    }

    /**
     * Each of these shows a fixed title and message pair; the dialog shown is whatever its
     * resource ids name, whatever the method name says.
     */
    fun showPasswordChangedToast() {
        showAlertDialog(R.string.account_status_title, R.string.sign_in_locked_message)
    }

    fun showCompletionToast() {
        showAlertDialog(R.string.sign_in_error_title, R.string.sign_in_error_message)
    }

    fun showSavedToast() {
        showStatusToast()
    }

    fun showAccountLockedToast() {
        showAlertDialog(R.string.account_status_title, R.string.sign_in_disabled_message)
    }

    fun showActivationError(message: String?) {
        showMessageDialog(getString(R.string.error_title), message ?: getString(R.string.error_message_generic))
    }

    /**
     * Reads the token and action extras and then removes them with the email extra, so a later
     * call or a recreation cannot run the same action again. A token takes priority: with
     * AUTH.TOKEN "abc" it calls setEmailAndRemember("abc") and returns true whatever the action.
     * With no token and action "FORGOT" it loads the last email instead. Any other extras return
     * false.
     */
    private fun handleIntentAction(): Boolean {
        var handled = false

        val extras = intent.extras

        if (extras != null) {
            val token = extras.getString("AUTH.TOKEN", "")
            val action = extras.getString("AUTH.ACTION", "")

            intent.removeExtra("AUTH.EMAIL")
            intent.removeExtra("AUTH.TOKEN")
            intent.removeExtra("AUTH.ACTION")

            if (!TextFormatter2.isBlankText(token)) {
                viewModel.setEmailAndRemember(token)

                handled = true
            } else if (!TextFormatter2.isBlankText(action) && action == "FORGOT") {
                viewModel.loadLastEmail()

                handled = true
            }
        }

        if (handled) {
            actionHandled = true
        }

        return handled
    }

    fun requestNotificationPermission() {
        // Favourites and saved-search alerts are synced before any prompt, so the sync starts even
        // if the user leaves during the permission dialog.
        FavouritesSyncService().performSync()

        val savedSearchManager = SavedSearchManager()
        savedSearchManager.syncAlerts()

        if (RemoteConfigImpl.getInstance().isNotPrivateMode) {
            // The prompt appears only on API 33 or newer and only while POST_NOTIFICATIONS is not
            // yet granted; older versions need no runtime permission for notifications.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !PermissionManager.getInstance().hasPermissions(this, arrayOf("android.permission.POST_NOTIFICATIONS"))
            ) {
                val ranOnce = true

                // Both buttons end the flow: dismiss finishes at once, and allow finishes from the
                // permission request's result callback.
                DialogUtils.showTwoButtonDialog(
                    this,
                    R.string.notification_permission_title,
                    R.string.notification_permission_message,
                    R.string.notification_permission_dismiss,
                    R.string.notification_permission_allow,
                    { finishAndPostEvent() },
                    {
                        PermissionManager.getInstance()
                            .requestAccess(
                                this,
                                PermissionRequest(arrayOf("android.permission.POST_NOTIFICATIONS"), 100, ranOnce)
                            ) {
                                finishAndPostEvent()
                            }
                    }
                )
            } else {
                finishAndPostEvent()
            }
        } else {
            finishAndPostEvent()
        }
    }

    private fun finishAndPostEvent() {
        // The event is posted before finish so subscribers learn of the login while this activity
        // is still closing.
        EventBus.getDefault().post(UserLoggedInEvent())

        finish()
    }

    private fun restoreFragment(fragmentId: Int) {
        // Any code outside 0 to 5 shows nothing, leaving the container empty.
        when (fragmentId) {
            0 -> showSignInFragment(fragmentEmail)
            1 -> showPasswordFragment(fragmentEmail)
            2 -> showTokenFragment(fragmentEmail!!)
            3 -> showRegisterFragment(fragmentEmail)
            4 -> showForgotPasswordFragment(fragmentEmail)
            5 -> showConfirmEmailFragment(fragmentEmail)
        }
    }

    private fun showConfirmEmailFragment(initialInput: CharSequence?) {
        // Each show* method records its code before replacing, so a save taken afterwards restores
        // this screen.
        fragmentType = 5

        val authInputModel = buildAuthenticationModel(initialInput, null)
        val confirmFragment = ConfirmEmailFragment()
        val tag = ConfirmEmailFragment::class.java.name

        replaceFragment(confirmFragment, tag, authInputModel)
    }

    private fun showForgotPasswordFragment(initialInput: CharSequence?) {
        fragmentType = 4

        val authInputModel = buildAuthenticationModel(initialInput, null)
        val usernameFragment = EmailInputFragment()
        val tag = EmailInputFragment::class.java.name

        replaceFragment(usernameFragment, tag, authInputModel)
    }

    private fun showRegisterFragment(initialInput: CharSequence?) {
        fragmentType = 3

        val authInputModel = buildAuthenticationModel(initialInput, null)
        val registerFragment = ForgotPasswordFragment()
        val tag = ForgotPasswordFragment::class.java.name

        replaceFragment(registerFragment, tag, authInputModel)
    }

    private fun showTokenFragment(initialInput: CharSequence?) {
        fragmentType = 2

        // Unlike the other screens, the input goes into the model's token slot; the email slot
        // stays unset.
        val authInputModel = buildAuthenticationModel(null, initialInput)
        val passwordFragment = ResetPasswordFragment()
        val tag = ResetPasswordFragment::class.java.name

        replaceFragment(passwordFragment, tag, authInputModel)
    }

    private fun showPasswordFragment(initialInput: CharSequence?) {
        fragmentType = 1

        val authInputModel = buildAuthenticationModel(initialInput, null)
        val passwordFragment = RegisterPasswordFragment()
        val tag = RegisterPasswordFragment::class.java.name

        replaceFragment(passwordFragment, tag, authInputModel)
    }

    private fun showSignInFragment(initialInput: CharSequence?) {
        val authInputModel = buildAuthenticationModel(initialInput, null)
        fragmentType = 0
        val signInFragment = AuthenticationSignInFragment()
        val tag = AuthenticationSignInFragment::class.java.name

        replaceFragment(signInFragment, tag, authInputModel)
    }

    private fun replaceFragment(
        fragment: AuthBaseFragment<*>,
        tag: String,
        authInputModel: AuthenticationInputModel?
    ) {
        // Skipped while the activity is finishing or unusable, since a fragment transaction then
        // has no screen to attach to.
        if (!isFinishing && !isActivityUnusable) {
            // The old fragment's listener is cleared first so it cannot call back after being
            // replaced.
            currentFragment?.setListener(null)

            currentFragment = fragment

            // commit() is asynchronous, so the listener and the input model below are set on the
            // fragment instance before its view may exist.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, currentFragment!!, tag)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit()

            // The listener is attached once the replace has been committed
            currentFragment!!.setListener(this)

            // buildAuthenticationModel never returns null, so on the show* paths the model is
            // always passed on.
            authInputModel?.let { currentFragment!!.setInputModel(it) }
        }
    }

    private fun buildAuthenticationModel(
        email: CharSequence?,
        token: CharSequence?
    ): AuthenticationInputModel {
        val authModel = AuthenticationInputModel()

        if (!TextFormatter2.isBlank(email)) authModel.email = email?.toString()
        if (!TextFormatter2.isBlank(token)) authModel.token = token?.toString()

        return authModel
    }

    private fun showStatusToast() {
        ToastUtils.showToast(this, R.string.activation_success_message)
    }

    private fun showErrorDialog(description: String?) {
        showMessageDialog(
            getString(R.string.error_title),
            description ?: getString(R.string.error_message_generic)
        )
    }

    private fun showServerErrorDialog(description: String?) {
        showMessageDialog(
            getString(R.string.registration_error_title),
            description ?: getString(R.string.error_message_generic)
        )
    }

    private fun showGenericErrorDialog() {
        showAlertDialog(R.string.register_password_success_title, R.string.register_password_success_message)
    }

    private fun showToastMessage(message: String) {
        ToastUtils.showToast(this, message)
    }

    private fun showSignInError(errorMessage: String?) {
        // A null or empty message gives the generic sign-in alert. A non-empty one appears inline
        // only when the sign-in fragment is on screen; on any other screen it is not shown.
        if (errorMessage.isNullOrEmpty()) {
            showAlertDialog(R.string.sign_in_error_title, R.string.sign_in_error_message)
        } else {
            // Inline error
            (currentFragment as? AuthenticationSignInFragment)?.showError(errorMessage)
        }
    }

    private fun showSignInErrorDialog() {
        showMessageDialog(getString(R.string.forgot_password_title), getString(R.string.reset_password_success_message))
    }

    private fun showLoginDialog() {
        // Confirming closes the activity only when it was opened for an intent action; it posts
        // ForgotPasswordEvent first, and otherwise the dialog just closes.
        showConfirmDialog(
            getString(R.string.forgot_password_success_title),
            getString(R.string.forgot_password_success_message)
        ) { _, _ ->
            if (actionHandled) {
                EventBus.getDefault().post(ForgotPasswordEvent())

                finish()
            }
        }
    }

    private fun showEmailSentMessage() {
        // The three progress helpers differ only in the message string they pass; the title is
        // always null.
        showProgress(null, getString(R.string.progress_sign_in))
    }

    private fun showVerificationSentMessage() {
        showProgress(null, getString(R.string.progress_reset_password))
    }

    private fun showAccountCreatedMessage() {
        showProgress(null, getString(R.string.progress_forgot_password))
    }

    private fun showRetryDialog() {
        // Same confirm behaviour as showLoginDialog, with the email-sent message.
        showConfirmDialog(
            getString(R.string.forgot_password_title),
            getString(R.string.forgot_password_email_sent_message)
        ) { _, _ ->
            if (actionHandled) {
                EventBus.getDefault().post(ForgotPasswordEvent())

                finish()
            }
        }
    }

    private fun showSignInFragmentKeepingEmail() {
        // Needs a fragment on screen; the input typed there is carried over to the sign-in screen.
        val email = currentFragment!!.getCurrentInput()

        showSignInFragment(email)
    }
}
