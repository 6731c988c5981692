/*
 * Shows a dialog of contact details for a listing message, or a failure view when none is
 * available. The factory methods in the companion put everything into the arguments Bundle, and
 * onCreateView reads it back and picks one bind path by the message's runtime type. The show-day
 * and auction paths also fill fields that the calendar flow reads later, so they must be set
 * before the first button is clicked. That button asks for calendar permission, then runs
 * addCalendarEvent, which picks a calendar through findCalendarId, inserts the event, and offers a
 * retry dialog if the insert throws.
 */
package com.seltazo.view.impl.result

import android.Manifest
import android.content.ContentValues
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import app.resources.ColorRes
import app.resources.DrawableRes
import com.seltazo.R.string as StringRes
import app.resources.StyleResources
import app.service.DialogPermissionRequest
import app.service.PermissionManager
import app.ui.binding.SupportButtonsBinding
import app.util.DeviceUtils
import app.util.ToastUtils
import app.util.UrlUtils
import com.seltazo.App
import com.seltazo.core.models.ContactPerson
import com.seltazo.core.models.DateRange
import com.seltazo.core.models.listing.BaseListingMessage
import com.seltazo.core.models.listing.ListingAttendAuctionMessage
import com.seltazo.core.models.listing.ListingAttendShowDayMessage
import com.seltazo.core.models.listing.ListingContactMessage
import com.seltazo.view.impl.BaseBindingDialogFragment
import java.util.Calendar

class ListingContactDetailsFragment : BaseBindingDialogFragment<SupportButtonsBinding>() {
    /**
     * Read from the arguments in onCreateView and only used there to choose the bind path.
     */
    private var contactDetails: BaseListingMessage? = null
    /**
     * Holds the last result of findCalendarId, overwritten on every lookup; 0 means no matching
     * calendar was found.
     */
    private var calendarId = 0
    /**
     * Set only on the show-day and auction paths; addCalendarEvent dereferences it with !!, so it
     * needs a non-null SHOW_DATE argument.
     */
    private var showDate: DateRange? = null
    private var listingDescription: String? = null
    private var listingLink: String? = null
    private var listingLocation: String? = null
    private var successMessage: String? = null
    private var dialogMessage: String? = null
    private var dialogTitle: String? = null
    /**
     * Formatted from the show-day or auction title string with the listing description, and
     * written as the calendar event's title.
     */
    private var eventTitle: String? = null

