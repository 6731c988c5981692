/*
 * Shows a badge with the number of active search filters, and tapping its icon opens the filter
 * dialog. Criteria come first from SearchCriteriaManager at construction. After that they come
 * from EventBus events or setSearchCriteria, and each of these stores the criteria and redraws the
 * badge. Events that carry an agency id are ignored. The view registers with EventBus when
 * inflation finishes and unregisters in doCleanup.
 */
package com.seltazo.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui.binding.FilterSearchResultsBinding
import com.seltazo.core.models.SearchCriteria
import com.seltazo.view.impl.BaseBindingFrameLayout
import app.search4.SearchCriteriaWithAgency
import app.search4.SearchPageState
import app.search4.SortOrderChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util.AppUtils
import app.util.DeviceUtils
import app.util.ProviderRegistry
import util.SearchCriteriaManager

@SuppressLint("NonConstantResourceId")
class FilterSearchResultsButton(context: Context, attrs: AttributeSet?) : BaseBindingFrameLayout<FilterSearchResultsBinding>(context, attrs) {

  /**
   * Stays null until init or an event supplies criteria, and while it is null the badge stays
   * hidden.
   */
  private var searchCriteria: SearchCriteria? = null

  fun showFilterDialog() {
    val criteria = searchCriteria
    if (criteria != null) {
      // This cast requires the view's context to be a FragmentActivity; any other context throws
      // ClassCastException.
      val activity = context as FragmentActivity
      // Both flags are the inverse of the phone-layout check, so they are true on non-phone
      // layouts.
      ProviderRegistry.provider.showSearchFilter(
          activity.supportFragmentManager, criteria, !DeviceUtils.isPhoneLayoutEnabled(),
          !DeviceUtils.isPhoneLayoutEnabled(), searchCriteria!!.hasSearchPolygon());
      EventBus.getDefault().post(SortOrderChangedEvent())
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    val binding = FilterSearchResultsBinding.bind(this)
    this.binding = binding

    // The guard avoids a second registration, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

    // Skipped in layout-editor previews, where init did not load any criteria.
    if (! isInEditMode) updateFilterCount()
  }

  override fun doCleanup() {
    super.doCleanup()
    if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    AppUtils.removeLifecycleObserver(context, this)
  }

  @Subscribe
  fun resultsChanged(event: SearchPageState) {
    // Only criteria for searches without an agency id update this button.
    if (!event.hasAgencyId) {
      searchCriteria = event.searchCriteria
      updateFilterCount()
    }
  }

  @Subscribe
  fun onSearchCriteriaChanged(event: SearchCriteriaWithAgency) {
    if (! event.hasAgencyId) {
      searchCriteria = event.searchCriteria
      updateFilterCount()
    }
  }

  private fun updateFilterCount() {
    val binding = binding

    // The badge is hidden first and shown again only when the count is above zero. Null criteria
    // or zero filters leave it hidden, while a count of 3 shows "3".
    binding.resultsLayout.visibility = View.GONE

    val criteria = this.searchCriteria

    if (criteria != null) {
      val filterCount = criteria.numberOfFilters
      if (filterCount > 0) {
        binding.countText.text = filterCount.toString()
        binding.resultsLayout.visibility = View.VISIBLE
        // The listener is set only on the path that shows the badge, and each update replaces the
        // previous listener.
        binding.icon.setOnClickListener { showFilterDialog() }
      }
    }
  }

  fun setSearchCriteria(searchCriteria: SearchCriteria) {
    this.searchCriteria = searchCriteria
    updateFilterCount()
  }

  /**
   * Runs during construction, before onFinishInflate, so the first updateFilterCount already sees
   * these criteria.
   */
  init {
    if (!isInEditMode) {
      searchCriteria = SearchCriteriaManager.instance.criteriaFrom(context)
    }
  }
}
