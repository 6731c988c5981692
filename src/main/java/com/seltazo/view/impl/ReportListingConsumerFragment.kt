/*
 * Shows a three-option radio group for reporting a listing and posts ReportCategorySelectedEvent
 * with a report category and selectedCategory whenever a checked option is tapped. Listeners are
 * attached only between onResume and onPause. selectedCategory is kept across recreation in the
 * saved-state bundle.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import app.ui.binding.RadioChoiceBinding
import events.ReportCategorySelectedEvent
import com.seltazo.R
import org.greenrobot.eventbus.EventBus

@SuppressLint("NonConstantResourceId")
class ReportListingConsumerFragment : BaseBindingFragment<RadioChoiceBinding>(), View.OnClickListener {

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RadioChoiceBinding = RadioChoiceBinding.inflate(inflater, container, false)


	private var selectedCategory: Int? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

		val view = super.onCreateView(inflater, container, savedInstanceState)

		// Restores the selection only when the key is present; a fresh creation clears the group
		// instead.
		if (savedInstanceState != null && savedInstanceState.containsKey(CATEGORY_KEY)) {
			selectedCategory = savedInstanceState.getInt(CATEGORY_KEY)
		} else if (savedInstanceState == null) {
			binding.optionGroup.clearCheck()
		}

		return view

	}

	override fun onSaveInstanceState(outState: Bundle) {

		// A null selection is stored as 0, so it reads back as 0 after recreation.
		outState.putInt(CATEGORY_KEY, selectedCategory ?: 0)
		super.onSaveInstanceState(outState)
	}

	/**
	 * Clears the radio check only; selectedCategory is not reset.
	 */
	fun clearSelection() = run { binding.optionGroup.clearCheck() }

	override fun onResume() {
		super.onResume()
		binding.optionThree.setOnClickListener(this)
		binding.optionOne.setOnClickListener(this)
		binding.optionTwo.setOnClickListener(this)
	}

	override fun onPause() {
		super.onPause()
		binding.optionThree.setOnClickListener(null)
		binding.optionOne.setOnClickListener(null)
		binding.optionTwo.setOnClickListener(null)
	}

	override fun onClick(view: View) {

		val radioButton = view as AppCompatRadioButton

		// Ignores taps that leave the button unchecked.
		if (!radioButton.isChecked) {
			return
		}

		val reportCategory: Int
		val id = radioButton.id

		// Each listed option sets both values. For example, optionThree posts (3, 20, null). Any
		// other id posts 4 with the previous selectedCategory.
		when (id) {
			R.id.optionOne -> {
				reportCategory = 4
				selectedCategory = 27
			}
			R.id.optionTwo -> {
				reportCategory = 4
				selectedCategory = 7
			}
			R.id.optionThree -> {
				reportCategory = 3
				selectedCategory = 20
			}
			else -> reportCategory = 4
		}

		EventBus.getDefault().post(ReportCategorySelectedEvent(reportCategory, selectedCategory, null))
	}

	companion object {

		/**
		 * Same key string as ReportListingAgentFragment uses for its saved selection.
		 */
		private var CATEGORY_KEY = "REPORT_LISTING_SELECT_CATEGORY"
	}
}
