/*
 * Shows a show-day slot as a row: the formatted start day and date as primary text and a
 * start-to-end time span as secondary text. bind stores the range and message and fills both
 * texts. A button click while the view is attached posts a ShowDayAttendance event, carrying both
 * values, on the default EventBus. The click listener is set in onAttachedToWindow and removed in
 * doCleanup.
 */
package app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.seltazo.core.models.DateRange
import com.seltazo.core.models.listing.ListingAttendShowDayMessage
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.util.DateUtils
import app.ui.binding.ButtonTextPairBinding
import org.greenrobot.eventbus.EventBus
import app.search4.ShowDayAttendance

class DateRangeView(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : BaseBindingLinearLayout<ButtonTextPairBinding>(context, attrs, defStyleAttr) {

    private var range: DateRange? = null
    private var message: ListingAttendShowDayMessage? = null

    init {
        binding = ButtonTextPairBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(dateRange: DateRange?, message: ListingAttendShowDayMessage?) {
        range = dateRange
        // The range and its fromDate must be non-null here, because the formatters use !!.
        binding.primaryText.text = formatFromDate(range)
        binding.secondaryText.text = formatRange(range)
        // A null message is accepted here, but postSelection throws if the button is then clicked.
        this.message = message
    }


    fun formatFromDate(range: DateRange?): String {
        return DateUtils.formatDayAndDate(range!!.fromDate)
    }

    fun formatRange(range: DateRange?): String {
        // toDate is required as well, and the two times are joined with " - ".
        return DateUtils.formatTime(range!!.fromDate) + " - " + DateUtils.formatTime(range.toDate!!)
    }

    fun postSelection() {
        EventBus.getDefault().post(ShowDayAttendance(message!!, range!!))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.button.setOnClickListener { postSelection() }
    }

    override fun doCleanup() {
        binding.button.setOnClickListener(null)
        super.doCleanup()
    }
}
