/*
 * Lets the user choose between leaving now and leaving at a chosen hour, using two radio buttons
 * and two spinners: one of time strings and one of periods. After inflation it fills the spinners
 * and loads the stored TravelTimeModel on the io scheduler. It then applies the model on the main
 * scheduler to preselect the radios and spinners. Picking a spinner value after that spinner's
 * first event switches the radios to the chosen-time option. publishLeaveTime turns the current
 * state into an hour, or null for leave now, and posts it on the default EventBus; doCleanup
 * disposes of the pending load.
 */
package com.seltazo.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import com.seltazo.core.exceptions.DatabaseException
import com.seltazo.core.models.travelTime.TravelTimeModel
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.ui.binding.TravelTimeLeaveTimeBinding
import app.search4.ErrorResult
import app.search4.TravelTimeLeaveTimeEvent as SearchStateManager
import io.reactivex.disposables.Disposable
import app.resources.ArrayRes
import app.resources.LayoutIds
import app.scheduling.SchedulerFactory
import app.search.SearchService
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

@SuppressLint("NonConstantResourceId")
class TravelTimeLeaveTimeView(context: Context, attrs: AttributeSet?) : BaseBindingLinearLayout<TravelTimeLeaveTimeBinding>(context, attrs) {

    private var disposable: Disposable? = null
    private var adapter: ArrayAdapter<String>? = null
    /**
     * Each spinner listener uses only one of these flags and skips the first selection event it
     * gets, the one a spinner fires for its initial selection, so setup does not flip the radios.
     */
    private var minuteSpinnerFirstEvent = true
    private var hourSpinnerFirstEvent = true

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = TravelTimeLeaveTimeBinding.bind(this)
        // Edit mode skips the spinners and the data load.
        if (!isInEditMode) {
            setupSpinners()
        }
    }

    override fun doCleanup() {
        // Stops a load that is still running, so applyTravelTimeModel is not called after cleanup.
        disposable?.dispose()
        super.doCleanup()
    }

    private fun setupSpinners() {
        val spinnerAdapter = ArrayAdapter(
            context,
            LayoutIds.spinnerItem,
            resources.getStringArray(ArrayRes.leaveTimeHours),
        )

        // Kept so applyTravelTimeModel can look up the position of a time string.
        adapter = spinnerAdapter
        spinnerAdapter.setDropDownViewResource(LayoutIds.spinnerDropdownItem)
        binding.leaveMinuteSpinner.adapter = spinnerAdapter
        binding.leaveMinuteSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                try {
                    if (!hourSpinnerFirstEvent) {
                        applyLeaveNowSelected(false)
                    }
                } finally {
                    hourSpinnerFirstEvent = false
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        val hourAdapter = ArrayAdapter(
            context,
            LayoutIds.spinnerItem,
            resources.getStringArray(ArrayRes.leaveTimePeriods),
        )

        hourAdapter.setDropDownViewResource(LayoutIds.spinnerDropdownItem)
        binding.leaveHourSpinner.adapter = hourAdapter

        binding.leaveHourSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                try {
                    if (!minuteSpinnerFirstEvent) {
                        applyLeaveNowSelected(false)
                    }
                } finally {
                    minuteSpinnerFirstEvent = false
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.leaveMinuteRadio.setOnCheckedChangeListener { buttonView, isChecked -> onLeaveNowChecked(this, buttonView, isChecked) }
        // Runs last because applyTravelTimeModel reads adapter, which must be assigned by then.
        loadTravelTime()
    }

    private fun loadTravelTime() {
        // Views are touched only in the main-scheduler callbacks; a Maybe that completes empty
        // reaches neither callback.
        disposable = (SearchService()
            .getTravelTimeModels(null) as io.reactivex.Maybe<TravelTimeModel>)
            .subscribeOn(SchedulerFactory.schedulers.io())
            .observeOn(SchedulerFactory.schedulers.main())
            .subscribe(::applyTravelTimeModel, ::onLoadError)
    }

    private fun onLoadError(throwable: Throwable) {
        // A null message becomes an empty string.
        EventBus.getDefault().post(ErrorResult(DatabaseException(throwable.message.orEmpty())))
    }

    private fun applyTravelTimeModel(travelTime: TravelTimeModel) {
        if (travelTime.customDepartureTime == null) {
            // leave now
            applyLeaveNowSelected(true)
            // With no custom time, leave now is checked and the time spinner shows "9:00".
            val timeToSelect = String.format("%d:00", 9)
            binding.leaveMinuteSpinner.setSelection(adapter!!.getPosition(timeToSelect))
        } else {
            // select customDepartureTime
            applyLeaveNowSelected(false)
            val cal = Calendar.getInstance()
            cal.time = travelTime.customDepartureTime!!
            val hour: Int = cal.get(Calendar.HOUR_OF_DAY)
            // Hours above 12 select period 1 and drop 12, so 15 gives "3:00"; 12 and below keep
            // their number, so 12 gives "12:00".
            val timeToSelect = if (hour > 12) {
                binding.leaveHourSpinner.setSelection(1)
                String.format("%d:00", hour - 12)
            } else {
                String.format("%d:00", hour)
            }
            binding.leaveMinuteSpinner.setSelection(adapter!!.getPosition(timeToSelect))
        }
    }

    private fun onLeaveNowChecked(view: TravelTimeLeaveTimeView, button: CompoundButton, isChecked: Boolean) {
        // Unchecking does nothing, because applyLeaveNowSelected sets the other radio.
        if (isChecked) {
            view.applyLeaveNowSelected(true)
        }
    }

    private fun applyLeaveNowSelected(leaveNowSelected: Boolean) {
        binding.leaveMinuteRadio.isChecked = leaveNowSelected
        binding.leaveHourRadio.isChecked = !leaveNowSelected
    }

    /**
     * The leave-now radio publishes null. Otherwise the hour is the text before ':' in the time
     * spinner, plus 12 when the period reads "PM" and that hour is below 12. For example, "3:00" and "PM" give 15.
     */
    fun publishLeaveTime() {
        if (binding.leaveMinuteRadio.isChecked) {
            EventBus.getDefault().post(SearchStateManager(null))
        } else {
            val minutes = binding.leaveMinuteSpinner.selectedItem.toString()
            val hours = binding.leaveHourSpinner.selectedItem.toString()

            // Each time string must hold digits before a ':', or substring or parseInt throws.
            var hour = Integer.parseInt(minutes.substring(0, minutes.indexOf(':')))
            // The period must equal "PM" exactly, and "12:00" with PM stays 12.
            if (hours == "PM" && hour < 12) {
                hour = Integer.parseInt(minutes.substring(0, minutes.indexOf(':'))) + 12
            }

            // SearchStateManager is the import alias of TravelTimeLeaveTimeEvent.
            EventBus.getDefault().post(SearchStateManager(hour))
        }
    }

    companion object
}
