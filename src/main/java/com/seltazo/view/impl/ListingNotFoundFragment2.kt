/*
 * Shows a simple screen, reported as "ListingNotFound", and sets the host activity's title to the
 * not-found string.
 */
package com.seltazo.view.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltazo.R
import app.ui.binding.SimpleLayoutBinding

class ListingNotFoundFragment2 : BaseBindingFragment<SimpleLayoutBinding>() {


    override fun getScreenName(): String = "ListingNotFound"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SimpleLayoutBinding
        = SimpleLayoutBinding.inflate(
        inflater,
        container, false
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // On attach, the title is set only when the context is an Activity.
        if (context is Activity) {
            requireActivity().setTitle(R.string.listing_not_found_title)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Setting the title again here applies it each time the view is recreated, such as when
        // the fragment returns from the back stack without being reattached.
        requireActivity().setTitle(R.string.listing_not_found_title)
        return view
    }
}
