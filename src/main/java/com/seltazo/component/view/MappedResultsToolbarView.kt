/*
 * A toolbar that shows how many listings are on the map, updated from MapMarkerHolder events on
 * EventBus. It registers on inflate and on attach and unregisters on detach. The search type of
 * criteria read once at construction decides whether the total or the mapped count is shown.
 * Tapping the icon opens a help dialog through a Debouncer.
 */
package com.seltazo.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import app.ui.binding.MappedResultsToolbarBinding
import com.seltazo.core.models.SearchCriteria
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.search4.MapMarkerHolder
import app.resources.ColorRes
import app.resources.ResourceIds
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timing.Debouncer
import app.util.DialogUtils
import util.SearchCriteriaManager
import androidx.core.content.ContextCompat

@SuppressLint("NonConstantResourceId")
class MappedResultsToolbarView(context: Context?, attrs: AttributeSet?) : BaseBindingLinearLayout<MappedResultsToolbarBinding>(context, attrs) {

  /**
   * Null until onFinishInflate, so openDebounced does nothing before inflation finishes.
   */
  var debounce: Debouncer? = null

  override fun onFinishInflate() {
    super.onFinishInflate()
    debounce = Debouncer()
    val binding = MappedResultsToolbarBinding.bind(this)

    this.binding = binding

    // Both onFinishInflate and onAttachedToWindow register, so the guard stops the second call
    // from throwing on double registration.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }

    binding.iconView.setOnClickListener { openDebounced() }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
  }

  override fun onDetachedFromWindow() {
    // Unregisters without checking, which pairs with the guarded registrations above.
    EventBus.getDefault().unregister(this)
    super.onDetachedFromWindow()
  }

  @Subscribe
  fun onUpdateMapToolbar(event: MapMarkerHolder) {
    // Needs searchCriteria to be non-null; the !! below throws if criteriaFrom returned null.
    val result = event.mapMarkerResult
    val context = context
    val binding = binding
    // search type 3 counts every listing, the others only the mapped ones
    if (searchCriteria!!.searchType == 3) {
      // Plain %d adds no digit grouping, so 12345 is shown as "12345" followed by the label.
      binding.titleView.text = String.format("%d %s", result.totalListings, context.getString(ResourceIds.totalListingsLabel))
    } else {
      binding.titleView.text = String.format("%d %s", result.mappedListings, context.getString(ResourceIds.mappedListingsLabel))
    }
    binding.titleView.setTextColor(ContextCompat.getColor(context, ColorRes.colorSecondary))
  }

  fun openDebounced() {
    debounce?.debounce {
      DialogUtils.showErrorDialog(
        context, ResourceIds.mappedResultsHelpTitle, ResourceIds.mappedResultsHelpMessage
      )
    }
  }

  /**
   * Declared last but set during construction, before any event can arrive. This private field is
   * assigned only here, so later changes to the criteria are not picked up.
   */
  private var searchCriteria: SearchCriteria? = SearchCriteriaManager.instance.criteriaFrom(context)
}
