/*
 * Fills the options popup: it holds its own copy of the search criteria and passes it to the
 * nested filter and footer buttons. It wires four tappable areas to actions that all go through
 * one debouncer. Applying posts SortOrderChangedEvent, which OptionsButton answers by dismissing
 * the popup, and then opens results for the held criteria. The view registers on EventBus at
 * inflation or attach and unregisters on detach.
 */
package com.seltazo.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.seltazo.core.models.SearchCriteria
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.search4.SearchCriteriaWithAgency
import app.search4.SearchPageState
import app.search4.SortOrderChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import throttle.Debouncer
import app.util.ProviderRegistry
import util.SearchCriteriaManager
import app.ui.binding.OptionsContentBinding

@SuppressLint("NonConstantResourceId")
class OptionsContent(context: Context, attrs: AttributeSet?) : BaseBindingLinearLayout<OptionsContentBinding>(context, attrs) {

    private var debouncer: Debouncer? = null

    private var searchCriteria: SearchCriteria? = null

    init {
        // Initial criteria come from the context until an event or setSearchCriteria replaces
        // them.
        searchCriteria = SearchCriteriaManager.instance.criteriaFrom(context)
    }

    @Subscribe
    fun resultsChanged(event: SearchPageState) {
        // Only events without an agency ID update the criteria.
        if (!event.hasAgencyId) {
            searchCriteria = event.searchCriteria
        }
    }

    @Subscribe
    fun onSearchCriteriaChanged(event: SearchCriteriaWithAgency) {
        if (!event.hasAgencyId) {
            searchCriteria = event.searchCriteria
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = OptionsContentBinding.bind(this)

        // Guarded because onAttachedToWindow registers too.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Until this runs, the ?. calls in the delayed methods skip their work.
        debouncer = Debouncer()

        val optionsContentBinding = binding as OptionsContentBinding
        // Both closeButton and secondLayout end in applyCriteria.
        optionsContentBinding.closeButton.setOnClickListener {
            this@OptionsContent.applyCriteriaAsync()
        }
        optionsContentBinding.secondLayout.setOnClickListener {
            this@OptionsContent.applyCriteriaDelayed()
        }
        optionsContentBinding.firstLayout.setOnClickListener {
            this@OptionsContent.resetFiltersDelayed()
        }
        optionsContentBinding.thirdLayout.setOnClickListener {
            this@OptionsContent.clearMapOptionsDelayed()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        // Attaching again re-registers through onAttachedToWindow.
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    private fun applyCriteria() {
        // Posted before navigating so the owning OptionsButton closes its popup first.
        EventBus.getDefault()
            .post(SortOrderChangedEvent())
        val navigator = ProviderRegistry.provider
        // Requires non-null criteria, whether from the context, an event or setSearchCriteria.
        navigator.showResults(context, searchCriteria!!)
    }

    fun clearMapOptionsDelayed() {
        debouncer?.debounce {
            // Checked so the cast below never runs before binding exists.
            if (bindingIsSet) {
                (binding as OptionsContentBinding).footerBinding.button.postToggleVisibility()
            }
        }
    }


    fun resetFiltersDelayed() {
        debouncer?.debounce {
            if (bindingIsSet) {
                (binding as OptionsContentBinding).headerBinding.filterButton.showFilterDialog()
            }
        }
    }


    /**
     * Must follow inflation because binding is cast, and OptionsButton calls it right after
     * inflate.
     */
    fun setSearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria

        with((binding as OptionsContentBinding)) {
            headerBinding.filterButton.setSearchCriteria(searchCriteria)
            footerBinding.button.setSearchCriteria(searchCriteria)
        }
    }

    fun applyCriteriaDelayed() {
        debouncer?.debounce { this.applyCriteria() }
    }

    /**
     * Does the same as applyCriteriaDelayed: both hand applyCriteria to the debouncer.
     */
    fun applyCriteriaAsync() {
        debouncer?.debounce { this.applyCriteria() }
    }
}
