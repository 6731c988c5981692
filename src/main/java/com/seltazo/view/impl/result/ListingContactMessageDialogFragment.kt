/*
 * A dialog where the user writes and sends a contact message about a listing or a development. The
 * message model and a position string come from the arguments and are read in onCreateView. That
 * step sets the title and message text by the model's concrete type and prefills the other fields
 * from stored details or the session. A debounced send click validates the fields, copies them
 * into the model and sends it on the IO dispatcher. MessageSendCallback then handles the outcome
 * on the main dispatcher. EventBus is registered from onStart until onDestroy, so login and
 * forgot-password events can refill the email field or close the dialog.
 */
package com.seltazo.view.impl.result

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.core.SessionHolder
import app.credentials.CredentialsManager
import app.di.AnalyticsUtils
import app.di.ListingTypeMapper
import app.lifecycle.ErrorHandlingPresenter
import app.resources.ColorRes
import app.resources.IntResource
import app.resources.PluralRes
import app.resources.ResourceIds
import app.resources.StyleResources
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search.ListingRepository
import app.search.SearchRepository
import app.search.SearchService
import app.search.UserRepository
import app.search.UserRepositoryImpl
import app.search4.DebouncedClickListener
import app.search4.ErrorResult
import app.search4.ForgotPasswordEvent
import app.search4.UserLoggedInEvent
import app.ui.binding.SearchFormBinding
import app.util.DialogUtils
import app.util.ProviderRegistry
import app.util.ToastUtils
import app.util.getQuantityText
import app.util.TextFormatter2.isBlankText
import app.util.isPhoneLayoutEnabled
import app.util.isValidEmail
import com.google.android.material.textfield.TextInputEditText
import com.seltazo.App
import com.seltazo.component.view.InputTextView
import com.seltazo.core.exceptions.BadRequestException
import com.seltazo.core.models.development.DevelopmentContactMessage
import com.seltazo.core.models.listing.BaseListingMessage
import com.seltazo.core.models.listing.ContactMessageResult
import com.seltazo.core.models.listing.ListingAttendAuctionMessage
import com.seltazo.core.models.listing.ListingAttendShowDayMessage
import com.seltazo.core.models.listing.ListingContactMessage
import com.seltazo.view.impl.BaseBindingDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Locale

/**
 * The class is open and onMessageSent is open, so subclasses can change what follows a successful
 * send; listingMessage can be read by subclasses but is only assigned here.
 */
