/*
 * Runs the account screen's profile load, profile save, password change and account deletion. Each
 * action starts a repository call on the IO dispatcher, observes it on the main dispatcher and
 * hands the outcome to a private ErrorHandlingPresenter subclass. That presenter's callbacks post
 * to the MutableLiveData fields that the screen reads through the getters. The presenters are
 * inner classes, so they can write those fields and reach credentialsManager and userRepository
 * directly.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.credentials.CredentialsManager
import app.credentials.SessionManager2
import app.lifecycle.ErrorHandlingPresenter
import app.resource.RawResource as Resource
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search.SearchRepository
import app.search.SearchRepositoryImpl
import app.search.UserRepository
import app.search.UserRepositoryImpl
import app.viewmodel.BaseViewModel
import com.seltazo.core.models.ActionResult
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.models.user.UserDetails

/**
 * Collaborators arrive as plain constructor parameters, not properties, so the init block copies
 * the three this class keeps; mSchedulerProvider goes only to BaseViewModel.
 */
class AccountViewModel constructor(
    mSchedulerProvider: DispatcherProvider,
    mSearchRepository: SearchRepository,
    mCredentialsManager: CredentialsManager,
    mUserRepository: UserRepository
) : BaseViewModel(mSchedulerProvider) {

    private val accountRepository: SearchRepository
    private val credentialsManager: CredentialsManager
    private val deleteAccountResult = MutableLiveData<Resource>()
    private val resetState = MutableLiveData<Resource>()
    private val updateDetailsSuccess = MutableLiveData<Resource>()
    private val profileLoading = MutableLiveData<Resource>()
    private val updatePasswordError = MutableLiveData<String?>()
    private val updateDetailsError = MutableLiveData<Resource>()
    /**
     * Typed Any? because UpdateDetailsTask posts the raw presenter result here, whatever its type.
     */
    private val updatePasswordLoading = MutableLiveData<Any?>()
    private val deleteAccountLoading = MutableLiveData<Resource>()
    private val updateDetailsLoading = MutableLiveData<Resource>()
    private val userRepository: UserRepository


    /**
     * No-argument constructor that builds the default scheduler provider and repository
     * implementations, with SessionManager2 as the CredentialsManager.
     */
    constructor() : this(
        SchedulerFactory.SchedulerProvidersCompanion.getProvider(),
        SearchRepositoryImpl(),
        SessionManager2(),
        UserRepositoryImpl()
    )

    init {
        accountRepository = mSearchRepository
        credentialsManager = mCredentialsManager
        userRepository = mUserRepository
    }

    override fun loadInitialData() {
        resetState.setValue(Resource.create())
    }

    fun loadAccount() {
        // Results come back on the main dispatcher, which the presenters need because
        // LiveData.setValue must be called on the main thread; every other request method repeats
        // this chain.
        userRepository.getUserProfile()
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver { UpdateDetailsTask() })
    }

    fun getDeleteAccountResult(): MutableLiveData<Resource> {
        return deleteAccountResult
    }

    fun getDeleteAccountLoading(): MutableLiveData<Resource> {
        return deleteAccountLoading
    }

    fun getResetState(): MutableLiveData<Resource> {
        return resetState
    }

    fun getUpdateDetailsSuccess(): MutableLiveData<Resource> {
        return updateDetailsSuccess
    }

    fun getUpdateDetailsError(): MutableLiveData<Resource> {
        return updateDetailsError
    }

    fun getUpdatePasswordError(): MutableLiveData<String?> {
        return updatePasswordError
    }

    fun getProfileLoading(): MutableLiveData<Resource> {
        return profileLoading
    }

    fun getUpdateDetailsLoading(): MutableLiveData<Resource> {
        return updateDetailsLoading
    }

    fun getUpdatePasswordLoading(): MutableLiveData<Any?> {
        return updatePasswordLoading
    }

    /**
     * Deletion has no guard here; DeleteAccountTask reports completion, and request errors go to
     * the base presenter's handling.
     */
    fun deleteAccount() {
        accountRepository.deleteAccount()
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver { DeleteAccountTask() })
    }

    fun updateProfile(details: UserDetails?) {
        // details!! throws before any request starts when details is null; the same object goes to
        // SaveProfileTask so it can be stored locally once the server answers.
        accountRepository.updateUserDetails(details!!)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver { SaveProfileTask(details) })
    }

    fun updatePassword(currentPassword: String?, newPassword: String?, confirmPassword: String?) {
        // Any null argument throws before the request. newPassword is captured by
        // UpdatePasswordTask, so the stored credentials change only after a successful result.
        accountRepository.getNearestSuburb(currentPassword!!, newPassword!!, confirmPassword!!)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver { UpdatePasswordTask(newPassword) })
    }

    private inner class DeleteAccountTask
        : ErrorHandlingPresenter(screenName = "DeleteAccount") {
        override fun onFinished() {
            updateDetailsError.setValue(Resource.create())
        }
    }

    private inner class UpdateDetailsTask
        : ErrorHandlingPresenter(screenName = "UpdateProfileDetails") {

        override fun onStart() {
            super.onStart()
            updateDetailsLoading.setValue(Resource.create())
        }

        override fun onFinished() {
            // Posts to deleteAccountLoading, then forwards getResult() unchanged, including null.
            deleteAccountLoading.setValue(Resource.create())
            updatePasswordLoading.setValue(getResult())
        }
    }

    private inner class UpdatePasswordTask
        : ErrorHandlingPresenter {
        private val newPassword: String

        constructor(mNewPassword: String) : super(screenName = "UpdatePassword") {
            newPassword = mNewPassword
        }

        override fun onFinished() {
            // A null result posts nothing. Otherwise success!! throws if the ActionResult has no
            // success value; true updates the stored password and then posts profileLoading, and
            // false posts the server message, which may be null.
            if (getResult() != null) {
                val actionResult = getResult() as ActionResult?
                if (actionResult?.success!!) {
                    credentialsManager.updatePassword(newPassword)
                    profileLoading.setValue(Resource.create())
                } else {
                    updatePasswordError.setValue((getResult() as ActionResult?)?.message)
                }
            }
        }
    }

    private inner class SaveProfileTask
        : ErrorHandlingPresenter {
        private var profileDetails: UserDetails?

        constructor(details: UserDetails?) : super(screenName = "UpdateProfileDetails") {
            profileDetails = details
        }

        // Branches on the response value, which must be an Int or null or the cast throws. Value 1
        // posts updateDetailsSuccess and stops. Value 0 writes profileDetails into
        // credentialsManager, persists the credentials through userRepository and posts
        // deleteAccountResult. Any other value, or a null result, posts nothing.
        override fun onFinished() {
            val userServiceResult = getResult() as ResponseWithGoogleAnalytics<*>?
            if (userServiceResult != null && userServiceResult.value as Int? == 1) {
                updateDetailsSuccess.setValue(Resource.create())
                return
            }
            val savedResult = getResult() as ResponseWithGoogleAnalytics<*>?
            if (savedResult != null && savedResult.value as Int? == 0) {
                credentialsManager.updateDetails(profileDetails!!)
                // Requires credentialsManager to hold credentials after updateDetails; a null here
                // throws after updateDetails has already run.
                userRepository.saveCredentials(credentialsManager.getCredentials()!!)
                deleteAccountResult.setValue(Resource.create())
            }
        }
    }
}
