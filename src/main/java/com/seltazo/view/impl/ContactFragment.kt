/*
 * Shows a message layout whose confirm button opens the contact screen through
 * ProviderRegistry.provider. The click listener is attached in onResume and cleared in onPause, so
 * taps are handled only while the fragment is resumed. No dependency injection is done, and a
 * SearchService is created each time the view is built.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DialogMessageBinding
import app.inject.AppComponent
import app.search.GeneralRepository
import app.search.SearchService
import app.util.ProviderRegistry

@SuppressLint("NonConstantResourceId")
class ContactFragment : BindingFragment<DialogMessageBinding>() {
    private var formData: GeneralRepository? = null
    /**
     * Left empty because this fragment needs nothing from the component.
     */
    override fun injectComponent(appComponent: AppComponent) {}
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogMessageBinding {
        return DialogMessageBinding.inflate(inflater, container, false)
    }

    fun openContactUs() {
        ProviderRegistry.provider.openContactUs(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        formData = SearchService()
        return view
    }

    override fun onResume() {
        super.onResume()
        // Paired with the null listener in onPause, so a paused fragment ignores taps on the
        // button.
        binding!!.confirmButton.setOnClickListener { v: View -> onActionClicked(v) }
    }

    override fun onPause() {
        binding!!.confirmButton.setOnClickListener(null)
        super.onPause()
    }

    private fun onActionClicked(v: View) {
        openContactUs()
    }

}
