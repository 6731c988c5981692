/*
 * Shows a radio group of six reasons for reporting incorrect listing information and broadcasts
 * the one chosen. Listeners are attached to the six buttons in onResume and removed in onPause, so
 * clicks reach onClick only while the fragment is resumed. Each checked click maps the button id
 * to a numeric reason type and posts a ReportListingSelectionEvent with option 4 on the default
 * EventBus. The reason type is kept across recreation in the saved-state bundle.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import app.ui.binding.RadioGroupBinding2 as RadioGroupBinding
import events.ReportListingSelectionEvent
import app.resources.ViewIds
import org.greenrobot.eventbus.EventBus

@SuppressLint("NonConstantResourceId")
class ReportListingIncorrectInformationFragment :
    BaseBindingFragment<RadioGroupBinding>(), View.OnClickListener {

    /**
     * Last selected reason type; null on a fresh screen until a button is checked.
     */
    private var reasonType: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // On recreation the saved reason is restored without posting an event again, and a fresh
        // screen starts with nothing checked. A bundle that lacks the key leaves both the field
        // and the group untouched.
        if (savedInstanceState != null && savedInstanceState.containsKey(reasonTypeKey)) {
            reasonType = savedInstanceState.getInt(reasonTypeKey)
        } else if (savedInstanceState == null) {
            clearReasonSelection()
        }

        return v
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RadioGroupBinding {
        return RadioGroupBinding.inflate(inflater, container, false)
    }

    override fun onClick(view: View) {
        // Clicks that leave the button unchecked are ignored. The cast requires every view given
        // this listener to be a AppCompatRadioButton.
        if (!((view as AppCompatRadioButton).isChecked)) return
        selectReason(view.getId())
    }

    fun clearReasonSelection() {
        binding.radioGroup.clearCheck()
    }

    override fun onResume() {
        super.onResume()

        binding.optionOne.setOnClickListener(this)
        binding.optionFour.setOnClickListener(this)
        binding.optionTwo.setOnClickListener(this)
        binding.optionFive.setOnClickListener(this)
        binding.optionThree.setOnClickListener(this)
        binding.optionSix.setOnClickListener(this)
    }

    override fun onPause() {
        super.onPause()
        binding.optionOne.setOnClickListener(null)
        binding.optionFour.setOnClickListener(null)
        binding.optionTwo.setOnClickListener(null)
        binding.optionFive.setOnClickListener(null)
        binding.optionThree.setOnClickListener(null)
        binding.optionSix.setOnClickListener(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // An unset reason is stored as 0, so after recreation reasonType reads 0 rather than null.
        outState.putInt(reasonTypeKey, reasonType ?: 0)
    }

    private fun selectReason(radioButtonId: Int) {
        // Maps the checked button to its report reason type; other ids keep the previous reason
        reasonType = if (radioButtonId == ViewIds.incorrectReasonOne) {
            10
        } else if (radioButtonId == ViewIds.incorrectReasonFour) {
            29
        } else if (radioButtonId == ViewIds.incorrectReasonTwo) {
            18
        } else if (radioButtonId == ViewIds.incorrectReasonFive) {
            5
        } else if (radioButtonId == ViewIds.incorrectReasonThree) {
            31
        } else if (radioButtonId == ViewIds.incorrectReasonSix) {
            20
        } else reasonType

        // Posted even when the id matched no button, and then it carries the previous reason. For
        // example, checking incorrectReasonTwo posts option 4 with reason 18.
        EventBus.getDefault().post(ReportListingSelectionEvent(4, reasonType, null))
    }

    companion object {

        private val reasonTypeKey = "REPORT_LISTING_INCORRECT_REASON_TYPE"
    }

}
