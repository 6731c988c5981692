/*
 * Shows an options button with a badge for the active filter count, and a popup of OptionsContent
 * that is built lazily and shown below the button. EventBus events (sort order, criteria and
 * search page state) replace the held searchCriteria and dismiss or rebuild the popup. The popup
 * is built once and then reused until dismissPopup discards it, so the next showPopup builds fresh
 * content from the current criteria. binding must be set before showPopup or updateFilterBadge
 * runs, which is why onFinishInflate binds first.
 */
package com.seltazo.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import com.seltazo.core.models.SearchCriteria
import com.seltazo.view.impl.BaseBindingFrameLayout
import app.config.RemoteConfigImpl
import app.search4.SearchCriteriaWithAgency
import app.search4.SearchPageState
import app.search4.SortOrderChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.resources.LayoutIds
import app.resources.ViewIds
import app.util.AppUtils
import app.util.CollectionUtils
import app.util.DeviceUtils
import util.SearchCriteriaManager
import app.ui.binding.OptionsBinding

@SuppressLint("NonConstantResourceId")
class OptionsButton(context: Context, attrs: AttributeSet?) : BaseBindingFrameLayout<OptionsBinding>(context, attrs) {

    /**
     * Remembered so that a popup rebuilt later still hides the map option after a GONE request.
     */
    var hideMapOption = false
        private set

    private var searchCriteria: SearchCriteria? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Both point into the last built popup content and keep doing so after dismissPopup, until the
     * next build replaces them.
     */
    private var filterOptionsView: View? = null
    private var mapResultsOptionsView: View? = null

    init {
        AppUtils.addLifecycleObserver(context, this)
        // Seeds the criteria from the context so the badge can show a count before any event
        // arrives.
        searchCriteria = SearchCriteriaManager.instance.criteriaFrom(context)
    }

    override fun doCleanup() {
        super.doCleanup()

        // Checked first, so cleanup works whether or not a register call ever ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        // The content view is cleaned up, then the popup is dismissed.
        if (popupWindow != null) {
            val view = popupWindow!!.contentView
            if (view is OptionsContent) {
                view.doCleanup()
            }
        }
        dismissPopup()
    }

    @Subscribe
    fun onOptionsItemSelected(event: SortOrderChangedEvent) {
        dismissPopup()
    }

    @Subscribe
    fun onSearchCriteriaChanged(event: SearchCriteriaWithAgency) {
        updateSearchCriteria(event.searchCriteria)
    }

    @Subscribe
    fun resultsChanged(event: SearchPageState) {
        // Events carrying an agency ID leave the criteria and popup untouched.
        if (!event.hasAgencyId) {
            searchCriteria = event.searchCriteria
            dismissPopup()
            updateFilterBadge()
        }
    }

    @Subscribe
    fun criteriaChanged(event: SearchPageState) {
        if (!event.hasAgencyId) {
            searchCriteria = event.searchCriteria
        }
        // Runs even for agency events, in which case the popup is built from the criteria already
        // held.
        showPopup()
    }

    fun updateSearchCriteria(newCriteria: SearchCriteria) {
        searchCriteria = newCriteria
        dismissPopup()
        updateFilterBadge()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Guarded because onFinishInflate may already have registered this view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (!isInEditMode) {
            showPopup()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Assigned before showPopup, because updateFilterBadge casts binding.
        binding = OptionsBinding.bind(this)

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (!isInEditMode) {
            showPopup()
        }
        if (!RemoteConfigImpl.getInstance().isShowMap) {
            mapResultsOptionsView!!.visibility = View.GONE
        }
    }

    private fun showPopup() {
        updateFilterBadge()

        // An existing popup is reused as is, without new criteria.
        if (popupWindow == null) {

            val view = LayoutInflater.from(context).inflate(LayoutIds.optionsContent, null)
            if (view is OptionsContent) {
                // Passing criteria requires searchCriteria to be non-null at build time.
                view.setSearchCriteria(searchCriteria!!)
            }

            filterOptionsView = view.findViewById(ViewIds.filterOptions)
            mapResultsOptionsView = view.findViewById(ViewIds.mapResultsOptions)
            // For example, hideMapOption false with isShowMap true gives VISIBLE, and either
            // condition flipped gives GONE.
            mapResultsOptionsView!!.visibility =
                if (hideMapOption || !RemoteConfigImpl.getInstance().isShowMap) View.GONE else View.VISIBLE
            ViewCompat.setElevation(view, 12f)

            popupWindow = PopupWindow(context)
            with(popupWindow!!) {
                contentView = view
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                isOutsideTouchable = true
                // Being focusable and outside-touchable with a background lets a touch outside the
                // popup dismiss it.
                isFocusable = true

                val optionsButtonBinding = binding as OptionsBinding
                // The listener is set on this button's own confirmButton and is set again on every
                // rebuild.
                optionsButtonBinding.confirmButton.setOnClickListener { setOnClick(it) }
            }
        }
    }

    private fun dismissPopup() {
        if (popupWindow != null) {
            popupWindow!!.dismiss()
            // Nulling the popup forces the next showPopup to inflate new content.
            popupWindow = null
        }
    }

    private fun updateFilterBadge() {
        val optionsButtonBinding = binding as OptionsBinding
        // Hidden by default: 3 filters shows "3", while 0 filters or null criteria leaves the
        // badge hidden.
        optionsButtonBinding.contentFrame.visibility = GONE
        if (searchCriteria != null) {
            val numberOfFilters = searchCriteria!!.numberOfFilters
            if (numberOfFilters > 0) {
                optionsButtonBinding.labelText.text = numberOfFilters.toString()
                optionsButtonBinding.contentFrame.visibility = VISIBLE
            }
        }
    }

    fun setFilterOptionsVisibility(visibility: Int) {
        // Before any popup is built, the call does nothing and the value is not remembered.
        if (filterOptionsView == null) {
            return
        }
        filterOptionsView!!.visibility = visibility
    }

    fun setMapResultsOptionsVisibility(visibility: Int) {
        // Recorded before the null check so that later builds honour a GONE request.
        hideMapOption = visibility == View.GONE
        if (mapResultsOptionsView == null) {
            return
        }
        // Empty search areas override the request, so a VISIBLE request with no areas still gives
        // GONE.
        if (searchCriteria != null && CollectionUtils.isEmpty(searchCriteria!!.searchAreas)) {
            mapResultsOptionsView!!.visibility = View.GONE
        } else {
            mapResultsOptionsView!!.visibility = visibility
        }
    }

    fun setOnClick(view: View) {
        if (popupWindow == null) {
            showPopup()
        }
        // The popup is dropped 3dp upward so it overlaps the anchor view slightly.
        popupWindow!!.showAsDropDown(view, 0, DeviceUtils.dpToPx(-3f).toInt())
    }
}
