/*
 * A contact-person card built on an action panel layout. bind stores the listener, the contact
 * model, the viewed flag, the button label and the name. refreshButtons writes the name and label
 * into the views and then defers to the base class. The base class's view properties are answered
 * from the binding inflated in init. Click listeners are set on attach and cleared in doCleanup.
 * Taps forward to base handlers or send a message click tagged "bottom_contact_card".
 */
package com.seltazo.view.impl.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ActionPanelBinding
import app.util.AppUtils
import com.seltazo.core.models.ContactPerson

class ContactPersonCardView(context: Context) : BaseContactPersonView(context) {

    /**
     * Both values are set only by bind and stay null before it runs.
     */
    private var contactButtonLabel: String? = null
    private var contactName: String? = null

    init {
        binding = ActionPanelBinding.inflate(LayoutInflater.from(context), this, true)
        // This registers the view as a lifecycle observer for the given context through AppUtils.
        AppUtils.addLifecycleObserver(context, this)
    }

    private fun onWhatsAppClick(it: View) {
        onWhatsAppClicked()
    }

    private fun onViewNumberClick(it: View) {
        onViewNumberClicked()
    }

    private fun onBottomContactClick(it: View) {
        contactViaBottomCard()
    }

    override fun refreshButtons() {
        // With no model bound, neither the views here nor the base refresh are updated.
        if (mModel == null) return
        mName.text = contactName
        // The close button carries the contact label, and tapping it sends the bottom-card message
        // click.
        binding.closeButton.text = contactButtonLabel
        super.refreshButtons()
    }

    override fun doCleanup() {
        binding.listingContactPersonWhatsappButton.setOnClickListener(null)
        binding.primaryAction.setOnClickListener(null)
        binding.closeButton.setOnClickListener(null)
        // The listeners are removed before the base cleanup runs.
        super.doCleanup()
    }

    /**
     * These getters read the binding on every access. Their extensions cast to ActionPanelBinding,
     * so a binding of another type would throw.
     */
    override val mContactNumbers: LinearLayout get() {
        return binding.listingContactNumbers
    }

    override val mName: TextView get() {
        return binding.listingContactPersonName
    }

    override val mViewContactNumberButtonLayout: LinearLayout get() {
        return binding.listingContactPersonViewNumberButtonLayout
    }

    override val mWhatsAppButton: Button get() {
        return binding.listingContactPersonWhatsappButton
    }

    override val whatsAppButtonLayout: LinearLayout get() {
        return binding.listingContactPersonWhatsappButtonLayout
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.listingContactPersonWhatsappButton.setOnClickListener(this::onWhatsAppClick)
        binding.primaryAction.setOnClickListener(this::onViewNumberClick)
        binding.closeButton.setOnClickListener(this::onBottomContactClick)
    }

    fun contactViaBottomCard() {
        // With no listener bound, the tap does nothing.
        mListener?.onMessageClicked("bottom_contact_card")
    }

    /**
     * bind only stores values. The name and label reach the views the next time refreshButtons
     * runs.
     */
    fun bind(
        listener: ContactListener?,
        contactPerson: ContactPerson?,
        contactViewed: Boolean,
        contactButtonLabel: String,
        contactNameToUse: String
    ) {
        mListener = listener
        mModel = contactPerson
        mContactViewed = contactViewed
        this.contactButtonLabel = contactButtonLabel
        contactName = contactNameToUse
    }
}

// The base class holds the binding as a plain ViewBinding; these read this card's views from it.
private val ViewBinding.listingContactPersonName get() = (this as ActionPanelBinding).listingContactPersonName
private val ViewBinding.listingContactNumbers get() = (this as ActionPanelBinding).listingContactNumbers
private val ViewBinding.listingContactPersonViewNumberButtonLayout get() = (this as ActionPanelBinding).listingContactPersonViewNumberButtonLayout
private val ViewBinding.primaryAction get() = (this as ActionPanelBinding).primaryAction
private val ViewBinding.listingContactPersonWhatsappButtonLayout get() = (this as ActionPanelBinding).listingContactPersonWhatsappButtonLayout
private val ViewBinding.listingContactPersonWhatsappButton get() = (this as ActionPanelBinding).listingContactPersonWhatsappButton
private val ViewBinding.closeButton get() = (this as ActionPanelBinding).closeButton
