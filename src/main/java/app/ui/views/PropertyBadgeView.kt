/*
 * Shows a coloured badge for a listing, chosen by badge type. bind stores the type, date and
 * property type and then calls updateBadge. onAttachedToWindow calls updateBadge again, so the
 * stored state is reapplied when the view is attached. Types 1 to 6 each set a background drawable
 * and a message. Any other type returns without touching the view, which keeps whatever it showed
 * before.
 */
package app.ui.views

import android.content.Context
import android.view.LayoutInflater
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.listing.BadgeType
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.ui.binding.SimpleTextBinding
import app.resources.DrawableRes
import app.resources.ResourceIds
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import androidx.core.content.ContextCompat

class PropertyBadgeView(context: Context) : BaseBindingLinearLayout<SimpleTextBinding>(context) {

    companion object {
        /**
         * Shared by all instances, with the default locale fixed when the class loads; it prints
         * day and short month, e.g. "05 Mar".
         */
        private var dateFormat: DateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())
    }

    @BadgeType private var badgeType = 0

    private var date: Date? = null
    private var propertyType: PropertyType? = null

    init {
        initBinding(context)
    }

    private fun initBinding(context: Context) {
        binding = SimpleTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun updateBadge() {
        when (badgeType) {
            1 -> {
                binding.content.background = ContextCompat.getDrawable(context, DrawableRes.badgeSpecialisedBg)
                binding.message.setText(ResourceIds.badgeSpecialised)
            }
            2 -> {
                binding.content.background = ContextCompat.getDrawable(context, DrawableRes.badgeOnShowBg)
                // With a date, the badge shows either the past-show message or the upcoming
                // message with that date filled in. With no date it falls back to the generic
                // on-show text.
                date?.let {
                    val currentDate = Calendar.getInstance()
                    val nextShowDay = Calendar.getInstance().apply { time = it }
                    // Compares full timestamps, so a show at 10:00 today counts as past at 14:00
                    // on the same day.
                    if (currentDate.after(nextShowDay))
                        binding.message.setText(ResourceIds.badgeShowDayPast)
                    else {
                        // Kotlin's String.format fills the resource text, so that string needs a
                        // format placeholder for the date.
                        binding.message.text = context.getString(ResourceIds.badgeShowDayOn).format(dateFormat.format(it))
                    }
                } ?: let { binding.message.setText(ResourceIds.badgeOnShow) }

            }
            3 -> {
                binding.content.background = ContextCompat.getDrawable(context, DrawableRes.badgeAuctionBg)
                binding.message.setText(ResourceIds.badgeAuction)
            }
            4 -> {
                binding.content.background = ContextCompat.getDrawable(context, DrawableRes.badgeOfferToPurchaseBg)
                binding.message.setText(ResourceIds.badgeOfferToPurchase)
            }
            5 -> {
                binding.content.background = ContextCompat.getDrawable(context, DrawableRes.badgeSharedOwnershipBg)
                binding.message.setText(ResourceIds.badgeSharedOwnership)
            }
            6 -> {
                binding.content.background = ContextCompat.getDrawable(context, DrawableRes.badgeSharedRentalBg)
                binding.message.text = getSharedRentalText()
            }

            else -> return
        }

    }

    private fun getSharedRentalText(): String? {
        return when {
            // Type 6 requires propertyType, which is used here with !!. Houses and townhouses get
            // the house text, apartments get the apartment text, and anything else gets null,
            // which empties the message.
            propertyType!!.isHouse() || propertyType!!.isTownhouse() -> context.getString(ResourceIds.badgeSharedRentalHouse)
            propertyType!!.isApartment() -> context.getString(ResourceIds.badgeSharedRentalApartment)
            else -> null
        }
    }

    fun bind(@BadgeType badgeType : Int, date : Date?, propertyType : PropertyType?) {
        this.badgeType = badgeType
        // Resetting the date on every bind stops a date from an earlier bind staying on the badge.
        this.date = null
        // only badge type 2 shows a date
        if (badgeType == 2) {
            this.date = date
        }
        this.propertyType = propertyType

        updateBadge()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateBadge()
    }

}