@SuppressLint("NonConstantResourceId")
open class ListingContactMessageDialogFragment :
    BaseBindingDialogFragment<SearchFormBinding>() {

    companion object {
        /**
         * Argument keys written by newInstance and read back in onCreateView and tryTrackScreen.
         */
        private const val MODEL_KEY = "ListingContactMessageDialogFragment.model"
        private const val POSITION_ON_PAGE_KEY =
            "ListingContactMessageDialogFragment.position_on_page"
        /**
         * Used as the fragment tag for both follow-up dialogs, the one shown on failure and the
         * one shown on success.
         */
        private const val SEND_FAILED_TAG =
            "ListingContactMessageDialogFragment.messageSentDialog"

        /**
         * Arguments go into a Bundle so they come back when the fragment is re-created. A null
         * model is accepted here, but onCreateView then throws, because null matches no branch of
         * its type switch.
         */
        fun newInstance(
            listingMessage: BaseListingMessage?,
            positionOnPageParameter: String
        ): ListingContactMessageDialogFragment {
            return ListingContactMessageDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(MODEL_KEY, listingMessage)
                    putString(POSITION_ON_PAGE_KEY, positionOnPageParameter)
                }
            }
        }
    }

    override fun getScreenName(): String = "MessageAgent"
    /**
     * Holds the dialog that showProgressDialog creates; the callback dismisses it through a
     * non-null assertion, so it must be set before any send finishes.
     */
    private var progressDialog: ProgressDialog? = null
    protected var listingMessage: BaseListingMessage? = null
        private set
    /**
     * Holds the callback of the latest send; each send replaces it, and onStop calls refresh on
     * it.
     */
    private var submitCallback: MessageSendCallback? = null
    private var positionOnPage: String? = null
    /**
     * Set by the listing, show-day and auction bind methods; it stays null for a development
     * message.
     */
    private var listingType: Int? = null

    private val navigationClickListener = View.OnClickListener {
        dismissOnClick(it)
    }

    private val schedulers: DispatcherProvider = SchedulerFactory.SchedulerProvidersCompanion.create()
    private val contactMessageRepository: SearchRepository = ListingRepository()
    private val contactFormStore: UserRepository = UserRepositoryImpl()
    private val userSession: CredentialsManager = SessionHolder.instance.getSessionStore()

    /**
     * Example: position "3" with listingType 1 gives position_on_page = "3" plus listing_type
     * mapped from 1. A development message leaves listingType null, so only position_on_page is
     * sent.
     */
    private fun buildAnalyticsParams(positionOnPageParameter: String): MutableMap<String, Any> {
        val params = mutableMapOf<String, Any>("position_on_page" to positionOnPageParameter)
        listingType?.let {
            params["listing_type"] = ListingTypeMapper.toAnalyticsValue(it)
        }
        return params
    }

    private fun bindAuctionMessage(auctionMessage: ListingAttendAuctionMessage) {
        binding.toolbar.setTitle(ResourceIds.attendAuctionTitle)
        binding.messageInput.text = (getString(ResourceIds.attendAuctionMessage, auctionMessage.getDateString()))
        this.listingType = auctionMessage.getListingType()
    }

    /**
     * The no-street-address note is appended to the formatted show-day text, so it always comes
     * after the date sentence.
     */
    private fun bindShowDayMessage(showDayMessage: ListingAttendShowDayMessage) {
        binding.toolbar.setTitle(ResourceIds.attendShowDayTitle)
        var message = getString(ResourceIds.attendShowDayMessage, showDayMessage.dateString)
        if (!showDayMessage.hasStreetAddress) {
            message += getString(ResourceIds.noStreetAddressNote)
        }
        binding.messageInput.text = (message)
        this.listingType = showDayMessage.listingType
    }

    /**
     * The title's plural form follows contactCount. This path does not touch listingType.
     */
    private fun bindDevelopmentMessage(developmentMessage: DevelopmentContactMessage) {
        binding.toolbar.setTitle(
            getString(
                ResourceIds.contactTitle, requireContext().getQuantityText(
                    PluralRes.developmentContacts,
                    developmentMessage.contactCount
                )
            )
        )
        binding.messageInput.text = (
            getString(
                ResourceIds.developmentContactMessage, developmentMessage.title,
                developmentMessage.listingNumber
            )
        )
    }

    private fun bindListingContactMessage(contactMessage: ListingContactMessage) {
        // A private listing always uses quantity 1, with its own plural resource when listingType
        // is 1. Other listings pick the plural by contactCount, for example "listingContacts" with
        // count 3.
        val needPlural: String = if (contactMessage.isPrivateListing)
            if (contactMessage.listingType == 1) {
                requireContext().getQuantityText(PluralRes.privateListingContactTypeOne, 1)
            } else {
                requireContext().getQuantityText(PluralRes.privateListingContact, 1)
            }
        else
            requireContext().getQuantityText(
                PluralRes.listingContacts,
                contactMessage.contactCount
            )
        binding.toolbar.setTitle(getString(ResourceIds.contactTitle, needPlural))
        binding.messageInput.text = (
            getString(
                ResourceIds.listingContactMessage, contactMessage.listingNumber,
                contactMessage.listingTitle
            )
        )
        this.listingType = contactMessage.listingType
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun onSendButtonClick(view: View) {
        submitIfValid()
    }

    /**
     * Every call opens the progress dialog and a new callback with fresh analytics params.
     * positionOnPage is asserted non-null, which holds when the fragment was made through
     * newInstance. Work runs on the IO dispatcher and results are observed on the main one, so the
     * callback can touch views.
     */
    private fun sendMessage(message: BaseListingMessage) {
        showProgressDialog()
        submitCallback = MessageSendCallback(
            message,
            buildAnalyticsParams(this.positionOnPage!!)
        )
        contactMessageRepository.sendListingEnquiry(message)
            .subscribeOn(schedulers.ioDispatcher())
            .observeOn(schedulers.mainDispatcher())
            .subscribe(submitCallback!!)
    }

    /**
     * Nothing is sent unless every field passes validateInputs.
     */
    private fun submitIfValid() {
        if (validateInputs()) {
            sendContactMessage()
        }
    }

    /**
     * When a user is logged in, the account username fills the email field and the field is
     * disabled so it cannot be edited. Otherwise the stored email is shown and stays editable.
     * Runs when the view is built and again on UserLoggedInEvent.
     */
    private fun fillEmailField() {
        if (userSession.isLoggedIn()) {
            binding.emailInput.text = (userSession.getCredentials()?.username)
            binding.emailInput.setEnabled(false)
        } else {
            binding.emailInput.text = (contactFormStore.getStoredEmail())
            binding.emailInput.setEnabled(true)
        }
    }

    private fun showProgressDialog() {
        val d = progressDialog
        // Returns early when a progress dialog is already showing, so a retry does not stack a
        // second one.
        if (d != null && d.isShowing) {
            return
        }
        progressDialog = DialogUtils.createProgressView(
            context, null, getString(
                ResourceIds.sendingMessage
            )
        )
        progressDialog?.show()
    }

    private fun onRetrySendClick(dialog: DialogInterface, which: Int) {
        // Resends the model as it was last filled, without validating the form again.
        sendMessage(listingMessage!!)
    }

    private fun onCancelClick(dialog: DialogInterface, which: Int) {
        dismiss()
    }

    /**
     * A development message gets an alert with retry and cancel. Any other type shows an empty
     * ListingContactDetailsFragment and then calls goBackIfActive.
     */
    protected fun showSendFailureDialog() {
        if (listingMessage is DevelopmentContactMessage) {
            AlertDialog.Builder(requireContext(), StyleResources.alertDialogTheme)
                .setTitle(ResourceIds.sendFailedTitle)
                .setMessage(ResourceIds.sendFailedMessage)
                .setPositiveButton(
                    ResourceIds.retry
                ) { d, w -> onRetrySendClick(d, w) }
                .setNegativeButton(
                    ResourceIds.cancel
                ) { d, w -> onCancelClick(d, w) }
                .show()
        } else {
            ListingContactDetailsFragment
                .createEmpty()
                .show(parentFragmentManager, SEND_FAILED_TAG)
            goBackIfActive()
        }
    }

    /**
     * Both branches end in goBackIfActive. A non-development message is passed to the details
     * fragment after the form values were copied into it.
     */
    protected open fun onMessageSent() {
        if (listingMessage is DevelopmentContactMessage) {
            ToastUtils.showToast(
                context, App.getStringValue(
                    ResourceIds.messageSent
                )
            )
        } else {
            ListingContactDetailsFragment
                .createWithContact(listingMessage!!)
                .show(parentFragmentManager, SEND_FAILED_TAG)
        }
        goBackIfActive()
    }

    protected fun sendContactMessage() {
        // The form values must be written into the model before sendMessage, because the request
        // is built from the model. The details are stored right after the send starts, so they are
        // kept whatever the result.
        listingMessage!!.emailAddress = binding.emailInput.text
        listingMessage!!.message = binding.messageInput.text
        listingMessage!!.mobileNumber = binding.mobileNumberInput.text
        listingMessage!!.name = binding.nameInput.text
        sendMessage(listingMessage!!)
        contactFormStore.storeUserDetails(
            listingMessage!!.name,
            listingMessage!!.emailAddress,
            listingMessage!!.mobileNumber
        )
    }

    /**
     * Closes this dialog when a forgot-password event is posted while it is registered.
     */
    @Subscribe
    fun forgotPasswordSubmitted(event: ForgotPasswordEvent) {
        dismiss()
    }

    /**
     * Example: 120 characters with a maximum of 100 shows "120 / 100" in the exceeded colour.
     * Exactly 100 still uses the normal colour, because the test is strictly greater than. A null
     * text counts as 0.
     */
    private fun updateCharCount(text: CharSequence?) {
        val count = text?.length ?: 0
        binding.characterCount.text = String.format(
            Locale.getDefault(),
            "%1\$d / %2\$d",
            text?.length ?: 0,
            App.getIntValue(IntResource.maxMessageLength)
        )
        val color =
            if (count > App.getIntValue(IntResource.maxMessageLength))
                ContextCompat.getColor(requireContext(), ColorRes.characterLimitExceeded)
            else
                ContextCompat.getColor(requireContext(), ColorRes.characterCountNormal)

        binding.characterCount.setTextColor(color)
    }

    /**
     * The listingType argument is ignored and the model is read again from the arguments. Auction
     * and development messages are tracked with null.
     */
    override fun tryTrackScreen(screenName: String, listingType: Int?) {
        val model = arguments?.getParcelable<BaseListingMessage>(MODEL_KEY)
        when (model) {
            is ListingContactMessage ->
                super.tryTrackScreen(screenName, model.listingType)
            is ListingAttendShowDayMessage ->
                super.tryTrackScreen(screenName, model.listingType)
            else ->
                super.tryTrackScreen(screenName, null)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchFormBinding {
        return SearchFormBinding.inflate(inflater, container, false)
    }

    /**
     * Each field is checked in its own statement before the results are combined, so one click
     * marks every invalid field, not just the first.
     */
    protected fun validateInputs(): Boolean {
        val nameValid = binding.nameInput.validate(
            binding.nameInput.text.isNullOrEmpty(),
            ResourceIds.nameRequired
        )
        val mobileNumberValid = binding.mobileNumberInput.validate(
            binding.mobileNumberInput.text.isNullOrEmpty(),
            ResourceIds.mobileNumberRequired
        )
        // The second check of a field only runs when its first check passes
        val email = binding.emailInput.text
        val emailValid = binding.emailInput.validate(
            email.isBlankText(),
            ResourceIds.emailRequired
        ) && binding.emailInput.validate(
            !email.isValidEmail(),
            ResourceIds.emailInvalid
        )
        val messageValid = binding.messageInput.validate(
            binding.messageInput.text.isNullOrEmpty(),
            ResourceIds.messageRequired
        ) && binding.messageInput.validate(
            (binding.messageInput.text?.length ?: 0) > App.getIntValue(IntResource.maxMessageLength),
            ResourceIds.messageTooLong
        )
        return nameValid && mobileNumberValid && emailValid && messageValid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The phone layout switches the dialog to the STYLE_NORMAL style with the phone theme;
        // otherwise the default dialog style stays.
        if (isPhoneLayoutEnabled()) {
            setStyle(STYLE_NORMAL, StyleResources.phoneDialog)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base call creates the binding, which every binding access after it relies on.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(navigationClickListener)
        // Without arguments no model is read, so the title and message are left unset and
        // listingMessage stays null.
        arguments?.let {
            listingMessage = it.getParcelable(MODEL_KEY)
            positionOnPage = it.getString(POSITION_ON_PAGE_KEY)

            when (listingMessage) {
                is DevelopmentContactMessage -> {
                    bindDevelopmentMessage(listingMessage as DevelopmentContactMessage)
                }
                is ListingContactMessage -> {
                    bindListingContactMessage(listingMessage as ListingContactMessage)
                }
                is ListingAttendShowDayMessage -> {
                    bindShowDayMessage(listingMessage as ListingAttendShowDayMessage)
                }
                is ListingAttendAuctionMessage -> {
                    bindAuctionMessage(listingMessage as ListingAttendAuctionMessage)
                }
                else -> {
                    throw RuntimeException("Unexpected value")
                }
            }
        }
        // The stored details fill the form after the type-specific text, so they do not overwrite
        // the message field.
        binding.nameInput.text = (contactFormStore.getStoredName())
        fillEmailField()
        binding.mobileNumberInput.text = (contactFormStore.getStoredUsername())
        binding.messageInput.setInputTextListener(object : InputTextView.InputTextListener {
            override fun onInputChanged(
                editText: TextInputEditText,
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                updateCharCount(charSequence)
            }
        })
        // Shows the count for the prefilled message at once, because the listener only fires on
        // later changes.
        updateCharCount(binding.messageInput.text)
        return view
    }

    override fun onDestroy() {
        // This pairs with the registration in onStart, so the dialog stays subscribed while it is
        // stopped and stops only on destroy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Clearing the listener while paused keeps clicks from sending; onResume sets a fresh
        // debounced listener.
        binding.sendButton.setOnClickListener(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.sendButton.setOnClickListener(
            DebouncedClickListener { onSendButtonClick(it) }
        )
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        // The safe call does nothing when no message has been sent yet.
        submitCallback?.refresh()
        super.onStop()
    }

    @Subscribe
    fun userLoggedIn(event: UserLoggedInEvent) {
        fillEmailField()
    }

    /**
     * Keeps the message that was sent so the success path can check its listing number. The
     * analytics params and screen name go to ErrorHandlingPresenter.
     */
    private inner class MessageSendCallback(
        private val message: BaseListingMessage,
        googleAnalyticsParameters: MutableMap<String, Any>
    ) : ErrorHandlingPresenter(
        params = googleAnalyticsParameters,
        screenName = "MessageAgent"
    ) {

        override fun handleError(e: Throwable) {
            // Nothing is touched once the host activity is gone, since both the dialog and the
            // follow-up need it.
            if (isActivityGone(this@ListingContactMessageDialogFragment.activity)) {
                return
            }
            progressDialog!!.dismiss()
            showSendFailureDialog()
        }

        override fun onFinished() {
            if (isActivityGone(this@ListingContactMessageDialogFragment.activity)) {
                return
            }
            val hostActivity = this@ListingContactMessageDialogFragment.activity
            // The progress dialog is dismissed only while the host is not finishing. Any result
            // code not handled below, or a null result, just leaves the form open as it was.
            if (hostActivity != null && !hostActivity.isFinishing)
                progressDialog!!.dismiss()

            val response = getResult() as ContactMessageResult?
            val resultCode = response?.contactMessageResultType

            when (resultCode) {
                // Code 1 marks the mobile number field invalid so the user can correct it and
                // resend.
                1 ->
                    binding.mobileNumberInput.validate(true, ResourceIds.mobileNumberInvalid)

                // The search state is cleared only when the message has a non-blank listing
                // number; onMessageSent then shows the follow-up and goes back.
                0 -> {
                    AnalyticsUtils.getInstance().sendContactMessageSuccessEvent()
                    if (!message.listingNumber.isBlankText()) {
                        SearchService().clearState()
                    }
                    onMessageSent()
                }

                // Code 2 marks the email field invalid, using the same error the local email check
                // uses.
                2 ->
                    binding.emailInput.validate(true, ResourceIds.emailInvalid)

                // Shows the result's errorMessage in a dialog hosted by this fragment's child
                // manager.
                3 ->
                    ProviderRegistry.provider.showMessageDialog(
                        childFragmentManager,
                        (getResult() as ContactMessageResult?)?.errorMessage
                    )

                // Posts the errorMessage as an ErrorResult event wrapping a BadRequestException,
                // so subscribers elsewhere can handle it.
                4 ->
                    EventBus.getDefault().post(
                        ErrorResult(
                            BadRequestException(null, (getResult() as ContactMessageResult?)?.errorMessage)
                        )
                    )
            }
        }
    }
}

// The names this dialog uses for the views of its layout, read from the binding's fields.
private val SearchFormBinding.nameInput get() = inputTextView1
private val SearchFormBinding.messageInput get() = inputTextView2
private val SearchFormBinding.characterCount get() = textView
private val SearchFormBinding.emailInput get() = inputTextView3
private val SearchFormBinding.mobileNumberInput get() = inputTextView4
/**
 * Its listener exists only between onResume and onPause.
 */
private val SearchFormBinding.sendButton get() = button
