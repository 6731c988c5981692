/*
 * Hosts an area-search screen on a button-container layout and hands the current search criteria
 * to the map area-search fragment as it attaches. onCreate registers the activity as the attach
 * listener before super.onCreate, so a fragment restored or inflated during that call already gets
 * the "SearchCriteria" argument. The view model is built from viewModelProviderFactory, which is
 * lateinit and must be assigned before createViewModel runs, or the access throws.
 */
package com.seltazo.view.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.ViewModelProvider
import com.seltazo.view.impl.map.MapAreaSearchFragment
import app.ui.binding.ButtonContainerBinding
import app.search2.SearchAreaViewModel
import app.viewmodel3.MapViewModelFactory
import app.resources.DrawableRes
import app.resources.ViewIds

class TabAreaSearchDialogActivity : AddAreasActivity(), FragmentOnAttachListener {
    override val confirmButton: Button
        get() = (binding as ButtonContainerBinding).button

    lateinit var viewModelProviderFactory: MapViewModelFactory

    /**
     * Only MapAreaSearchFragment instances are touched; every other attaching fragment passes
     * through unchanged.
     */
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        when (fragment) {
            is MapAreaSearchFragment -> {
                // A new Bundle replaces whatever arguments the fragment already held, so only the
                // "SearchCriteria" entry survives.
                val bundle = Bundle()
                bundle.putParcelable("SearchCriteria", searchCriteria)
                fragment.arguments = bundle
            }
        }
    }

    val mapToolbar: Toolbar
        get() = (binding as ButtonContainerBinding).section.toolbarLayout

    override fun inflateBinding(inflater: LayoutInflater): ButtonContainerBinding {
        return ButtonContainerBinding.inflate(inflater)
    }

    override fun createViewModel(): SearchAreaViewModel {
        return ViewModelProvider(this, viewModelProviderFactory).get(SearchAreaViewModel::class.java)
    }

    override val isMapEnabled: Boolean get() {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate so attach callbacks fired while the base class restores
        // or inflates fragments are not missed.
        supportFragmentManager.addFragmentOnAttachListener(this)
        super.onCreate(savedInstanceState)

        setSupportActionBar(mapToolbar)
        mapToolbar.setNavigationIcon(DrawableRes.navigationBack)
        val shadow = findViewById<View>(ViewIds.toolbarShadow)
        // The shadow view may not be in this layout, hence the null-safe hide.
        shadow?.visibility = View.GONE
        // The result is null when the container holds no fragment; a fragment of another type
        // there makes the cast throw.
        mapFragment = supportFragmentManager.findFragmentById(ViewIds.mapFragmentContainer) as
                MapAreaSearchFragment?
    }
}
