/*
 * Displays one coloured status badge holding a single line of text. setBadge stores a numeric
 * badge type, an optional date and an optional property type, then calls updateBadge. updateBadge
 * maps that stored state to a background colour and a message from resource ids. Because
 * onAttachedToWindow calls updateBadge again, the badge is redrawn from the stored state each time
 * the view is attached.
 */
package app.ui.views

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.resources.ColorRes
import app.resources.ResourceIds
import app.ui.binding.SingleTextBinding2
import com.seltazo.core.models.PropertyType
import com.seltazo.view.impl.BaseBindingLinearLayout
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PropertyBadgeView2(context: Context) : BaseBindingLinearLayout<SingleTextBinding2>(context) {

    /**
     * The default 0 matches no branch in updateBadge, so nothing is set until setBadge supplies a
     * value from 1 to 6; any other value also leaves the current colour and text unchanged.
     */
    private var badgeType: Int = 0
    private var date: Date? = null
    private var propertyType: PropertyType? = null

    init {
        inflateLayout(context)
    }

    /**
     * Inflate the view.
     * @param context The context to inflate with.
     */
    private fun inflateLayout(context: Context?) {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Passing this with attach set to true adds the inflated layout as a child of this layout.
        binding = SingleTextBinding2.inflate(inflater, this, true)
    }

    private fun updateBadge() {
        when (badgeType) {
            1 -> {
                binding.contentContainer.setBackgroundColor(
                    ContextCompat.getColor(context,
                        ColorRes.badgeComingSoon))
                binding.messageText.setText(ResourceIds.badgeComingSoon)
            }
            2 -> {
                binding.contentContainer.setBackgroundColor(ContextCompat.getColor(context, ColorRes.badgeOpenHomes))
                // A null date falls through to the run block, which shows the generic open-homes
                // text with no date.
                date?.let {
                    val now: Calendar = Calendar.getInstance()
                    val then: Calendar = Calendar.getInstance()
                    then.setTime(it)
                    // A date earlier than the current moment, even earlier the same day, counts as
                    // passed. Otherwise the date is formatted with dateFormat, for example "05
                    // Mar", and inserted into the badgeOpenHomesOn format string.
                    if (now.after(then)) {
                        binding.messageText.setText(ResourceIds.badgeOpenHomesPassed)
                    } else {
                        binding.messageText.setText(String.format(context.getString(ResourceIds.badgeOpenHomesOn), dateFormat.format(it)))
                    }
                }?: run {
                    binding.messageText.setText(ResourceIds.badgeOpenHomes)
                    Unit
                }
            }
            3 -> {
                binding.contentContainer.setBackgroundColor(ContextCompat.getColor(context, ColorRes.badgeOfferReceived))
                binding.messageText.setText(ResourceIds.badgeOfferReceived)
            }
            4 -> {
                binding.contentContainer.setBackgroundColor(ContextCompat.getColor(context, ColorRes.badgeUnderOffer))
                binding.messageText.setText(ResourceIds.badgeUnderOffer)
            }
            5 -> {
                binding.contentContainer.setBackgroundColor(ContextCompat.getColor(context, ColorRes.badgeSold))
                binding.messageText.setText(ResourceIds.badgeSold)
            }
            6 -> {
                binding.contentContainer.setBackgroundColor(ContextCompat.getColor(context, ColorRes.badgeSharedRental))
                binding.messageText.setText(sharedRentalText)
            }
        }
    }

    private val sharedRentalText: String?
        /**
         * Get the correct shared rental text per property type.
         * @return The text for a house, townhouse or apartment, otherwise null.
         */
        get() = if (propertyType!!.isHouse() || propertyType!!.isTownhouse()) {
            context.getString(ResourceIds.badgeSharedHouse)
        } else if (propertyType!!.isApartment()) {
            context.getString(ResourceIds.badgeSharedApartment)
        } else {
            null
        }

    /**
     * Set the badge type.
     * @param badgeType The badge type.
     * @param date The date (optional, kept for badge type 2 only).
     * @param propertyType The property type (optional, required for shared rentals only).
     */
    fun setBadge(badgeType: Int, date: Date?, propertyType: PropertyType?) {
        this.badgeType = badgeType
        // Clearing the date first means only type 2 keeps a date, so switching to another type
        // drops any earlier one.
        this.date = null

        if (badgeType == 2) {
            this.date = date
        }

        this.propertyType = propertyType

        this.updateBadge()
    }

    /**
     * View is attached to the window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Redraws from the stored fields when attached; before setBadge runs, badgeType is 0, so
        // nothing changes.
        this.updateBadge()
    }

    companion object {
        /**
         * A single formatter is shared by every instance and uses the default locale read when the
         * class loads.
         */
        private var dateFormat: DateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())
    }
}