    private val navigationClickListener =
        View.OnClickListener { dismiss() }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): SupportButtonsBinding {
        return SupportButtonsBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog is built; style 0 keeps the normal
        // dialog frame and only swaps the theme on phone layouts.
        if (DeviceUtils.isPhoneLayoutEnabled()) {
            setStyle(0, StyleResources.phone_dialog_theme)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is only used after the super call returns.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(navigationClickListener)
        binding.secondButton.setOnClickListener { dismiss() }

        // With no arguments nothing is bound and the layout stays as inflated.
        arguments?.let {
            contactDetails = it.getParcelable(CONTACT_DETAILS)
            // getBoolean gives false when the key is missing, so a Bundle without this flag also
            // ends in the failure view.
            val isSuccessful = it.getBoolean(IS_SUCCESSFUL)
            if (isSuccessful) {
                // The runtime type picks the layout: a plain contact message only shows the
                // contact, while show-day and auction messages also get a calendar button.
                if (contactDetails is ListingContactMessage) {
                    bindContactDetails(contactDetails as ListingContactMessage)
                } else if (contactDetails is ListingAttendShowDayMessage) {
                    // These extra arguments come only from createWithShowDate; a show-day message
                    // built through createWithContact leaves them all null.
                    showDate = arguments?.getParcelable(SHOW_DATE)
                    listingDescription = arguments?.getString(LISTING_DESCRIPTION)
                    listingLink = arguments?.getString(LISTING_LINK)
                    listingLocation = arguments?.getString(LISTING_LOCATION)
                    bindShowDayDetails(contactDetails as ListingAttendShowDayMessage)
                    successMessage = App.getStringValue(StringRes.listing_registration_success)
                    dialogMessage = App.getStringValue(StringRes.no_calendar_for_show_day)
                    dialogTitle = App.getStringValue(StringRes.registration)
                    // listingDescription!! throws NullPointerException if the description argument
                    // was null or never passed.
                    eventTitle = getString(
                        StringRes.show_day_title,
                        listingDescription!!
                    )
                } else if (contactDetails is ListingAttendAuctionMessage) {
                    showDate = arguments?.getParcelable(SHOW_DATE)
                    listingDescription = arguments?.getString(LISTING_DESCRIPTION)
                    listingLink = arguments?.getString(LISTING_LINK)
                    listingLocation = arguments?.getString(LISTING_LOCATION)
                    bindAuctionDetails(contactDetails as ListingAttendAuctionMessage)
                    successMessage =
                        App.getStringValue(StringRes.listing_registration_success_auction)
                    dialogMessage = App.getStringValue(StringRes.no_calendar_for_auction)
                    dialogTitle = App.getStringValue(StringRes.registration_auction)
                    eventTitle = getString(
                        StringRes.auction_title,
                        listingDescription!!
                    )
                } else {
                    // Any other subtype, or a null message when CONTACT_DETAILS is missing, ends
                    // here even though the success flag was set.
                    throw RuntimeException("Unexpected value")
                }
            } else {
                showNoDetails()
            }
        }

        return view
    }

    private fun openWhatsappChat(whatsappContactLink: String) {
        UrlUtils.openInBrowser(requireContext(), whatsappContactLink)
    }

    /**
     * Builds a calendar row from the shared fields filled in onCreateView and inserts it through
     * the content resolver.
     */
    private fun addCalendarEvent() {
        val event = ContentValues()

        val startCalendar = Calendar.getInstance()
        // DateRange dates go through Calendar only to get epoch milliseconds for DTSTART and
        // DTEND.
        startCalendar.time = showDate!!.fromDate
        event.put(CalendarContract.Events.DTSTART, startCalendar.timeInMillis)

        if (showDate!!.toDate != null) {
            val endCalendar = Calendar.getInstance()
            endCalendar.time = showDate!!.toDate
            event.put(CalendarContract.Events.DTEND, endCalendar.timeInMillis)
        } else {
            // without an end date the event lasts one hour
            event.put(CalendarContract.Events.DURATION, "PT1H")
        }
        // A value of 1 marks the event as having reminders.
        event.put(CalendarContract.Events.HAS_ALARM, 1)
        // This may be 0 when neither query in findCalendarId matches any calendar.
        event.put(CalendarContract.Events.CALENDAR_ID, findCalendarId())
        // Uses the device's default time zone, the same zone Calendar.getInstance used to convert
        // the dates above.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, Calendar.getInstance().timeZone.id)
        event.put(CalendarContract.Events.TITLE, eventTitle)
        // The event description holds the listing link, not the listing description, which only
        // goes into the title.
        event.put(CalendarContract.Events.DESCRIPTION, listingLink)
        event.put(CalendarContract.Events.EVENT_LOCATION, listingLocation)

        try {
            requireContext().contentResolver.insert(CalendarContract.Events.CONTENT_URI, event)
            // The toast depends only on insert not throwing; the returned Uri is not checked.
            ToastUtils.showToast(requireContext(), successMessage)
        } catch (e: Exception) {
            // The retry dialog's Create button calls this method again, so a failure can repeat
            // the dialog.
            showCalendarChoiceDialog()
        }
    }

    /**
     * Two queries run in order: primary visible calendars first, then any visible calendar. If
     * both come back empty, it returns 0.
     */
    private fun findCalendarId(): Int {
        // search for primary calendar id
        calendarId = queryCalendarId("visible = 1 AND " + CalendarContract.Calendars.IS_PRIMARY + " = 1")

        // if it was not found, search for any visible calendar
        if (calendarId == 0) {
            calendarId = queryCalendarId("visible = 1")
        }

        return calendarId
    }

    /**
     * Returns the _ID of the first calendar row matching the selection, cut to Int, or 0 when the
     * cursor is null or empty. The URI is the same one CalendarContract.Calendars.CONTENT_URI
     * points to, and use closes the cursor even on the early return.
     */
    private fun queryCalendarId(selection: String): Int {
        val uri = Uri.parse("content://com.android.calendar/calendars")

        requireContext().contentResolver.query(uri, null, selection, null, null).use { cur ->
            if (cur != null && cur.moveToFirst()) {
                val calID = cur.getLong(cur.getColumnIndex(CalendarContract.Calendars._ID)).toInt()
                return calID
            }
        }
        return 0
    }

    /**
     * Fills the shared contact area for all three message kinds. A private contact gets the owner
     * text with "seller" when listingType is 1 and "landlord" for any other value, e.g. 2. A
     * non-private or null contact gets the HTML message with the agency name.
     */
    private fun bindContactPerson(
        firstContactPerson: ContactPerson?,
        agencyName: String?,
        listingType: Int,
    ) {
        binding.subtitleView.text = firstContactPerson?.name
        binding.titleView.text = if (firstContactPerson?.isPrivate == true) {
            getString(StringRes.listing_details_contact_owner_text, if (listingType == 1) "seller" else "landlord")
        } else {
            HtmlCompat.fromHtml(
                getString(StringRes.listing_details_contact_details_message, agencyName, firstContactPerson?.contactTypeWithIndefiniteArticle()),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }
        binding.supportButton.text = getString(StringRes.whatsapp_agent, firstContactPerson?.contactType)
        // The frame is hidden whenever the WhatsApp link is null or empty.
        binding.frame.visibility =
            if (firstContactPerson?.whatsappContact?.whatsappContactLink.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.supportButton.setOnClickListener {
            val whatsappContactLink = firstContactPerson?.whatsappContact?.whatsappContactLink
            // The link is read again when the button is clicked, using the contact captured in
            // this lambda.
            openWhatsappChat(whatsappContactLink!!)
        }
    }

    /**
     * Failure layout: it clears the toolbar title, shows the thumbs-down image, turns the text and
     * second button to the failure colour, and hides the frame and title view.
     */
    private fun showNoDetails() {
        binding.toolbar.title = ""
        binding.image.setImageDrawable(
            ResourcesCompat.getDrawable(resources, DrawableRes.ic_emojione_v1_thumbs_down_on_white_background, requireContext().theme)
        )
        binding.detailView.text = getString(StringRes.no_listing_contact_details_found)
        binding.detailView.setTextColor(
            ResourcesCompat.getColor(
                resources,
                ColorRes.failure_accent,
                requireContext().theme
            )
        )
        binding.secondButton.setBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                ColorRes.failure_accent,
                requireContext().theme
            )
        )
        binding.frame.visibility = View.GONE
        binding.titleView.visibility = View.GONE
    }

    private fun bindAuctionDetails(listingAttendShowDayMessage: ListingAttendAuctionMessage) {
        binding.toolbar.setTitle(StringRes.listing_details_auction_details)
        binding.firstButton.visibility = View.VISIBLE
        // The calendar flow starts from here and from the matching listener in bindShowDayDetails.
        binding.firstButton.setOnClickListener {
            requestCalendarPermission()
        }
        // The event kind goes in as a literal English word, not a string resource.
        binding.firstButton.text = getString(
            StringRes.sync_event_to_calendar, "Auction"
        )
        bindContactPerson(
            listingAttendShowDayMessage.firstContactPerson,
            listingAttendShowDayMessage.agencyName,
            listingAttendShowDayMessage.getListingType()
        )
    }

    private fun bindShowDayDetails(listingAttendShowDayMessage: ListingAttendShowDayMessage) {
        binding.toolbar.setTitle(StringRes.listing_details_show_day_details)
        binding.firstButton.visibility = View.VISIBLE
        binding.firstButton.setOnClickListener {
            requestCalendarPermission()
        }
        binding.firstButton.text = getString(
            StringRes.sync_event_to_calendar, "Show Day"
        )
        bindContactPerson(
            listingAttendShowDayMessage.firstContactPerson,
            listingAttendShowDayMessage.agencyName,
            listingAttendShowDayMessage.listingType
        )
    }

    /**
     * Plain contact messages get no calendar button; firstButton keeps whatever visibility the
     * layout gives it.
     */
    private fun bindContactDetails(listingContactMessage: ListingContactMessage) {
        binding.toolbar.title = getString(
            StringRes.listing_details_contact_type_details,
            listingContactMessage.firstContactPerson?.contactType
        )
        bindContactPerson(
            listingContactMessage.firstContactPerson,
            listingContactMessage.agencyName,
            listingContactMessage.listingType
        )
    }

    private fun requestCalendarPermission() {
        val permissionManager = PermissionManager.getInstance()

        // Both are requested: queryCalendarId needs read access to find a calendar, and the insert
        // needs write access.
        val requiredPermissions = arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        val permissionRequest = DialogPermissionRequest(
            requiredPermissions,
            MY_PERMISSIONS_REQUEST_WRITE_CALENDAR,
            StringRes.calendar_permission_message,
            StringRes.calendar_permission_title
        )

        // addCalendarEvent is handed to PermissionManager as a Runnable rather than called
        // directly here.
        permissionManager.showRationaleDialog(
            requireActivity(),
            permissionRequest,
            Runnable { addCalendarEvent() })
    }

    /**
     * The title and message come from the show-day or auction strings set in onCreateView. Create
     * retries the insert and Cancel closes the whole fragment.
     */
    private fun showCalendarChoiceDialog() {
        AlertDialog.Builder(requireContext(), StyleResources.alert_dialog_theme)
            .setTitle(dialogTitle)
            .setMessage(dialogMessage)
            .setPositiveButton(StringRes.create) { _, _ -> addCalendarEvent() }
            .setNegativeButton(StringRes.cancel) { _, _ -> dismiss() }
            .show()
    }

    /**
     * Every factory sets IS_SUCCESSFUL: createEmpty leads to the failure view, createWithContact
     * suits a ListingContactMessage, and createWithShowDate suits show-day and auction messages,
     * which need its date and text arguments.
     */
    companion object Factory {
        fun createEmpty(): ListingContactDetailsFragment {
            val fragment = ListingContactDetailsFragment()
            val args = Bundle()
            args.putBoolean(IS_SUCCESSFUL, false)
            fragment.arguments = args
            return fragment
        }

        fun createWithContact(model: BaseListingMessage): ListingContactDetailsFragment {
            val fragment = ListingContactDetailsFragment()
            val args = Bundle()
            args.putParcelable(CONTACT_DETAILS, model)
            args.putBoolean(IS_SUCCESSFUL, true)
            fragment.arguments = args
            return fragment
        }

        fun createWithShowDate(
            message: BaseListingMessage?,
            dateRagne: DateRange?,
            description: String?,
            link: String?,
            location: String?,
        ): ListingContactDetailsFragment {
            val fragment = ListingContactDetailsFragment()
            val args = Bundle()
            args.putParcelable(CONTACT_DETAILS, message)
            args.putParcelable(SHOW_DATE, dateRagne)
            args.putString(LISTING_DESCRIPTION, description)
            args.putString(LISTING_LINK, link)
            args.putString(LISTING_LOCATION, location)
            args.putBoolean(IS_SUCCESSFUL, true)
            fragment.arguments = args
            return fragment
        }
    }
}

