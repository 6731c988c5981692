/*
 * Shows or hides a map legend through open and close controls and stores the choice in
 * AppPreferences. On inflate, the expanded state comes from the saved preference, or is forced on
 * in edit mode, and the visibility is applied. Both controls flip the state through a Debouncer,
 * and each flip updates the views and then saves the new value.
 */
package com.seltazo.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ui.binding.LegendBinding
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.preferences.AppPreferences
import timing.Debouncer
import app.util.ViewUtils

@SuppressLint("NonConstantResourceId")
class LegendViewSlider(context: Context?, attrs: AttributeSet?) : BaseBindingLinearLayout<LegendBinding>(context, attrs) {

  private var debounce: Debouncer? = null

  override fun onFinishInflate() {
    super.onFinishInflate()
    val binding = LegendBinding.bind(this)

    this.binding = binding

    ViewUtils.expandTouchArea(binding.chart.legendClose)

    // expanded and preferences are declared further down but are set during construction, before
    // onFinishInflate runs.
    expanded = isInEditMode || preferences.isMapLegendEnabled
    updateVisibility()

    debounce = Debouncer()
    binding.chart.legendOpen.setOnClickListener { openLegend() }
    binding.chart.legendClose.setOnClickListener { closeLegend() }
  }

  /**
   * Does nothing until the binding is set.
   */
  private fun updateVisibility() {
    if (bindingIsSet) {
      val binding = binding
      if (expanded) {
        binding.chart.legendContent.visibility = View.VISIBLE
        binding.chart.legendOpen.visibility = View.GONE
      } else {
        binding.chart.legendContent.visibility = View.GONE
        binding.chart.legendOpen.visibility = View.VISIBLE
      }
    }
  }

  /**
   * Open and close both toggle rather than set a fixed state. The Debouncer is null until
   * onFinishInflate, so calls made earlier are ignored.
   */
  fun openLegend() {
    debounce?.debounce { toggleExpanded() }
  }

  fun closeLegend() {
    debounce?.debounce{ toggleExpanded() }
  }

  private var expanded = false

  private var preferences = AppPreferences()

  /**
   * The state flips first, then the views follow it, then the new value is saved so the next
   * inflate restores it.
   */
  private fun toggleExpanded() {
    expanded = !expanded
    updateVisibility()
    preferences.setMapLegend(expanded)
  }
}
