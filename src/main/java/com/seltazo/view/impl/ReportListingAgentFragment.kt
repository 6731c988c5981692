/*
 * Shows a four-option radio group for reporting a listing and, when a checked option is tapped,
 * posts ReportCategorySelectedEvent with a report category and the current selectedCategory. Click
 * listeners are attached in onResume and removed in onPause, so taps are only handled while the
 * fragment is resumed. selectedCategory survives recreation through the saved-state bundle.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import app.ui.binding.RadioGroupBinding
import events.ReportCategorySelectedEvent
import com.seltazo.R
import org.greenrobot.eventbus.EventBus

@SuppressLint("NonConstantResourceId")
class ReportListingAgentFragment : BaseBindingFragment<RadioGroupBinding>(), View.OnClickListener {
	private var selectedCategory: Int? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

		val view = super.onCreateView(inflater, container, savedInstanceState)

		// A bundle without the key restores nothing and leaves the check state alone; only a fresh
		// creation clears the group.
		if (savedInstanceState != null && savedInstanceState.containsKey(CATEGORY_KEY)) {
			selectedCategory = savedInstanceState.getInt(CATEGORY_KEY)
		} else if (savedInstanceState == null) {
			binding.optionGroup.clearCheck()
		}

		return view

	}

	override fun onSaveInstanceState(outState: Bundle) {

		// A null selection is saved as 0, so after recreation an option never chosen reads back as
		// 0, not null.
		outState.putInt(CATEGORY_KEY, selectedCategory ?: 0)
		super.onSaveInstanceState(outState)
	}

	/**
	 * Clears only the visible check; selectedCategory keeps its last value.
	 */
	fun clearSelection() = run { binding.optionGroup.clearCheck() }

	override fun onResume() {
		super.onResume()
		binding.optionFour.setOnClickListener(this)
		binding.optionOne.setOnClickListener(this)
		binding.optionTwo.setOnClickListener(this)
		binding.optionThree.setOnClickListener(this)
	}

	override fun onPause() {
		super.onPause()
		binding.optionFour.setOnClickListener(null)
		binding.optionOne.setOnClickListener(null)
		binding.optionTwo.setOnClickListener(null)
		binding.optionThree.setOnClickListener(null)
	}

	override fun onClick(view: View) {
		val radioButton = view as AppCompatRadioButton

		// Taps on a button that did not end up checked post nothing.
		if (!radioButton.isChecked) return


		val reportCategory: Int
		val id = radioButton.id

		// For example, optionTwo posts (4, 4, null). optionFour posts 3 with whatever
		// selectedCategory holds, so it sends null if nothing was chosen yet, or 27 after an
		// earlier optionOne tap.
		when (id) {
			R.id.optionOne -> {
				reportCategory = 4
				selectedCategory = 27
			}
			R.id.optionTwo -> {
				reportCategory = 4
				selectedCategory = 4
			}
			R.id.optionThree -> {
				reportCategory = 4
				selectedCategory = 28
			}
			R.id.optionFour -> {
				// the selected category is left as it was
				reportCategory = 3
			}
			else -> reportCategory = 4
		}

		EventBus.getDefault().post(ReportCategorySelectedEvent(reportCategory, selectedCategory, null))
	}

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RadioGroupBinding = RadioGroupBinding.inflate(inflater, container, false)

	companion object {

		private var CATEGORY_KEY = "REPORT_LISTING_SELECT_CATEGORY"
	}

}