/**
 * These keys are shared by the factories and onCreateView; changing one on only one side means the
 * value is no longer found.
 */
private const val CONTACT_DETAILS = "CONTACT_Details"
private const val IS_SUCCESSFUL = "IS_SUCCESSFUL"
private const val SHOW_DATE = "SHOW_DATE"
private const val LISTING_DESCRIPTION = "LISTING_DESCRIPTION"
private const val LISTING_LINK = "LISTING_LINK"
private const val LISTING_LOCATION = "LISTING_LOCATION"
/**
 * Passed to DialogPermissionRequest together with the two calendar permissions.
 */
private const val MY_PERMISSIONS_REQUEST_WRITE_CALENDAR = 137

// The names this fragment uses for the views of its layout, read from the binding's fields.
private val SupportButtonsBinding.toolbar get() = filterToolbar
private val SupportButtonsBinding.firstButton get() = agentMoreDetails
private val SupportButtonsBinding.secondButton get() = btnInnovLP
private val SupportButtonsBinding.image get() = containerPadding
private val SupportButtonsBinding.supportButton get() = callButton
private val SupportButtonsBinding.frame get() = containerTabs
private val SupportButtonsBinding.subtitleView get() = agentName
private val SupportButtonsBinding.titleView get() = agentEmail
private val SupportButtonsBinding.detailView get() = trustedPartner
