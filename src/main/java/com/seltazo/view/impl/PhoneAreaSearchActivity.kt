/*
 * Area search screen that reuses AddAreasActivity with a ButtonHeaderBinding layout, whose toolbar
 * becomes the action bar and whose header button becomes the confirm button. It passes the current
 * search criteria to MapAreaSearchFragment by listening for fragment attachment, and keeps a
 * reference to the fragment in the map_fragment container.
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
import app.resources.R
import app.search2.SearchAreaViewModel
import app.ui.binding.ButtonHeaderBinding
import app.viewmodel3.MapViewModelFactory
import com.seltazo.view.impl.map.MapAreaSearchFragment

class PhoneAreaSearchActivity : AddAreasActivity(), FragmentOnAttachListener
{
    lateinit var viewModelProviderFactory: MapViewModelFactory

    override fun createViewModel(): SearchAreaViewModel = ViewModelProvider(this, viewModelProviderFactory)[SearchAreaViewModel::class.java]

    // The casts hold because inflateBinding returns a ButtonHeaderBinding.
    override val confirmButton: Button? get() = (binding as ButtonHeaderBinding).btnYoutube

    fun getMapToolbar(): Toolbar = (binding as ButtonHeaderBinding).toolbarContainer.toolbarLayout

    override fun inflateBinding(inflater: LayoutInflater): ButtonHeaderBinding
            = ButtonHeaderBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // The attach listener is added before super.onCreate, so fragments attached while the base
        // class builds the layout or restores state also receive the criteria.
        supportFragmentManager.addFragmentOnAttachListener(this)

        super.onCreate(savedInstanceState)

        setSupportActionBar(getMapToolbar())

        // The ?. skips hiding when the layout has no such container.
        findViewById<View>(R.id.search_button_container)?.visibility = View.GONE

        // Null when no map fragment sits in that container.
        mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as MapAreaSearchFragment?
    }

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment)
    {
        if (fragment is MapAreaSearchFragment)
        {
            // A new bundle replaces any arguments the fragment already had, leaving only the
            // criteria under the SearchCriteria key.
            val bundle = Bundle()
            bundle.putParcelable("SearchCriteria", searchCriteria)
            fragment.arguments = bundle
        }
    }
}
