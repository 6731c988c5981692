/*
 * Shows a fixed container screen for a listing that was not found. It sets the activity title
 * twice: at attach when the context is an Activity, and again each time the view is created.
 */
package com.seltazo.view.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ContainerBinding2
import app.resources.ResourceIds

class ListingNotFoundFragment : BaseBindingFragment<ContainerBinding2>() {


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ContainerBinding2 {
        return ContainerBinding2.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            requireActivity().setTitle(ResourceIds.listingNotFoundTitle)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =  super.onCreateView(inflater, container, savedInstanceState)
        // Repeats the title here so it is set again whenever the view is recreated, not only at
        // attach.
        requireActivity().setTitle(ResourceIds.listingNotFoundTitle)
        return view
    }

    /**
     * Screen name string passed to the base class.
     */
    override fun getScreenName(): String = "ListingNotFound"

}
