/*
 * Screen where the user types a listing web reference and submits it. The submit button, bound in
 * onResume and cleared in onPause, runs validation; on success, the input has its web prefix
 * stripped and that listing is opened through the provider registry.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SearchCriteria
import app.ui.binding.ToolbarInputBinding
import app.resources.ResourceIds
import app.resources.ViewIds
import app.util.ProviderRegistry
import app.util.TextFormatter2

@SuppressLint("NonConstantResourceId")
class WebReferenceSearchActivity : BaseActivity<ToolbarInputBinding>() {

    private fun onSearchButtonClicked(activity: WebReferenceSearchActivity, view: View) {
        activity.onSearch()
    }

    private fun searchListing(listingNumber: String) {
        // Opens the listing at index 0, with empty page details and a new SearchCriteria(1).
        ProviderRegistry.provider.openListing(this, listingNumber, 0,
                PageDetails(), SearchCriteria(1), null)
    }

    private fun searchIfValid() {
        if (validateInput()) {
            val edit = binding.inputField.text
            val listingNumber = TextFormatter2.stripWebPrefix(edit.toString())
            searchListing(listingNumber)
        }
    }

    private fun onSearch() {
        searchIfValid()
    }

    private fun validateInput(): Boolean {
        // The first argument is true when the text is null or empty: null gives null != false,
        // which is true, empty gives true != false, and "123" gives false. The value validate
        // returns decides whether searchIfValid goes on.
        return binding.inputField.validate(binding.inputField.text?.isEmpty() != false, ResourceIds.listingNumberRequired)
    }

    override fun getScreenName(): String {
        return "WebRefSearch"
    }

    override fun inflateBinding(inflater: LayoutInflater): ToolbarInputBinding {
        return ToolbarInputBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar in the inflated layout becomes the support action bar.
        val toolbar = findViewById<View>(ViewIds.toolbar) as Toolbar
        setSupportActionBar(toolbar)
    }

    override fun onPause() {
        super.onPause()
        binding.submitButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.submitButton.setOnClickListener { view -> onSearchButtonClicked(this, view) }
    }
}
