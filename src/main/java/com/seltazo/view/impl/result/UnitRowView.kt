/*
 * Shows one development unit as a tappable row. bindUnit stores the listing number and position
 * and shows the price plus the bathroom, bedroom and garage counts. Search criteria and page
 * details are set separately. A tap, wired on attach and removed in doCleanup, posts
 * UnitOpenedEvent with the stored position, and only when the listing number, page details and
 * search criteria are all present does it ask ProviderRegistry.provider to open the unit listing.
 */
package com.seltazo.view.impl.result

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.seltazo.core.models.DevelopmentUnit
import com.seltazo.core.models.SearchCriteria
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.util.ProviderRegistry
import app.util.TextFormatter2.formatCurrency
import app.util.TextFormatter2.formatDecimal
import app.ui.binding.SectionBinding
import app.ui.binding.IconRowBinding
import org.greenrobot.eventbus.EventBus
import app.search4.UnitOpenedEvent
import app.resources.R
import zb.PageDetails

class UnitRowView constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    BaseBindingLinearLayout<SectionBinding>(context, attrs, defStyle) {
    /**
     * Null until bindUnit runs with a unit that has one, and while it is null openListing does not
     * open anything.
     */
    private var listingNumber: String? = null
    /**
     * Sent in UnitOpenedEvent; UnitListView fills it with the development id.
     */
    private var position: Int = 0
    /**
     * Passed unchanged to openUnitListing; UnitListView sets it from isPrimaryListing.
     */
    private var featured: Boolean = false

    private var searchCriteria: SearchCriteria? = null
    private var pageDetails: PageDetails? = null

    init {
        binding = SectionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Gives the title start and end margins from dimension resources and keeps top and bottom at
     * zero. The params are assigned back so the view lays itself out again with the new margins.
     */
    fun applyMargins() {
        val params = binding.sectionTitle.layoutParams as LinearLayout.LayoutParams
        params.setMargins(
            context.resources.getDimensionPixelOffset(R.dimen.marginStart),
            0,
            context.resources.getDimensionPixelOffset(R.dimen.marginEnd),
            0
        )
        binding.sectionTitle.layoutParams = params
    }

    override fun doCleanup() {
        binding.sectionContainer.setOnClickListener(null)
        super.doCleanup()
    }

    /**
     * The event is posted on every tap, even when one of the three values is null and no listing
     * is opened.
     */
    fun openListing() {
        EventBus.getDefault().post(UnitOpenedEvent(position))
        if (listingNumber != null && pageDetails != null && searchCriteria != null) {
            ProviderRegistry.provider.openUnitListing(context, listingNumber!!, true, featured, pageDetails!!, searchCriteria!!)
        }
    }

    fun bindUnit(unit: DevelopmentUnit, position: Int, featured: Boolean) {
        this.listingNumber = unit.listingNumber
        this.position = position
        // A null price is formatted as 0.0 using the var_currency pattern.
        binding.sectionTitle.text = formatCurrency(resources.getString(R.string.var_currency), unit.price ?: 0.0)

        // Each count is shown only when it is present and above zero; otherwise its text and icon
        // are left untouched.
        if (unit.bathrooms != null) {
            val bathrooms = unit.bathrooms
            if (bathrooms != null && bathrooms > 0) {
                binding.sectionHeader.bathroomsText.text = formatDecimal(bathrooms)
                binding.sectionHeader.bathroomsText.visibility = VISIBLE
                binding.sectionHeader.bathroomsIcon.visibility = VISIBLE
            }
        }
        if (unit.bedrooms != null) {
            val bedrooms = unit.bedrooms
            if (bedrooms != null && bedrooms > 0) {
                binding.sectionHeader.bedroomsText.text = formatDecimal(bedrooms)
                binding.sectionHeader.bedroomsText.visibility = VISIBLE
                binding.sectionHeader.bedroomsIcon.visibility = VISIBLE
            }
        }
        if (unit.garages != null) {
            val garages = unit.garages
            if (garages != null && garages > 0) {
                binding.sectionHeader.garagesText.text = formatDecimal(garages)
                binding.sectionHeader.garagesText.visibility = VISIBLE
                binding.sectionHeader.garagesIcon.visibility = VISIBLE
            }
        }
        this.featured = featured
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set again on every attach because doCleanup removes this listener.
        binding.sectionContainer.setOnClickListener { openListing() }
    }

    fun setPageDetails(pageDetails: PageDetails) {
        this.pageDetails = pageDetails
    }

    fun setSearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
    }
}

// The names this row uses for the views of its layout, read from the binding's fields.
private val SectionBinding.sectionTitle get() = textView
private val SectionBinding.sectionContainer get() = linearLayout
private val SectionBinding.sectionHeader get() = iconRow
private val IconRowBinding.bedroomsText get() = textView
private val IconRowBinding.bedroomsIcon get() = imageView
private val IconRowBinding.bathroomsText get() = textView2
private val IconRowBinding.bathroomsIcon get() = imageView2
private val IconRowBinding.garagesText get() = textView3
private val IconRowBinding.garagesIcon get() = imageView3
