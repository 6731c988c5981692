/*
 * Lets the reporter choose between consumer and estate agent and broadcasts the choice on the
 * default EventBus. Click listeners exist only between onResume and onPause, and the choice is not
 * written to saved state.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import com.seltazo.core.restservice.model.enums.ReporterTypeEnum
import app.ui.binding.RadioChoiceBinding2 as RadioChoiceBinding
import events.ReportListingSelectionEvent
import app.resources.ViewIds
import org.greenrobot.eventbus.EventBus

@SuppressLint("NonConstantResourceId")
class ReportListingSelectUserFragment : BaseBindingFragment<RadioChoiceBinding>(),
    View.OnClickListener {

    /**
     * Null until one of the two buttons is checked.
     */
    private var reporterType: ReporterTypeEnum? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)

        return v
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RadioChoiceBinding {
        return RadioChoiceBinding.inflate(inflater, container, false)
    }

    override fun onClick(view: View) {
        // Clicks that leave the button unchecked are ignored. The cast requires both buttons to be
        // AppCompatRadioButton.
        if (!((view as AppCompatRadioButton).isChecked)) return
        // Option 1 means the consumer button and 2 the estate agent button. Any other id posts 0
        // together with the previously chosen reporter type.
        var optionSelected = 0

        val id = view.getId()

        if (id == ViewIds.reporterConsumer) {
            reporterType = ReporterTypeEnum.Consumer

            optionSelected = 1
        } else if (id == ViewIds.reporterEstateAgent) {
            reporterType = ReporterTypeEnum.EstateAgent

            optionSelected = 2
        }

        // The reason slot is null because this screen carries only the reporter type.
        EventBus.getDefault().post(ReportListingSelectionEvent(optionSelected, null, reporterType))
    }

    override fun onResume() {
        super.onResume()

        binding.buttonn1.setOnClickListener(this)
        binding.button2.setOnClickListener(this)
    }

    override fun onPause() {
        super.onPause()

        binding.buttonn1.setOnClickListener(null)
        binding.button2.setOnClickListener(null)
    }

    /**
     * Unchecks both buttons without posting an event, so reporterType keeps its last value.
     */
    fun clearReporterSelection() {
        binding.group.clearCheck()
    }

    companion object

}
