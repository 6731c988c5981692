/*
 * Retry card whose button opens a new search through ProviderRegistry.provider using App.activity.
 * The button listener exists only while the fragment is resumed, and the fragment injects nothing.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.seltazo.App
import com.seltazo.core.models.SearchCriteria
import app.ui.binding.ActionCardBinding
import app.inject.AppComponent
import app.util.ProviderRegistry

@SuppressLint("NonConstantResourceId")
class SearchRetryFragment : BindingFragment<ActionCardBinding>() {

    /**
     * Left empty; this fragment needs no injected members.
     */
    override fun injectComponent(appComponent: AppComponent) {
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActionCardBinding {
        return ActionCardBinding.inflate(inflater, container, false)
    }

    override fun onPause() {
        // Cleared before super.onPause so the button cannot start a search while the fragment is
        // pausing.
        binding.button.setOnClickListener(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.button.setOnClickListener {
            openSearch()
        }
    }

    fun openSearch() {
        // Builds fresh criteria each time rather than reusing any earlier search.
        ProviderRegistry.provider.openSearch(App.activity, SearchCriteria(1), false)
    }

}
