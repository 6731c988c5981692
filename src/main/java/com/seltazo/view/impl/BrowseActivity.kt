/*
 * Picks which suggestion fragment fills fragment_container, based on the launching intent's
 * extras, and repeats that choice each time the view model's criteria stream emits.
 * showSearchFragment first checks for a non-blank area-name extra and shows an area suggestion.
 * Failing that, it shows a suggestion list when the SearchCriteria extra carries search text. If
 * neither holds, it changes nothing. Each branch first checks the fragment already in the
 * container, so repeated emissions keep a fragment of the right kind instead of replacing it. The
 * toolbar image acts as a back button only between onResume and onPause.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.R
import search.SearchViewModel
import app.searcharea.SearchAreaSelection
import app.ui.binding.ToolbarImageBinding
import app.util.FragmentUtils
import app.util.TextFormatter2 as StringChecks
import app.viewmodel3.MapViewModelFactory
import datastate.Resource

@SuppressLint("NonConstantResourceId")
class BrowseActivity : ViewModelActivity<SearchViewModel, ToolbarImageBinding>() {

    companion object {}

    /**
     * Nothing here assigns this, so it must be set before createViewModel reads it; otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory

    private var selectedAreaId = 0
    private var selectedAreaName: String? = null
    private var selectedAreaSuggestionType = 0
    private var searchCriteria: SearchCriteria? = null
    private var currentFragment: BaseSuggestionFragment? = null

    override fun observeViewModel() {
        with(viewModel) {
            criteriaLive.observe(this@BrowseActivity) {
                // The !! turns a null emission into a NullPointerException instead of skipping it.
                onCriteriaChanged(it!!)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater) = ToolbarImageBinding.inflate(inflater)

    override fun createViewModel() = ViewModelProvider(this, viewModelProviderFactory)
            .get<SearchViewModel>(SearchViewModel::class.java)

    fun setToolbarTitle(title: String) {
        binding.title.text = title
    }

    fun showSearchFragment() {
        // No fragment transaction is started once the activity is finishing or isActivityUnusable
        // reports true.
        if (isFinishing || isActivityUnusable) {
            return
        }
        // Assumes the activity was launched with extras; a launch without any throws here.
        val extras = intent.extras!!

        searchCriteria = extras.getParcelable("SearchCriteria")

        val areaNameExtra = extras.getString("SELECTED_AREA_NAME_KEY")
        // The area branch wins: when isBlankText returns false for the area-name extra, the
        // search-text branch below is never reached, even if search text is present.
        if (!StringChecks.isBlankText(areaNameExtra)) {
            currentFragment = FragmentUtils.findFragment(
                supportFragmentManager, R.id.fragment_container) as BaseSuggestionFragment?
            if (currentFragment is AreaSuggestionFragment) {
                // An AreaSuggestionFragment already in the container is kept as it is, so its
                // state survives repeated criteria emissions.
                return
            }
            // Bundle.getInt returns 0 for a missing key, so the area type and id fall back to 0
            // when those extras are absent.
            selectedAreaSuggestionType = extras.getInt("SELECTED_AREA_SUGGESTION_TYPE_KEY")
            selectedAreaName = extras.getString("SELECTED_AREA_NAME_KEY")
            searchCriteria = extras.getParcelable<SearchCriteria>("SearchCriteria")
            selectedAreaId = extras.getInt("SELECTED_AREA_ID_KEY")
            // searchCriteria!! throws if an area name was passed without the SearchCriteria extra.
            currentFragment = AreaSuggestionFragment.Companion.create(searchCriteria!!,
                    SearchArea(selectedAreaId, selectedAreaName, selectedAreaSuggestionType),
                    SearchAreaSelection(), R.id.fragment_container)
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, currentFragment!!).commit()
            return
        }

        // Reached only when no usable area name was passed; with null criteria or null searchText
        // the container is left untouched.
        if (searchCriteria != null && searchCriteria!!.searchText != null) {
            currentFragment = FragmentUtils.findFragment(
                supportFragmentManager, R.id.fragment_container
            ) as BaseSuggestionFragment?
            if (currentFragment is SuggestionListFragment) {
                return
            }
            // The search text is reused as the area name handed to the list fragment.
            selectedAreaName = searchCriteria!!.searchText
            currentFragment = SuggestionListFragment.newInstance(searchCriteria!!,
                    selectedAreaName, SearchAreaSelection(), R.id.fragment_container)
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, currentFragment!!).commit() }
        }

    override fun onPause() {
        super.onPause()
        // Removing the listener while paused stops a tap from calling onBackPressed outside the
        // foreground; onResume installs it again.
        binding.image.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.image.setOnClickListener {
            navigateBack()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Every criteriaLive emission arrives here, and handleResource decides from the resource
     * whether showSearchFragment runs.
     */
    private fun onCriteriaChanged(resource: Resource<Boolean?>) = handleResource(resource) {
        showSearchFragment()
    }

    private fun navigateBack() {
        onBackPressed()
    }
}
