package com.seltazo.view.impl.result

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.core.SeenListingsCache
import app.ui.binding.ButtonLayoutBinding
import app.util.ProviderRegistry
import com.seltazo.core.models.SearchCriteria
import com.seltazo.view.impl.BaseBindingFrameLayout
import page.PageDetails2

/**
 * A custom view that shows a button for opening a specific development.
 */
class DevelopmentCardView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseBindingFrameLayout<ButtonLayoutBinding>(context, attrs, defStyleAttr) {

    /**
     * Stays 0 until setDevelopmentId is called, and 0 is then what gets recorded and opened.
     */
    private var developmentIdValue: Int = 0

    private var pageDetails: PageDetails2? = null

    private var searchCriteria: SearchCriteria? = null

    init {
        binding = ButtonLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun handleClick(it: View) {
        openDevelopment()
    }

    /**
     * Displays the development related to this card.
     */
    fun openDevelopment() {
        // The ID is recorded as seen before the development opens, so it is recorded even if
        // showDevelopment then fails.
        SeenListingsCache.instance.addListingNumber(developmentIdValue)
        val viewProvider = ProviderRegistry.provider
        // Page details and search criteria must both be set before a click; if either is still
        // null, this line throws.
        viewProvider.showDevelopment(
            context,
            developmentIdValue,
            true,
            pageDetails!!,
            searchCriteria!!
        )
    }

    override fun doCleanup() {
        binding.actionButton.setOnClickListener(null)
        super.doCleanup()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener exists only while attached and is cleared in doCleanup, so clicks do
        // nothing before attach or after cleanup.
        binding.actionButton.setOnClickListener(this::handleClick)
    }

    /**
     * Sets the ID of the development.
     */
    fun setDevelopmentId(developmentId: Int) {
        developmentIdValue = developmentId
    }

    /**
     * Sets the details of the page.
     */
    fun setPageDetails(pageDetails: PageDetails2?) {
        this.pageDetails = pageDetails
    }

    /**
     * Sets the criteria which were used to get this card.
     */
    fun setSearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
    }
}
