/*
 * Search fragment with searchType 3 that keeps the floating filter button hidden:
 * shouldShowFilters returns false, and both visibility overrides report false to the listener
 * whatever state is passed or restored. The save-search button is made invisible on every start,
 * keeping its layout space.
 */
package app.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ResultsSearchFragment : BaseSearchFragment()
{
    override val searchType: Int
        get() = 3

    override fun updateFilterVisibility()
    {
        listener?.setFloatingButtonVisibleState(false)
    }

    override fun onStart()
    {
        super.onStart()

        binding4.headerPanel.btnSaveSearch.visibility = View.INVISIBLE
    }

    override fun shouldShowFilters(): Boolean
    {
        return false
    }

    override fun setFloatingButtonVisible(visible: Boolean)
    {
        listener?.setFloatingButtonVisibleState(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        return view
    }
}
