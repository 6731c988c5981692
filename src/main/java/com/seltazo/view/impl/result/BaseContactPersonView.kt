/*
 * Renders a contact person card whose concrete views come from subclasses through the abstract
 * properties. Subclasses fill mListener, mModel and mContactViewed, then refreshButtons decides
 * whether to show the "view number" button layout or to list the numbers directly. Number rows are
 * built on demand in populateNumbers. Tapping a row goes through dialNumber, which posts a
 * ContactIdEvent on the default EventBus when ListingActions reports no active SIM, and otherwise
 * hands the number to the listener. onAttachedToWindow runs refreshButtons again, so visibility
 * matches any state set before the view was attached.
 */
package com.seltazo.view.impl.result

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.seltazo.App
import com.seltazo.core.models.ContactPerson
import com.seltazo.view.impl.BaseBindingLinearLayout
import androidx.core.content.ContextCompat
import events.ContactIdEvent
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.DrawableRes
import com.seltazo.R.string as StringRes
import org.greenrobot.eventbus.EventBus
import app.util.ListingActions
import androidx.viewbinding.ViewBinding

abstract class BaseContactPersonView(
    context: Context,
) : BaseBindingLinearLayout<ViewBinding>(context) {

    abstract val mName: TextView
    abstract val mContactNumbers: LinearLayout
    abstract val mViewContactNumberButtonLayout: LinearLayout
    abstract val mWhatsAppButton: Button
    abstract val whatsAppButtonLayout: LinearLayout

    protected var mListener: ContactListener? = null
    protected var mModel: ContactPerson? = null
    protected var mContactViewed = false

    /**
     * Only one path lists the numbers straight away and hides the button layout: the contact was
     * already viewed, has a number, and there is no active SIM. Every other path shows the button
     * layout exactly when a model with any contact number exists. For example, viewed=true, has
     * numbers and an active SIM gives a VISIBLE button layout and no listed numbers.
     */
    protected open fun refreshButtons() {
        if (mContactViewed) {
            if (mModel?.hasAnyContactNumber() == true) {
                if (!ListingActions.hasActiveSim(context)) {
                    mViewContactNumberButtonLayout.visibility = GONE
                    // populateNumbers only appends, so the container is emptied first; otherwise
                    // each refresh, such as each attach, would add a duplicate set of rows.
                    mContactNumbers.removeAllViews()
                    populateNumbers()
                } else {
                    mViewContactNumberButtonLayout.visibility =
                        if (mModel != null && mModel!!.hasAnyContactNumber()) View.VISIBLE else View.GONE
                }
            } else {
                mViewContactNumberButtonLayout.visibility =
                    if (mModel != null && mModel!!.hasAnyContactNumber()) View.VISIBLE else View.GONE
            }
        } else {
            mViewContactNumberButtonLayout.visibility =
                if (mModel != null && mModel!!.hasAnyContactNumber()) View.VISIBLE else View.GONE
        }

        // The WhatsApp label is formatted with the model's contactType on every refresh, whether
        // or not its footer is visible.
        mWhatsAppButton.text = context.getString(StringRes.contact_whatsapp_button, mModel?.contactType)
    }

    /**
     * Appends one TextView per contact number to mContactNumbers without clearing it first, then
     * shows the container and sets the WhatsApp footer's visibility.
     */
    fun populateNumbers() {
        mModel?.contactNumbers?.let { numbers ->
            for (num in numbers) {
                // The row's context is App.currentActivityHolder, while the dimension and colour
                // below are read from this view's context.
                val textView = TextView(App.currentActivityHolder)
                textView.text = num.displayNumber
                // Type 1 gets the mobile icon and types 2 and 3 get the phone icon; any other type
                // gets no icon.
                when (num.contactNumberType) {
                    1 ->
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            DrawableRes.mobile, 0, 0, 0
                        )
                    2, 3 ->
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            DrawableRes.phone, 0, 0, 0
                        )
                    else -> {
                    }
                }
                textView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Margins are raw pixel values, 50 on the left and right, not scaled by
                    // density.
                    setMargins(50, 0, 50, 0)
                }
                textView.gravity = Gravity.CENTER
                textView.compoundDrawablePadding =
                    context.resources.getDimension(DimenRes.drawablePadding).toInt()
                textView.setTextColor(
                    ContextCompat.getColor(context, ColorRes.contactNumber)
                )
                textView.setOnClickListener {
                    // A row whose number is null ignores taps.
                    num.number?.let { dialNumber(it) }
                }
                mContactNumbers.addView(textView)
            }
        }

        // The container is shown even when the model or its number list is null, which leaves it
        // empty.
        mContactNumbers.isVisible = true
        whatsAppButtonLayout.isVisible = mModel?.whatsappContact != null
    }

    /**
     * With no active SIM the number is not used at all; a ContactIdEvent carrying the model's
     * contactId is posted instead, or nothing happens if there is no model. With a SIM the
     * listener receives the number, the privacy flag (false without a model) and false as the
     * third argument, where the bottom bar passes true.
     */
    fun dialNumber(number: String) {
        if (!ListingActions.hasActiveSim(context)) {
            mModel?.let {
                val contactId = it.contactId
                EventBus.getDefault().post(ContactIdEvent(contactId))
            }
        } else {
            mListener?.onCallClicked(
                number, mModel?.isPrivate == true, false
            )
        }
    }


    /**
     * Forwards the link only when the model, its WhatsApp contact and the link are all non-null.
     */
    protected fun onWhatsAppClicked() {
        mModel?.whatsappContact?.whatsappContactLink?.let {
            mListener?.onWhatsAppClicked(it)
        }
    }

    /**
     * Lists the numbers, hides the button that revealed them, and reports the view with a privacy
     * flag that defaults to false.
     */
    fun onViewNumberClicked() {
        populateNumbers()
        mViewContactNumberButtonLayout.visibility = GONE
        mListener?.onContactDetailsViewed(mModel?.isPrivate ?: false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-applies visibility, because the data may have been bound before the view was
        // attached.
        refreshButtons()
    }
}
