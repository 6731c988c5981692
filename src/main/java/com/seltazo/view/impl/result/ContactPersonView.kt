/*
 * Builds the concrete contact card by inflating ListingCardBinding into itself. The base class's
 * abstract views are mapped onto that binding through the private ViewBinding extension properties
 * at the end of the file. bind stores the listener, model and viewed flag, then refreshButtons
 * sets the title, photo frame and email button before delegating to the base logic. Click
 * listeners are attached on every attach and removed in doCleanup, and construction registers the
 * card as a lifecycle observer through AppUtils. Photo loading is separate and is driven through
 * loadPhoto and isPhotoLoaded.
 */
package com.seltazo.view.impl.result

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ListingCardBinding
import com.seltazo.core.models.ContactPerson
import app.util.AppUtils

class ContactPersonView(context: Context) : BaseContactPersonView(context) {

    init {
        val binding = ListingCardBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
        // The binding must be set before anything reads the overriding getters below, since they
        // all go through it.
        this.binding = binding
        AppUtils.addLifecycleObserver(context, this)
    }

    /**
     * Each getter reads the binding on every access rather than caching a view.
     */
    override val mName: TextView
        get() = binding.title
    override val mContactNumbers: LinearLayout
        get() = binding.container
    override val mViewContactNumberButtonLayout: LinearLayout
        get() = binding.details
    override val mWhatsAppButton: Button
        get() = binding.tertiaryButton
    override val whatsAppButtonLayout: LinearLayout
        get() = binding.footer

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Listeners are set again on every attach, which pairs with doCleanup setting them to
        // null.
        binding.tertiaryButton.setOnClickListener { onWhatsAppClicked() }
        binding.secondaryButton.setOnClickListener { onViewNumberClicked() }
        binding.primaryButton.setOnClickListener { sendEmail() }
    }

    /**
     * Detaches all three click listeners before the base cleanup runs.
     */
    override fun doCleanup() {
        binding.tertiaryButton.setOnClickListener(null)
        binding.secondaryButton.setOnClickListener(null)
        binding.primaryButton.setOnClickListener(null)
        super.doCleanup()
    }

    /**
     * A null model returns before the base refresh, so attaching before bind changes no visibility
     * at all.
     */
    override fun refreshButtons() {
        val contact = mModel
        if (contact == null) {
            return
        }

        // A private contact hides both name and photo frame. A public one shows the name but only
        // ever hides the frame when there is no image URL; making the frame visible is left to
        // loadPhoto.
        if (contact.isPrivate) {
            binding.title.visibility = GONE
            binding.frame.visibility = GONE
        } else {
            binding.title.visibility = VISIBLE
            binding.title.text = contact.name
            if (!contact.hasImageUrl()) {
                binding.frame.visibility = GONE
            }
        }

        // The email button shows only when the contact has an email address.
        binding.primaryButton.visibility = if (contact.hasEmailAddress()) VISIBLE else GONE
        super.refreshButtons()
    }

    fun isPhotoLoaded(): Boolean {
        return binding.image.isImageLoaded
    }

    fun loadPhoto() {
        // The frame and image are shown together only when an image URL exists and the contact is
        // not private. No load is started if photoUrl is null.
        if (mModel?.hasImageUrl() == true && mModel?.isPrivate != true) {
            binding.frame.visibility = VISIBLE
            binding.image.visibility = VISIBLE
            mModel?.photoUrl?.let {
                binding.image.loadImage(it)
            }
        } else {
            binding.frame.visibility = GONE
            binding.image.visibility = GONE
        }
    }

    /**
     * Does nothing without an address; the privacy flag defaults to false when there is no model.
     */
    private fun sendEmail() {
        val email = mModel?.emailAddress
        if (email != null) {
            mListener?.onEmailClicked(email, mModel?.isPrivate ?: false)
        }
    }

    /**
     * The fields are assigned before refreshButtons because both this class's refresh and the base
     * refresh read them.
     */
    fun bind(listener: ContactListener?, person: ContactPerson?, contactViewed: Boolean) {
        mListener = listener
        mModel = person
        mContactViewed = contactViewed
        refreshButtons()
    }
}

// The base class holds the binding as a plain ViewBinding; these read this card's views from it.
private val ViewBinding.title get() = (this as ListingCardBinding).textView
/**
 * Each cast throws ClassCastException unless the held binding is the ListingCardBinding set in
 * this class's init.
 */
private val ViewBinding.container get() = (this as ListingCardBinding).firstLayout
private val ViewBinding.details get() = (this as ListingCardBinding).secondLayout
private val ViewBinding.footer get() = (this as ListingCardBinding).thirdLayout
private val ViewBinding.primaryButton get() = (this as ListingCardBinding).firstButton
private val ViewBinding.secondaryButton get() = (this as ListingCardBinding).secondButton
private val ViewBinding.tertiaryButton get() = (this as ListingCardBinding).thirdButton
private val ViewBinding.frame get() = (this as ListingCardBinding).frameLayout
private val ViewBinding.image get() = (this as ListingCardBinding).imageView
