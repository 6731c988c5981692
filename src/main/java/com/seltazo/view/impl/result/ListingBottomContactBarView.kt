/*
 * Shows a bottom contact bar with a call button and a message button, and implements MapPinMapper
 * so callers set the contact, listener and visibility through that interface. Both contact setters
 * funnel into updateButtons, which stores the number and privacy flag, sets both labels, and
 * enables the call button only for a non-empty number. The binding is taken in onFinishInflate, so
 * the view expects XML inflation. Click listeners are set on each attach and cleared in doCleanup,
 * and the listener is dropped on detach. The number, privacy flag and labels are saved in a Bundle
 * wrapped around the parent state.
 */
package com.seltazo.view.impl.result

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import app.ui.binding.ContactBarBinding
import com.seltazo.core.models.ContactPerson
import com.seltazo.view.impl.BaseBindingFrameLayout

@SuppressLint("NonConstantResourceId")
class ListingBottomContactBarView(
        context: Context, attrs: AttributeSet?
) : BaseBindingFrameLayout<ContactBarBinding>(context, attrs), MapPinMapper {

    companion object

    private var listener: ContactListener? = null
    private var contactNumber: String? = null

    /**
     * A contact set by bare number is always treated as not private.
     */
    override fun setContactButtons(contactNumber: String?, callButtonText: String?, messageButtonText: String?) {
        updateButtons(contactNumber, false, callButtonText, messageButtonText)
    }

    private fun updateButtons(
            contactNumber: String?,
            privateNumber: Boolean,
            callButtonText: String?,
            messageButtonText: String?
    ) {
        this.contactNumber = contactNumber
        isPrivate = privateNumber

        binding.primaryButton.text = callButtonText
        binding.secondaryButton.text = messageButtonText
        // A null or empty number leaves the call button disabled and unclickable; any non-empty
        // string enables it.
        binding.primaryButton.isEnabled = (contactNumber == null || contactNumber.isEmpty()).not()
        binding.primaryButton.isClickable = (contactNumber == null || contactNumber.isEmpty()).not()
    }

    override fun setContactPerson(
        contact: ContactPerson?,
        callButtonText: String?,
        messageButtonText: String?
    ) {
        if (contact != null) {
            // Only the first entry of contactNumbers is used, so a non-null contact must have at
            // least one number or the index throws.
            updateButtons(
                contact.contactNumbers[0].number,
                contact.isPrivate,
                callButtonText,
                messageButtonText
            )
        } else {
            // A null contact clears the stored number, which disables the call button.
            updateButtons(null, false, callButtonText, messageButtonText)
        }
    }

    override fun doCleanup() {
        binding.primaryButton.setOnClickListener(null)
        binding.secondaryButton.setOnClickListener(null)
        super.doCleanup()
    }

    /**
     * Written only by updateButtons; read by callContact and when saving state.
     */
    private var isPrivate = false

    /**
     * Does nothing without a stored number or a listener; the third argument true marks the call
     * as coming from this bar, where the card passes false.
     */
    fun callContact() {
        val number = contactNumber
        if (number != null) {
            listener?.onCallClicked(number, isPrivate, true)
        }
    }

    fun messageContact() {
        listener?.onMessageClicked("sticky_contact_card")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.primaryButton.setOnClickListener {
            callContact()
        }
        binding.secondaryButton.setOnClickListener {
            messageContact()
        }
    }

    override fun onDetachedFromWindow() {
        // The listener does not survive detach, so after reattaching it must be set again through
        // setListingContactBarListener.
        listener = null
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to the children already inflated from XML; the binding is not available to any
        // code that runs before this point.
        val binding = ContactBarBinding.bind(this)
        this.binding = binding
    }

    /**
     * Expects the Bundle produced by onSaveInstanceState. Missing labels, which are not saved when
     * there was no binding, come back as null. The buttons are restored before the wrapped parent
     * state is passed on.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val bundle = state as Bundle
        val parcelable = bundle.getParcelable<Parcelable>("VIEW_STATE")
        updateButtons(
            bundle.getString("CONTACT_NUMBER"),
            bundle.getBoolean("IS_PRIVATE"),
            bundle.getString("CALL_BUTTON_TEXT"),
            bundle.getString("MESSAGE_BUTTON_TEXT"),
        )
        super.onRestoreInstanceState(parcelable)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("VIEW_STATE", super.onSaveInstanceState())
        bundle.putString("CONTACT_NUMBER", contactNumber)
        bundle.putBoolean("IS_PRIVATE", isPrivate)
        // Labels are read only once the binding exists, because reading an unset binding would
        // fail.
        if (bindingIsSet) {
            bundle.putString("CALL_BUTTON_TEXT", binding.primaryButton.text.toString())
            bundle.putString("MESSAGE_BUTTON_TEXT", binding.secondaryButton.text.toString())
        }
        return bundle
    }

    override fun setListingContactBarListener(listener: ContactListener?) {
        this.listener = listener
    }

    override fun setVisible(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }
}
