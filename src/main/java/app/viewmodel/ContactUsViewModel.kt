/*
 * Prefills a contact form from stored user details and submits a contact request off the main
 * thread, reporting each outcome through its own LiveData field. submitContactUs sends the request
 * through the search repository and attaches a fresh ContactUsObserver. That observer shows the
 * loader when the call starts, hides it on error or finish, and picks an outcome field from the
 * response's result type. A failed call publishes the very model that was submitted in
 * failedContact.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.seltazo.core.models.ContactUs
import com.seltazo.core.models.ContactUsResponse
import common.AnalyticsLogger
import app.di.AnalyticsTrackers
import app.resource.UiEvent as Resource
import app.lifecycle.ErrorHandlingPresenter
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search.ListingRepository
import app.search.SearchRepository
import app.search.UserRepository
import app.search.UserRepositoryImpl

class ContactUsViewModel(
        private val mSchedulerProvider: DispatcherProvider,
        private val mSearchRepository: SearchRepository,
        private val mUserRepository: UserRepository,
        private val analyticsLogger: AnalyticsLogger = AnalyticsTrackers.instance
) : BaseViewModel() {

    /**
     * Builds the default collaborators. The primary constructor lets each one be replaced, and the
     * logger falls back to the shared tracker instance.
     */
    constructor() : this(SchedulerFactory.getInstance(), ListingRepository(), UserRepositoryImpl())

    @Override
    override fun loadInitialData() {
        // The form shows userProfile as the e-mail, userEmail as the contact number and userPhone
        // as the name (ContactUsFragment).
        userProfile.setValue(mUserRepository.getStoredEmail())
        userEmail.setValue(mUserRepository.getStoredUsername())
        userPhone.setValue(mUserRepository.getStoredName())
        super.loadInitialData()
    }

    val userProfile = MutableLiveData<String?>()
    val userEmail = MutableLiveData<String>()
    val userPhone = MutableLiveData<String>()
    val failedContact = MutableLiveData<ContactUs?>()
    val successContact = MutableLiveData<Resource>()
    val duplicateContact = MutableLiveData<Resource>()

    val loadingShown = MutableLiveData<Resource>()
    val loadingHidden = MutableLiveData<Resource>()
    /** The message was taken: carries the server's ticket number. */
    val otherResult = MutableLiveData<app.resource.Resource<String?>>()

    fun submitContactUs(us: ContactUs?) {
        // The !! throws on a null argument before any request is made. Work runs on the IO
        // dispatcher and callbacks return on the main dispatcher, which the observer's setValue
        // calls require. A new observer is built for each submission.
        mSearchRepository.submitContactRequest(us!!).subscribeOn(mSchedulerProvider.ioDispatcher()).observeOn(mSchedulerProvider.mainDispatcher())
                .subscribe(subscribeObserver {
                    ContactUsObserver(us)
                })
    }

    /**
     * Inner, so its callbacks write the enclosing view model's LiveData. It keeps the submitted
     * model so it can hand it back on failure.
     */
    private inner class ContactUsObserver (
            private val model: ContactUs
            ) : ErrorHandlingPresenter(analyticsLogger = analyticsLogger, screenName = "ContactUs")
    {
        @Override
        override fun onStart() {
            super.onStart()
            loadingShown.setValue(Resource.create())
        }

        @Override
        override fun handleError(e: Throwable) {
            loadingHidden.setValue(Resource.create())
            failedContact.setValue(model)
        }

        @Override
        override fun onFinished() {
            loadingHidden.setValue(Resource.create())

            // Both a null response and a null type fail every type check below, so the only
            // visible effect is the loader being hidden above.
            val response = getResult() as ContactUsResponse?
            val type = response?.contactMessageResultType

            // Result types (ContactResultType) map as 2 (e-mail invalid) to successContact, 1
            // (mobile invalid) to duplicateContact, 0 (OK) to otherResult. Any other value, for
            // example 3, hides the loader and emits nothing else.
            if(type != null && type == 2){
                successContact.setValue(Resource.create())
            } else if (type != null && type == 1) {
                duplicateContact.setValue(Resource.create())
            }  else if (type != null && type == 0) {
                // response cannot be null here because type was read from it. A null ticket number
                // still produces a success that carries null.
                otherResult.setValue(app.resource.Resource.success(response?.crmTicketNumber))
            }
        }
    }
}
