/*
 * Provides a base activity for map search screens; subclasses supply the map fragment and define
 * how pin results close. Every onResume reloads the map fragment's results, skipping this when no
 * fragment exists. Keyboard hiding and a no-results toast are shared helpers, and the area
 * callbacks default to doing nothing.
 */
package com.seltazo.view.impl

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.seltazo.view.impl.map.MapSearchFragment
import androidx.viewbinding.ViewBinding
import app.viewmodel.BaseViewModel
import app.util.ToastUtils
import com.seltazo.R

abstract class MapSearchBaseFragment<VM : BaseViewModel, B : ViewBinding> : ViewModelActivity<VM, B>() {
    abstract val mapFragment: MapSearchFragment?
    open fun onPrepare() {}
    protected fun hideKeyboardFromWindow() {
        val inputManager: InputMethodManager =
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        val currentFocusedView: View? = currentFocus
        // Without a focused view there is no window token, so nothing is hidden.
        if (currentFocusedView != null) {
            inputManager.hideSoftInputFromWindow(
                currentFocusedView.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Runs on every resume; it is open so subclasses can change or replace the reload.
     */
    protected open fun refreshMap() {
        val fragment: MapSearchFragment? = mapFragment
        if (fragment != null) {
            fragment.reloadResults()
        }
    }

    /**
     * Empty defaults, so subclasses override only the callbacks they need.
     */
    open fun onAreasRemoved(searchType: Int, searchAreas: List<*>?) {}
    open fun onAreasAdded(searchType: Int, searchAreas: List<*>?) {}

    /** Tells the user that the search found nothing. */
    open fun showNoResultsMessage() {
        ToastUtils.showToast(this, R.string.no_results_message)
    }

    /** Closes the results shown for a map pin; true when there was something to handle. */
    abstract fun closeSearchResults(): Boolean

    override fun onResume() {
        super.onResume()
        refreshMap()
    }
}
